package app.core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenratia.city.distance.FavouriteListActivity;

/**
 * Keeps the favourites screen's interstitial once it has loaded; without one back just finishes.
 */
public class FavouriteInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final FavouriteListActivity activity;

    public FavouriteInterstitialLoadCallback(FavouriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}
