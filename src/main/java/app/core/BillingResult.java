package app.core;

import com.android.billingclient.api.BillingClient;

/**
 * The answer to a billing call; responseCode is one of BillingClient.BillingResponseCode.
 */
public class BillingResult {
    public static final BillingResult ERROR = new BillingResult(BillingClient.BillingResponseCode.ERROR);

    public int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
