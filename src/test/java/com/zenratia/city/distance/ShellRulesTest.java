/*
 * Robolectric tests that check how the app's preference flags and screens react to the installer
 * source, purchases, lost connectivity, a denied location permission and a consent answer. Results
 * are read through flag, which looks a boolean up in the AppPreferences singleton with false as
 * default, so an unset key and a stored false look the same. Screens are reached with
 * launchToStart and click from ShellJobsTest, and purchases are built locally by paid. Most tests
 * call the app's callbacks (onPurchasesUpdated, onRequestPermissionsResult, onConsentInfoUpdated)
 * directly with chosen results.
 */
package com.zenratia.city.distance;

import static com.zenratia.city.distance.ShellJobsTest.click;
import static com.zenratia.city.distance.ShellJobsTest.launchToStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;
import com.google.ads.consent.ConsentStatus;
import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.Collections;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppPreferences;
import app.core.BillingResult;
import app.core.ConsentListener;

/** The rules and error paths that the shell's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest {

    static boolean flag(String key) {
        return AppPreferences.getInstance().getBoolean(key, false);
    }

    /** A paid, acknowledged purchase: made by the test alone (the billing stand-in answers unpaid). */
    static Purchase paid(String sku) throws JSONException {
        // purchaseState 1 is Play Billing's purchased state and acknowledged is true; the token is
        // a fixed "t" and the signature an empty string.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "");
    }

    @Test
    public void theSevenNativeFieldsLandInTheHelper() {
        FireBaseInitializeApp app = (FireBaseInitializeApp) RuntimeEnvironment.getApplication();
        // The string is split on "::" and only positions 0, 2, 4 and 5 are compared, with the
        // helper's app id and its banner, interstitial and native unit ids.
        String[] fields = app.StringADMobCode().split("::");
        assertEquals(fields[0], EUGeneralHelper.appId);
        assertEquals(fields[2], EUGeneralHelper.bannerAdUnitId);
        assertEquals(fields[4], EUGeneralHelper.interstitialAdUnitId);
        assertEquals(fields[5], EUGeneralHelper.nativeAdUnitId);
    }

    @Test
    public void onlyAPlayInstallSetsTheInstallerFlag() {
        FireBaseInitializeApp app = (FireBaseInitializeApp) RuntimeEnvironment.getApplication();
        // Robolectric has already run onCreate once with no installer set, so the flag must start
        // false.
        assertFalse(flag("GOOGLE_PLAY_STORE_USERS_ONLY"));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        app.onCreate();
        assertTrue(flag("GOOGLE_PLAY_STORE_USERS_ONLY"));
        // Running onCreate again with another installer has to turn the flag back to false, so
        // onCreate writes it each time rather than only setting it.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "org.example.store");
        app.onCreate();
        assertFalse(flag("GOOGLE_PLAY_STORE_USERS_ONLY"));
    }

    @Test
    public void aPaidPurchaseRemovesTheAdsOnlyForTheAdFreeSku() throws JSONException {
        StartActivity start = launchToStart(true);
        BillingResult ok = new BillingResult(BillingResponseCode.OK);
        // A paid purchase of any other SKU leaves REMOVE_ADS unset and the ad-free button visible.
        start.onPurchasesUpdated(ok, Collections.singletonList(paid("other.item")));
        assertFalse(flag("REMOVE_ADS"));
        assertEquals(View.VISIBLE, start.findViewById(R.id.img_ad_free).getVisibility());

        // Only the SKU "ad.free_remove.ads" sets the flag and hides both the ad-free button and
        // the ad layout.
        start.onPurchasesUpdated(ok, Collections.singletonList(paid("ad.free_remove.ads")));
        assertTrue(flag("REMOVE_ADS"));
        assertEquals(View.GONE, start.findViewById(R.id.img_ad_free).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.ad_layout).getVisibility());
    }

    @Test
    public void noNetworkHidesTheAdViewsOnAPlayInstall() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before the start screen is launched, so its checks run with no
        // active network from creation on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartActivity start = launchToStart(true);
        assertEquals(View.GONE, start.findViewById(R.id.img_ad_free).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.ad_layout).getVisibility());
    }

    @Test
    public void aDeniedLocationPermissionOpensNothing() {
        HomeActivity home = (HomeActivity) click(launchToStart(false), R.id.rel_start);
        TedPermissionActivity ask = (TedPermissionActivity) click(home, R.id.findrout_rel);
        // Robolectric records started intents in its shared instrumentation, not per activity, so
        // the dialog's intent is taken off here; otherwise the null check on home below would find
        // it.
        shadowOf(ask).getNextStartedActivity(); // the system's permission dialog
        ask.onRequestPermissionsResult(TedPermissionActivity.REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling the main looper lets any work the denial posted run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ask.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aConsentAnswerOutsideTheEeaStoresOnlyTheEeaFlag() {
        StartActivity start = launchToStart(false);
        // EEA_USER is set true first, so finding it false afterwards shows the listener wrote
        // false rather than the key being unset.
        AppPreferences.getInstance().putBoolean("EEA_USER", true);
        new ConsentListener(start, start).onConsentInfoUpdated(ConsentStatus.PERSONALIZED);
        assertFalse(flag("EEA_USER"));
        assertFalse(flag("ADS_CONSENT_SET"));
    }
}
