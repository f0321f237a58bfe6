/*
 * Robolectric tests of Main2Activity, each launched through the app's launcher intent and set up
 * through create, start and resume. They advance the main looper's clock to watch the delayed jump
 * to the "position" extra, read page images back from the pager, check the banner's size and its
 * teardown on destroy, and drive the back button through the interstitial. launcherIntent and
 * imageResOfPage are package-visible so Start can reuse them.
 */
package com.ellelin.madaniqaidainspanishlanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    private static ActivityController<Main2Activity> build(Intent intent) {
        return Robolectric.buildActivity(Main2Activity.class, intent);
    }

    @Test
    public void launcherStartsMain2ActivityWithPagerAndProgressBar() {
        Intent intent = launcherIntent();
        // The manifest's launcher entry must name Main2Activity, or every test here starts the
        // wrong screen.
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());

        Main2Activity activity = build(intent).setup().get();

        assertTrue(activity.findViewById(R.id.viewpager) instanceof ViewPager2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar2).getVisibility());
    }

    @Test
    public void opensAtThePositionExtraAfter700msOrAtPageZeroWithoutIt() {
        Main2Activity activity = build(launcherIntent().putExtra("position", 12)).setup().get();
        // At 600 ms the delayed jump has not run yet, so the progress bar is still visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, activity.pb.getVisibility());

        // Another 100 ms reaches the 700 ms mark, when the pager lands on page 12 and the bar is
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(12, activity.viewPager2.getCurrentItem());
        assertEquals(View.GONE, activity.pb.getVisibility());

        activity = build(launcherIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Moving to page 5 before the delay runs shows that, without the extra, the later jump
        // resets the pager to page 0.
        activity.viewPager2.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(0, activity.viewPager2.getCurrentItem());
    }

    @Test
    public void pagesShowTheirOwnImagesInOrder() {
        Main2Activity activity = build(launcherIntent()).setup().get();
        // There are 66 pages, from z_page0001 at index 0 to z_page0066 at index 65.
        assertEquals(66, activity.viewPager2.getAdapter().getItemCount());

        assertEquals(R.drawable.z_page0001, imageResOfPage(activity, 0));
        assertEquals(R.drawable.z_page0066, imageResOfPage(activity, 65));
    }

    static int imageResOfPage(Main2Activity activity, int page) {
        // The jump is made without animation, and the idle lets the pager lay that page out before
        // its view holder is looked up.
        activity.viewPager2.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of ViewPager2 is its inner RecyclerView; the cast on the next line expects
        // slider_item's root to be the ImageView itself.
        RecyclerView recyclerView = (RecyclerView) activity.viewPager2.getChildAt(0);
        ImageView image = (ImageView) recyclerView.findViewHolderForAdapterPosition(page).itemView;
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerIsOneAdViewAsWideAsItsContainerAndGoesWithTheActivity() {
        ActivityController<Main2Activity> controller = build(launcherIntent()).setup();
        Main2Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout container = activity.findViewById(R.id.banner_container2);
        assertEquals(1, container.getChildCount());
        AdView adView = (AdView) container.getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;
        // The ad width in dp is the container's pixel width divided by density, truncated: 1080 px
        // at density 2.625 gives 411 dp.
        assertEquals((int) (container.getWidth() / density), adView.getAdSize().getWidth());
        // The ad view measures its ad size times density, so a positive height shows a size was
        // set.
        assertTrue(adView.getHeight() > 0);

        // The background appears only once the banner load has run on the looper with a
        // well-formed id.
        assertNotNull(adView.getBackground());
        controller.destroy();
        // AdView.destroy clears the background, so null proves the activity's destroy reached the
        // banner.
        assertNull(adView.getBackground());
    }

    @Test
    public void backShowsTheLoadedInterstitialAndLeavesWhenItCloses() {
        Main2Activity activity = build(launcherIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The activity stays open while the dialog shows; dismissing it and idling lets the
        // dismiss callback finish the activity.
        assertFalse(activity.isFinishing());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterAFailedInterstitialLoadAsksForANewLoad() {
        ActivityController<Main2Activity> controller = build(launcherIntent());
        // This is set before setup so the load started during creation uses this id and fails
        // once.
        controller.get().Interstitialcode1 = "malformed";
        Main2Activity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failedLoads());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        // With no ad loaded, back finishes at once and starts another load, which also fails,
        // making two.
        assertEquals(2, failedLoads());
    }

    /**
     * This counts log lines under tag "TAG" whose message starts with the load error's "Malformed
     * ad unit id" prefix.
     */
    private static long failedLoads() {
        return ShadowLog.getLogsForTag("TAG").stream()
                .filter(log -> log.msg.startsWith("Malformed ad unit id")).count();
    }
}
