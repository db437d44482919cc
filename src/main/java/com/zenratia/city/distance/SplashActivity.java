/*
 * Shows a full-screen splash layout and, on creation, starts a billing connection, scans owned
 * "inapp" purchases for the remove-ads SKU and, five seconds later, posts an InitAdsTask.
 * requestConsent either loads an interstitial ad under a 15-second timeout or schedules the move
 * to StartActivity after startDelaySeconds. goToStart is where the splash leaves, opening
 * StartActivity and finishing this activity. onPurchasesUpdated receives billing results,
 * consuming or recording purchases and setting the REMOVE_ADS preference. The fields adRequest,
 * isLoading and billingClient are set on the activity and shared by these steps.
 */
package com.zenratia.city.distance;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.WindowManager;

import com.android.billingclient.api.Purchase;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.android.billingclient.api.BillingClient;
import app.core.BillingClientImpl;
import app.core.BillingResult;
import app.core.BillingStartListener;
import app.core.SplashInterstitialLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.core.ConsumeListener;
import app.core.ConsumeParams;
import app.core.InitAdsTask;
import app.core.PurchasesUpdatedListener;
import app.core.AppPreferences;
import app.core.TimeoutTask;
import app.core.UrlBuilder;

public class SplashActivity extends Activity
        implements PurchasesUpdatedListener {

    /**
     * Billing response code for which onPurchasesUpdated walks the returned purchases.
     */
    public static final int DEFAULT_CODE = 0;

    public String TAG = "SplashActivity :";
    public BillingClient billingClient;
    /**
     * Converted to milliseconds in scheduleStart, so 3 gives a 3000 ms delay.
     */
    public int startDelaySeconds = 3;
    public AdRequest adRequest;
    /**
     * isLoading becomes true just before the interstitial load starts and returns to false in
     * goToStart.
     */
    public boolean isLoading = false, billingReady = false;
    public InterstitialAd interstitialAd;

    public static void requestConsent(SplashActivity activity) {

        AppPreferences settingsStore = AppPreferences.getInstance();
        boolean proorlib = settingsStore.getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false);
        if (proorlib) {
            // The timeout is posted before the load is requested, so its 15000 ms countdown
            // overlaps the pending load.
            new Handler(Looper.getMainLooper()).postDelayed(new TimeoutTask(activity), 15000L);

            Bundle extras = new Bundle();
            // The npa=1 extra only reaches the request when SHOW_NON_PERSONALIZE_ADS is true.
            // Otherwise a plain builder is used and the bundle is dropped.
            extras.putString("npa", "1");
            boolean nonPersonalizedAds = AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
            if (nonPersonalizedAds) {

                AdRequest.Builder builder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, extras);
                activity.adRequest = new AdRequest(builder);
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                activity.adRequest = new AdRequest(builder);
            }
            activity.isLoading = true;
            InterstitialAd.load(activity, EUGeneralHelper.interstitialAdUnitId, activity.adRequest,
                    new SplashInterstitialLoadCallback(activity));

        } else {
            // If the preference is false or was never stored (default false), no ad is requested
            // and only the delayed start runs.
            activity.scheduleStart();
        }

    }

    public static void goToStart(SplashActivity activity) {
        activity.isLoading = false;
        activity.startActivity(new Intent(activity, StartActivity.class));
        // Finishing after the launch removes the splash from the back stack.
        activity.finish();
    }

    public final void scheduleStart() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                goToStart(SplashActivity.this);
            }
        }, startDelaySeconds * 1000);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.responseCode;
        if (responseCode == DEFAULT_CODE) {

            if (purchases != null) {
                for (Purchase purchase : purchases) {

                    // Only purchases whose state is 1 are acted on. Others in the list are
                    // ignored.
                    if (purchase.getPurchaseState() == 1) {

                        final ConsumeListener listener = new ConsumeListener(this);
                        // A purchase that is not yet acknowledged is consumed through
                        // billingClient with its token. An acknowledged one is checked for the
                        // remove-ads SKU instead.
                        if (!purchase.isAcknowledged()) {

                            String purchaseToken = purchase.getPurchaseToken();
                            if (purchaseToken == null) {
                                // The exception leaves the callback, and any purchases later in
                                // the list are not processed.
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            ConsumeParams consumeParams = new ConsumeParams();
                            consumeParams.purchaseToken = purchaseToken;
                            billingClient.consumeAsync(consumeParams, listener);

                        } else {

                            String skuType = purchase.getSku();
                            String res = EUGeneralHelper.appId;

                            boolean fBl = skuType.equals("ad.free_remove.ads");
                            if (fBl) {

                                AppPreferences.getInstance().putBoolean("REMOVE_ADS", true);
                                // Each matching purchase posts its own delayed start.
                                scheduleStart();
                            }
                        }
                    }
                }
            }

        } else if (responseCode == 1) {

            // Response 1 is only logged, together with its code.
            Log.d(TAG, UrlBuilder.newBuilderFromString("User Canceled").append(billingResult.responseCode).toString());

        } else if (responseCode == 7) {
            // Response 7 sets REMOVE_ADS without looking at the purchase list.
            AppPreferences.getInstance().putBoolean("REMOVE_ADS", true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After finishing, the process kills itself and exits with status 0, so pressing back ends
        // the whole app.
        moveTaskToBack(true);
        finish();

        int pid = Process.myPid();
        Process.killProcess(pid);
        int status = 0;
        System.exit(status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // From API 30 the window lays out behind the system bars. Older versions use the
        // fullscreen flag instead. Both happen before setContentView.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

            getWindow().setDecorFitsSystemWindows(false);

        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Passing this as the listener routes purchase updates to onPurchasesUpdated.
        final BillingClientImpl billingClientImpl = new BillingClientImpl(null, this, this);
        billingClient = billingClientImpl;

        billingClientImpl.startConnection(new BillingStartListener(this));

        // The query runs right after startConnection. A null result, a null list or an empty list
        // each skips the scan.
        Purchase.PurchasesResult pr = this.billingClient.queryPurchases("inapp");

        if (pr != null) {

            List<Purchase> purchases = pr.a;
            if (purchases != null) {
                if (!purchases.isEmpty()) {

                    for (Purchase purchase : purchases) {

                        String skuType = purchase.getSku();
                        String res = EUGeneralHelper.appId;

                        boolean fBl = skuType.equals("ad.free_remove.ads");
                        if (fBl) {
                            // Owning the SKU only ever sets the flag to true. Nothing here clears
                            // it.
                            AppPreferences.getInstance().putBoolean("REMOVE_ADS", true);
                        }
                    }
                }
            }
        }

        // Ad initialisation is deferred 5000 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new InitAdsTask(this), 5000L);

    }


}
