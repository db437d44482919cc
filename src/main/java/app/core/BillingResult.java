package app.core;

/**
 * The answer to a billing call; responseCode is one of BillingClient.BillingResponseCode.
 */
public class BillingResult {
    public int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
