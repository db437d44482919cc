package app.core;

import com.zenratia.city.distance.FavouriteListActivity;

/**
 * Leaves the favourites screen once its back interstitial is closed or cannot show.
 */
public class FavouriteInterstitialContentCallback extends AdScreenCallback {
    public final FavouriteListActivity activity;

    public FavouriteInterstitialContentCallback(FavouriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.finish();
    }

    @Override
    public void onAdFailedToShow(AdDisplayError adError) {
        activity.finish();
    }

    @Override
    public void onAdShown() {
        activity.interstitialAd = null;
    }
}
