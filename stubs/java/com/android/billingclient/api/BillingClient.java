// Stand-in for the Play Billing library's BillingClient: the calls the app makes; app.core.BillingClientImpl answers them.
package com.android.billingclient.api;

import android.app.Activity;

import app.core.AcknowledgeParams;
import app.core.BillingResult;
import app.core.BillingSetupListener;
import app.core.ConsumeParams;
import app.core.SkuQueryParams;

public abstract class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    public abstract void startConnection(BillingSetupListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgeParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void querySkuDetailsAsync(SkuQueryParams params, SkuDetailsResponseListener listener);

    /**
     * Takes the SkuDetails itself here, whereas the library's launchBillingFlow takes
     * BillingFlowParams built from it.
     */
    public abstract BillingResult launchBillingFlow(Activity activity, SkuDetails skuDetails);
}
