/*
 * Implements each BillingClient call with a fixed answer: every call reports BILLING_UNAVAILABLE
 * through its listener or its return value, and queryPurchases returns an empty list, so callers
 * always take their failure paths.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;

/**
 * Plain stand-in for the Play billing connection: Google Play billing is not available here, so
 * every call answers BILLING_UNAVAILABLE and no purchase exists (the app stays unpaid).
 */
public class BillingClientImpl extends BillingClient {
    /**
     * All three arguments are ignored and no state is kept, so every instance behaves the same.
     */
    public BillingClientImpl(String version, Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
    }

    /**
     * A new result is built on each call, so a caller that changes the public responseCode of one
     * result does not affect any other.
     */
    public static BillingResult unavailable() {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    @Override
    public void startConnection(BillingSetupListener listener) {
        // The listener is called synchronously, before startConnection returns, and this class
        // never calls onBillingServiceDisconnected.
        listener.onBillingSetupFinished(unavailable());
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<Purchase>());
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        // The caller's token is echoed back with a non-OK code, so ConsumeListener leaves
        // REMOVE_ADS unset.
        listener.onConsumeResponse(unavailable(), params.purchaseToken);
    }

    @Override
    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(unavailable());
    }

    @Override
    public void querySkuDetailsAsync(SkuQueryParams params, SkuDetailsResponseListener listener) {
        // The detail list is empty, so there is nothing to hand on to launchBillingFlow.
        listener.onSkuDetailsResponse(unavailable(), new ArrayList<SkuDetails>());
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        return unavailable();
    }
}
