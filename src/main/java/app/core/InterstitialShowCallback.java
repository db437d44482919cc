/*
 * Show callback for the place types screen's interstitial. Whether the ad is closed or fails to
 * show, handleBackNavigation carries out the pending action, so the flow never waits on the ad.
 */
package app.core;

import android.util.Log;

import com.zenratia.city.distance.NearBy.PlaceTypesSearchActivity;

/**
 * Carries on with the place types screen's pending action once its interstitial is gone.
 */
public class InterstitialShowCallback extends AdScreenCallback {
    public final PlaceTypesSearchActivity activity;

    public InterstitialShowCallback(PlaceTypesSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.handleBackNavigation();
    }

    @Override
    public void onAdFailedToShow(AdDisplayError adError) {
        Log.e("TAG", "The ad failed to show.");
        activity.handleBackNavigation();
    }

    @Override
    public void onAdShown() {
        // Clearing the field once the ad is shown keeps the same ad from being shown twice.
        activity.interstitialAd = null;
    }
}
