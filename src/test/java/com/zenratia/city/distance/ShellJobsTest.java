/*
 * Tests the app shell: the splash timer, the start screen, settings, Home, and leaving the app.
 * launchToStart sets the play-store flag, builds the splash screen, runs its timers and follows
 * the activity it starts. next builds whatever activity an intent names and steps over a
 * permission screen that finished at once. click taps a view and follows in the same way, so each
 * test walks screen to screen as a user would.
 */
package com.zenratia.city.distance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import app.core.AppPreferences;
import rb.exit.nativelibrary.Exit_ListActivity;

/** The shell's jobs, each run from the start as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /** Launches the app as Android does and runs the splash timers to the start screen. */
    static StartActivity launchToStart(boolean playInstall) {
        // This flag changes the shell's behaviour: with it set, back on the start screen goes
        // through the exit list rather than a dialog.
        AppPreferences.getInstance().putBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", playInstall);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Eight seconds covers the splash timer; the first test shows that nothing starts at 7900
        // ms and the splash finishes 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        return (StartActivity) next(splash);
    }

    /** Builds the activity that the given one started last, as Android would. */
    static Activity next(Activity from) {
        // Idling first lets posted work that starts the activity run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // asSubclass makes a named class that is not an Activity fail here rather than later.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // With the permissions held, the permission screen answers at once and the asking screen goes on.
            return activity instanceof TedPermissionActivity && activity.isFinishing() ? next(from) : activity;
        } catch (ClassNotFoundException e) {
            // A missing class is turned into a test failure, not a checked exception.
            throw new AssertionError(e);
        }
    }

    static Activity click(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    static void clickInLatestDialog(int viewId) {
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        // Idles so that the dialog button's handler and anything it posts have run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRunsTheSplashTimersToTheStartScreenWithoutAds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());

        StartActivity start = (StartActivity) next(splash);
        assertEquals(View.GONE, start.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.img_ad_free).getVisibility());
    }

    @Test
    public void startScreenOpensItsScreensAndThePurchaseStaysUnpaid() {
        StartActivity start = launchToStart(true);
        assertTrue(click(start, R.id.rel_start) instanceof HomeActivity);
        // Favourites opened from the start screen turn backAdsEnabled on, while Home's favourites
        // button turns it off further down.
        EUGeneralHelper.backAdsEnabled = false;
        assertTrue(click(start, R.id.rel_favourite) instanceof FavouriteListActivity);
        assertTrue(EUGeneralHelper.backAdsEnabled);
        assertTrue(click(start, R.id.img_info) instanceof SettingsActivity);

        start.findViewById(R.id.img_ad_free).performClick();
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertEquals("Purchase", ((TextView) purchase.findViewById(R.id.dialog_conform_btn_yes)).getText().toString());
        // The purchase button closes the dialog, but REMOVE_ADS stays false and the ad-free button
        // stays shown.
        clickInLatestDialog(R.id.dialog_conform_btn_yes);
        assertFalse(purchase.isShowing());
        assertFalse(AppPreferences.getInstance().getBoolean("REMOVE_ADS", false));
        assertEquals(View.VISIBLE, start.findViewById(R.id.img_ad_free).getVisibility());

        start.findViewById(R.id.img_ad_free).performClick();
        // No closes the dialog and starts no activity.
        clickInLatestDialog(R.id.dialog_conform_btn_no);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void startBackAsksBeforeLeaving() {
        StartActivity start = launchToStart(false);
        start.onBackPressed();
        clickInLatestDialog(R.id.dialog_conform_btn_no);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        // checkExit throws, so System.exit in the yes handler surfaces as a SecurityException
        // carrying its status. The empty checkPermission lets the original manager be restored in
        // finally.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            clickInLatestDialog(R.id.dialog_conform_btn_yes);
            fail("yes should end the process");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(host);
        }
        assertTrue(start.isFinishing());
        // ShadowProcess records that the app killed its own process as well as finishing the
        // screen.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void settingsOpenThePrivacyPolicy() {
        Activity settings = click(launchToStart(false), R.id.img_info);
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) click(settings, R.id.settings_rel_privacy_policy);
        // The loading dialog and its message are static fields of PrivacyPolicyActivity.
        assertTrue(PrivacyPolicyActivity.loadingDialog.isShowing());
        assertEquals("Fetching Privacy & Policy", PrivacyPolicyActivity.loadingMessage.getText().toString());
        WebView webView = policy.findViewById(R.id.privacy_web_view);
        assertEquals("http://policyhost.example/app/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void homeAsksForLocationThenOpensItsScreens() {
        HomeActivity home = (HomeActivity) click(launchToStart(false), R.id.rel_start);
        // Without the location permission, Find Route first opens the permission screen. The test
        // grants the permission and reports the result, and then Home starts Find Route.
        TedPermissionActivity ask = (TedPermissionActivity) click(home, R.id.findrout_rel);
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        ask.onRequestPermissionsResult(TedPermissionActivity.REQUEST_CODE, location,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(next(home) instanceof FindRouteActivity);

        assertTrue(click(home, R.id.nearby_rel) instanceof NearByActivity);
        assertTrue(click(home, R.id.history_rel) instanceof HistoryActivity);
        EUGeneralHelper.backAdsEnabled = true;
        assertTrue(click(home, R.id.favourite_rel) instanceof FavouriteListActivity);
        assertFalse(EUGeneralHelper.backAdsEnabled);

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void playInstallLeavesThroughTheExitScreen() {
        StartActivity start = launchToStart(true);
        start.onBackPressed();
        assertTrue(start.isFinishing());
        // With the play-store flag, back finishes the start screen and opens the exit list. No
        // returns to a new start screen; yes finishes the exit list and starts nothing.
        Exit_ListActivity exit = (Exit_ListActivity) next(start);
        StartActivity again = (StartActivity) click(exit, R.id.app_exit_btn_no);
        assertTrue(exit.isFinishing());

        again.onBackPressed();
        Exit_ListActivity exitAgain = (Exit_ListActivity) next(again);
        exitAgain.findViewById(R.id.app_exit_btn_yes).performClick();
        assertTrue(exitAgain.isFinishing());
        assertNull(shadowOf(exitAgain).getNextStartedActivity());
    }
}
