// Stand-in for the Google Mobile Ads SDK, which no registry here serves: reaches no network; a load with a
// well-formed ad unit id shows a plain solid block of the ad size, posted on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    private final Runnable load = new Runnable() {
        @Override
        public void run() {
            if (AdRequest.isWellFormed(adUnitId)) {
                setBackgroundColor(Color.rgb(255, 193, 7));
            } else {
                Log.w("Ads", "Banner failed to load: malformed ad unit id " + adUnitId);
            }
        }
    };

    public void loadAd(AdRequest adRequest) {
        post(load);
    }

    // Drops a load that has not run yet and the ad shown.
    public void destroy() {
        removeCallbacks(load);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density));
    }
}
