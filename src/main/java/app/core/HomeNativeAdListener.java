package app.core;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zenratia.city.distance.HomeActivity;

/**
 * Hides the home screen's ad area when its native ad fails to load.
 */
public class HomeNativeAdListener extends AdListener {
    public final HomeActivity activity;

    public HomeNativeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.hideAds();
    }
}
