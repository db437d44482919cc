package app.core;

/**
 * Told when the billing connection is set up, or lost.
 */
public interface BillingSetupListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
