/*
 * Runnable that logs a failed purchase acknowledgement with the captured exception's text, then
 * reports BillingResult.ERROR to the owning acknowledger's listener.
 */
package app.core;

public final class AcknowledgeFailureRunnable implements Runnable {

    public final PurchaseAcknowledger owner;
    public final Exception error;

    public AcknowledgeFailureRunnable(PurchaseAcknowledger owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
	public final void run() {
        // String.valueOf gives "null" for a null error, and the builder is sized for that text
        // plus the 32-character prefix.
        String erl = String.valueOf(this.error);
        int length = erl.length();
        BillingLog.log("BillingClient",
                new StringBuilder(length + 32).append("Error acknowledge purchase; ex: ").append(erl).toString());
        owner.listener.onResult(BillingResult.ERROR);
    }

}
