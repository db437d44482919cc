package app.core;

import com.zenratia.city.distance.RouteListActivity;

/**
 * Goes on to the route list's pending target once its interstitial is closed or cannot show.
 */
public class RouteListInterstitialContentCallback extends AdScreenCallback {
    public final RouteListActivity activity;

    public RouteListInterstitialContentCallback(RouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.interstitialAd = null;
        activity.navigateToTarget();
    }

    @Override
    public void onAdFailedToShow(AdDisplayError adError) {
        activity.interstitialAd = null;
        activity.navigateToTarget();
    }

    @Override
    public void onAdShown() {
        activity.interstitialAd = null;
    }
}
