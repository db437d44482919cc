package app.core;

import com.zenratia.city.distance.HomeActivity;

/**
 * The home screen goes on to the selected screen once its interstitial is closed or cannot be
 * shown; a shown ad is not shown again.
 */
public class HomeInterstitialContentCallback extends AdScreenCallback {
    public final HomeActivity activity;

    public HomeInterstitialContentCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.navigateToSelected();
    }

    @Override
    public void onAdFailedToShow(AdDisplayError adError) {
        activity.navigateToSelected();
    }

    @Override
    public void onAdShown() {
        activity.interstitialAd = null;
    }
}
