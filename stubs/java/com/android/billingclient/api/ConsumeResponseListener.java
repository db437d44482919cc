// Stand-in for the Play Billing library's ConsumeResponseListener.
package com.android.billingclient.api;

import app.core.BillingResult;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
