// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

import app.core.BillingResult;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
