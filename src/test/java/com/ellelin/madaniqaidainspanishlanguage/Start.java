package com.ellelin.madaniqaidainspanishlanguage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start in its host (README): Robolectric launches the activity that the manifest's launcher intent
 * names, with -Dposition as the "position" extra when it is given, and this prints what the screen shows.
 * Its name keeps it out of the test run; `mvn test -Dtest=Start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Intent intent = Main2ActivityTest.launcherIntent();
        if (System.getProperty("position") != null) {
            intent.putExtra("position", Integer.parseInt(System.getProperty("position")));
        }
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        System.out.println("Started " + intent.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        int page = activity.viewPager2.getCurrentItem();
        System.out.println("Page " + page + " of " + activity.viewPager2.getAdapter().getItemCount() + ", showing "
                + activity.getResources().getResourceEntryName(Main2ActivityTest.imageResOfPage(activity, page)));
        System.out.println("Progress bar " + (activity.pb.getVisibility() == View.GONE ? "gone" : "showing"));
        FrameLayout banner = activity.findViewById(R.id.banner_container2);
        AdView adView = (AdView) banner.getChildAt(0);
        System.out.println("Banner: " + banner.getChildCount() + " ad view, " + adView.getAdSize().getWidth()
                + " x " + adView.getAdSize().getHeight() + " dp");
        activity.onBackPressed();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        System.out.println("Back: interstitial " + (interstitial != null ? "shown" : "not shown")
                + ", screen closed " + activity.isFinishing());
        if (interstitial != null) {
            interstitial.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Interstitial closed: screen closed " + activity.isFinishing());
        }
    }
}
