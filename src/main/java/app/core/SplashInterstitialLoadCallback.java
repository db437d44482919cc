package app.core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenratia.city.distance.SplashActivity;

/**
 * The splash screen's start-up interstitial: shown when it loads while the splash still waits,
 * and the start screen opens when it is closed, cannot be shown or fails to load.
 */
public class SplashInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashInterstitialLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new AdScreenCallback() {
            @Override
            public void onAdDismissed() {
                SplashActivity.goToStart(activity);
            }

            @Override
            public void onAdFailedToShow(AdDisplayError adError) {
                SplashActivity.goToStart(activity);
            }
        });
        if (activity.isLoading) {
            // No longer loading, so the timeout does not open the start screen under the ad.
            activity.isLoading = false;
            interstitialAd.show(activity);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (activity.isLoading) {
            SplashActivity.goToStart(activity);
        }
    }
}
