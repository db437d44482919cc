/*
 * Callback that receives a billing result together with the list of purchases it covers.
 */
package app.core;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener
{
	void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> list);
}
