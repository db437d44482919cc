// Stand-in for the billing library's purchase acknowledger.
package app.core;

public class PurchaseAcknowledger {
    public Listener listener;

    public interface Listener {
        void onResult(BillingResult result);
    }
}
