/*
 * Ad screen callback bound to a favourite places activity: dismissing the ad continues the
 * activity's back navigation, showing it clears the activity's interstitialAd field, and a failed
 * show does nothing.
 */
package app.core;

import com.zenratia.city.distance.NearBy.FavouritePlacesActivity;

public class FavouritePlacesListener extends AdScreenCallback {

    public final FavouritePlacesActivity activity;

    public FavouritePlacesListener(FavouritePlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.handleBackNavigation();
    }

    @Override
    public void onAdFailedToShow(AdDisplayError adError) {}

    @Override
    public void onAdShown() {
        activity.interstitialAd = null;
    }
}
