// Stand-in for the Play Billing library's SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

import app.core.BillingResult;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
