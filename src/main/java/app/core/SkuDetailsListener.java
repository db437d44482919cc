package app.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zenratia.city.distance.StartActivity;

import java.util.List;

/**
 * Starts the purchase flow for the ad-free product once its details arrive; the result comes
 * back to StartActivity.onPurchasesUpdated.
 */
public class SkuDetailsListener implements SkuDetailsResponseListener {
    public final StartActivity activity;

    public SkuDetailsListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            activity.billingClient.launchBillingFlow(activity, skuDetailsList.get(0));
        }
    }
}
