/*
 * Shows a swipeable pager of 66 page images that opens at the page index passed in the launching
 * intent, with an adaptive banner ad in a container and an interstitial ad on leaving. onCreate
 * starts the interstitial load, posts the banner load until after layout, builds the page list,
 * sets the adapter, and after 700 ms jumps to the requested page and hides the progress bar. The
 * interstitial field is shared: the load callbacks fill or clear it, and onBackPressed either
 * shows and clears it or starts another load. onDestroy releases the banner if it was made.
 */
package com.ellelin.madaniqaidainspanishlanguage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends AppCompatActivity {

    ProgressBar pb;
    String Bannercode1 = "ca-app-pub-0000000000000000/0000000000";
    String Interstitialcode1 = "ca-app-pub-0000000000000000/1111111111";
    ViewPager2 viewPager2;
    /**
     * Filled only by a successful load callback and set back to null after each show or failed
     * load.
     */
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    /**
     * Created only in loadBanner, which runs from a posted runnable, so it is null until that
     * runnable has run.
     */
    private AdView adView;
    Integer position;

    /**
     * Reused for every interstitial load, both here and in onBackPressed; the banner builds its
     * own request.
     */
    private AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);



        adContainerView = findViewById(R.id.banner_container2);

        adRequest = new AdRequest.Builder().build();


        // Loading is asynchronous, so a back press before the callback arrives takes the path that
        // starts another load and closes at once.
        InterstitialAd.load(this, Interstitialcode1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        // Posting to the container delays loadBanner until after the layout pass, so getAdSize can
        // read the container's measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        viewPager2 = findViewById(R.id.viewpager);
        // Pages are added in order, so list index i holds page i+1; for example, the requested
        // position 0 is z_page0001 and 65 is z_page0066.
        List<SliderItem> sliderItems = new ArrayList<>();
        sliderItems.add(new SliderItem(R.drawable.z_page0001));
        sliderItems.add(new SliderItem(R.drawable.z_page0002));
        sliderItems.add(new SliderItem(R.drawable.z_page0003));
        sliderItems.add(new SliderItem(R.drawable.z_page0004));
        sliderItems.add(new SliderItem(R.drawable.z_page0005));
        sliderItems.add(new SliderItem(R.drawable.z_page0006));
        sliderItems.add(new SliderItem(R.drawable.z_page0007));
        sliderItems.add(new SliderItem(R.drawable.z_page0008));
        sliderItems.add(new SliderItem(R.drawable.z_page0009));

        sliderItems.add(new SliderItem(R.drawable.z_page0010));
        sliderItems.add(new SliderItem(R.drawable.z_page0011));
        sliderItems.add(new SliderItem(R.drawable.z_page0012));
        sliderItems.add(new SliderItem(R.drawable.z_page0013));
        sliderItems.add(new SliderItem(R.drawable.z_page0014));
        sliderItems.add(new SliderItem(R.drawable.z_page0015));
        sliderItems.add(new SliderItem(R.drawable.z_page0016));
        sliderItems.add(new SliderItem(R.drawable.z_page0017));
        sliderItems.add(new SliderItem(R.drawable.z_page0018));
        sliderItems.add(new SliderItem(R.drawable.z_page0019));

        sliderItems.add(new SliderItem(R.drawable.z_page0020));
        sliderItems.add(new SliderItem(R.drawable.z_page0021));
        sliderItems.add(new SliderItem(R.drawable.z_page0022));
        sliderItems.add(new SliderItem(R.drawable.z_page0023));
        sliderItems.add(new SliderItem(R.drawable.z_page0024));
        sliderItems.add(new SliderItem(R.drawable.z_page0025));
        sliderItems.add(new SliderItem(R.drawable.z_page0026));
        sliderItems.add(new SliderItem(R.drawable.z_page0027));
        sliderItems.add(new SliderItem(R.drawable.z_page0028));
        sliderItems.add(new SliderItem(R.drawable.z_page0029));

        sliderItems.add(new SliderItem(R.drawable.z_page0030));
        sliderItems.add(new SliderItem(R.drawable.z_page0031));
        sliderItems.add(new SliderItem(R.drawable.z_page0032));
        sliderItems.add(new SliderItem(R.drawable.z_page0033));
        sliderItems.add(new SliderItem(R.drawable.z_page0034));
        sliderItems.add(new SliderItem(R.drawable.z_page0035));
        sliderItems.add(new SliderItem(R.drawable.z_page0036));
        sliderItems.add(new SliderItem(R.drawable.z_page0037));
        sliderItems.add(new SliderItem(R.drawable.z_page0038));
        sliderItems.add(new SliderItem(R.drawable.z_page0039));

        sliderItems.add(new SliderItem(R.drawable.z_page0040));
        sliderItems.add(new SliderItem(R.drawable.z_page0041));
        sliderItems.add(new SliderItem(R.drawable.z_page0042));
        sliderItems.add(new SliderItem(R.drawable.z_page0043));
        sliderItems.add(new SliderItem(R.drawable.z_page0044));
        sliderItems.add(new SliderItem(R.drawable.z_page0045));
        sliderItems.add(new SliderItem(R.drawable.z_page0046));
        sliderItems.add(new SliderItem(R.drawable.z_page0047));
        sliderItems.add(new SliderItem(R.drawable.z_page0048));
        sliderItems.add(new SliderItem(R.drawable.z_page0049));

        sliderItems.add(new SliderItem(R.drawable.z_page0050));
        sliderItems.add(new SliderItem(R.drawable.z_page0051));
        sliderItems.add(new SliderItem(R.drawable.z_page0052));
        sliderItems.add(new SliderItem(R.drawable.z_page0053));
        sliderItems.add(new SliderItem(R.drawable.z_page0054));
        sliderItems.add(new SliderItem(R.drawable.z_page0055));
        sliderItems.add(new SliderItem(R.drawable.z_page0056));
        sliderItems.add(new SliderItem(R.drawable.z_page0057));
        sliderItems.add(new SliderItem(R.drawable.z_page0058));
        sliderItems.add(new SliderItem(R.drawable.z_page0059));

        sliderItems.add(new SliderItem(R.drawable.z_page0060));
        sliderItems.add(new SliderItem(R.drawable.z_page0061));
        sliderItems.add(new SliderItem(R.drawable.z_page0062));
        sliderItems.add(new SliderItem(R.drawable.z_page0063));
        sliderItems.add(new SliderItem(R.drawable.z_page0064));
        sliderItems.add(new SliderItem(R.drawable.z_page0065));
        sliderItems.add(new SliderItem(R.drawable.z_page0066));


        pb = findViewById(R.id.progressBar2);

        Intent intent = getIntent();
        // Falls back to 0, the first page, when the launching intent has no "position" extra.
        position = intent.getIntExtra("position",0);

        viewPager2.setAdapter(new SliderAdrapter(sliderItems,position));

        // The jump runs on the main thread 700 ms after onCreate; the progress bar stays visible
        // until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try
                {
                    // Passing false jumps straight to the page without animating through the pages
                    // in between.
                    viewPager2.setCurrentItem(position,false);


                }catch (Exception e)
                {
                    viewPager2.setCurrentItem(0,false);
                }
                finally {
                    // In finally, so the progress bar is hidden whether the jump succeeded or fell
                    // back to page 0.
                    pb.setVisibility(View.GONE);
                }
            }
        }, 700);


    }

    @Override
    public void onBackPressed() {


        // Non-null only after a successful load callback.
        // The screen closes once the ad is dismissed, so the ad shows over it; an ad shows once.
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Calls the superclass's back handling directly, because calling
                    // this.onBackPressed would run this override again and reach the ad logic a
                    // second time.
                    Main2Activity.super.onBackPressed();
                }
            });
            mInterstitialAd.show(Main2Activity.this);
            // A back press while the ad is still on screen finds null and takes the else branch,
            // which starts a new load.
            mInterstitialAd = null;
        } else {  InterstitialAd.load(Main2Activity.this, Interstitialcode1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
            // Closes at once without waiting for the load; its callback may still set
            // mInterstitialAd afterward.
            super.onBackPressed();


        }
    }


    @Override
    protected void onDestroy() {
        // The banner is made only once the container has been laid out.
        if (adView != null) {
            // Frees the banner's resources before the activity goes away.
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the banner and places it in the container, then requests an ad sized to the
     * container's width.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(Bannercode1);


        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Clearing the container first leaves the new banner as its only child.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // A separate request from the adRequest field, which stays reserved for interstitials.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container's width from pixels to density-independent pixels, the unit the
     * adaptive size API takes.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // With no measured width, the full display width in pixels is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates: 1080 px at density 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}
