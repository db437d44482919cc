package app.core;

import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.SplashActivity;
import app.core.mw;

public class BillingStartListener implements BillingListener {
    public final SplashActivity activity;

    public BillingStartListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPurchasesLoaded(mw value) {
        try {
            if (activity.billingClient.getPurchases("inapp").count != null) {
                String purchases = activity.billingClient.getPurchases("inapp").count.toString();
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
    public void onFinished() {

    }
}
