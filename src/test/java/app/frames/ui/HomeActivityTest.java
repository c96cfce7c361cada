/*
 * Robolectric tests for StartHomeActivity. They check the home screen's content and how the pager
 * page count depends on z.showAds. They also check that the policy button opens a WebView dialog
 * only when a network is up, that back needs two presses within two seconds, and that share starts
 * a chooser. start is the entry point that the other test classes reuse.
 */
package app.frames.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import beauty.shop.waterfall.photo.frames.R;

import com.msc.newpiceditorrepo.ui.home.StartHomeActivity;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import e.v.z;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Shared by AlbumTest and PhotoFlowTest, which reach every flow through this fully set-up home
     * screen.
     */
    static StartHomeActivity start() {
        return Robolectric.setupActivity(StartHomeActivity.class);
    }

    /**
     * showAds is static and outlives a test. Without this reset, a test that turns ads off would
     * leave later tests with fewer pager pages.
     */
    @After
    public void adsOn() {
        z.showAds = true;
    }

    @Test
    public void startShowsHomeWithFivePagesWithAdsAndThreeWithout() {
        StartHomeActivity act = start();
        assertEquals("Waterfall Photo Frames", ((TextView) act.findViewById(R.id.title)).getText().toString());
        assertEquals("Waterfall", ((TextView) act.findViewById(R.id.textFrame)).getText().toString());
        assertNotNull(((ImageView) act.findViewById(R.id.imvFrame)).getDrawable());
        ViewPager pager = act.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        // The dots indicator is bound to the same pager, so its count must match the adapter's
        // five pages.
        assertEquals(5, ((WormDotsIndicator) act.findViewById(R.id.dotsIndicator)).getPager().getCount());

        z.showAds = false;
        // With ads off, two pages drop out. The count is read from a freshly started activity, not
        // from the one already built.
        assertEquals(3, ((ViewPager) start().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void policyOpensWebViewOnlineAndToastsOffline() {
        StartHomeActivity act = start();
        act.findViewById(R.id.btnPolicy).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.webview);
        // The URL loaded in the dialog's WebView is the public privacy page.
        assertEquals("https://privacy.example/Privacy.html", shadowOf(web).getLastLoadedUrl());

        // Clears the last dialog so that the null check below can only see a dialog from the
        // offline click.
        ShadowAlertDialog.reset();
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes z.isNetworkAvailable return false. The click then shows the
        // connection_error toast and no dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        act.findViewById(R.id.btnPolicy).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(act.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backExitsOnSecondPressWithinTwoSeconds() {
        StartHomeActivity act = start();
        act.onBackPressed();
        assertEquals(act.getString(R.string.please_click_back_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        // Letting 2000 ms pass closes the window, so the next press counts as a first press again:
        // it shows one toast and does not finish.
        shadowOf(act.getMainLooper()).idleFor(Duration.ofMillis(2000));
        ShadowToast.reset();
        act.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(act.isFinishing());
        // This press comes within two seconds of the previous one, so the activity finishes.
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void shareStartsChooserWithStoreLink() {
        StartHomeActivity act = start();
        act.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, whose text carries the store link for this
        // package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Link app: https://play.google.com/store/apps/details?id=beauty.shop.waterfall.photo.frames",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
