/*
 * Reacts to the outcome of consuming a purchase at start, recording the ad-free flag in
 * AppPreferences only when billing reports success.
 */
package app.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.zenratia.city.distance.SplashActivity;

/**
 * A purchase consumed at start removes the ads.
 */
public class ConsumeListener implements ConsumeResponseListener {
    public final SplashActivity activity;

    public ConsumeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Any other code leaves the stored flag untouched; the token and the activity are not
        // read.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AppPreferences.getInstance().putBoolean("REMOVE_ADS", true);
        }
    }
}
