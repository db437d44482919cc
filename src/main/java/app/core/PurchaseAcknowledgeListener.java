/*
 * Once an ad-free purchase is acknowledged, stores REMOVE_ADS as true and hides the start screen's
 * ad views.
 */
package app.core;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.zenratia.city.distance.StartActivity;

/**
 * An acknowledged ad-free purchase removes the ads and hides the start screen's ad views.
 */
public class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final StartActivity activity;

    public PurchaseAcknowledgeListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Any other response code leaves both the preference and the views unchanged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Stored first, so the flag is set even before the views update.
            AppPreferences.getInstance().putBoolean("REMOVE_ADS", true);
            activity.hideAdViews();
        }
    }
}
