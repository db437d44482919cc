/*
 * Handles the billing setup callback by querying "inapp" purchases on the activity's billing
 * client. When the result's a field is non-null, its text is searched for the ad-removal product
 * string, and the activity's billingReady flag is set to match. A null field leaves the flag
 * unchanged, exceptions are printed, and disconnection does nothing.
 */
package app.core;

import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.SplashActivity;

public class BillingStartListener implements BillingSetupListener {
    public final SplashActivity activity;

    public BillingStartListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult value) {
        try {
            if (activity.billingClient.queryPurchases("inapp").a != null) {
                String purchases = activity.billingClient.queryPurchases("inapp").a.toString();
                String appId = EUGeneralHelper.appId;
                if (purchases.contains("ad.free_remove.ads")) {
                    activity.billingReady = true;
                } else {
                    activity.billingReady = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }
}
