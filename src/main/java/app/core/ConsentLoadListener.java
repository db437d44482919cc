package app.core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenratia.city.distance.RouteListActivity;

/**
 * Keeps the route list's interstitial once it has loaded; without one the list navigates at once.
 */
public class ConsentLoadListener extends InterstitialAdLoadCallback {
    public final RouteListActivity activity;

    public ConsentLoadListener(RouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.consentForm = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.consentForm = null;
    }
}
