/*
 * Handles a tap in the favourite places list by copying the chosen row into EUGeneralHelper's
 * shared static fields and marking the place-details action as pending. It then either shows an
 * interstitial or goes straight on through handleBackNavigation.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.NearBy.FavouritePlacesActivity;

/**
 * A tapped favourite is handed to the details screen through EUGeneralHelper, after an
 * interstitial where ads are shown.
 */
public class FavouritePlaceClickListener implements AdapterView.OnItemClickListener {
    public final FavouritePlacesActivity activity;

    public FavouritePlaceClickListener(FavouritePlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's own list, so that list must be the one the adapter
        // shows, in the same order.
        FavouritePlace place = activity.favouritePlaces.get(position);
        EUGeneralHelper.placeId = place.placeId;
        EUGeneralHelper.placeType = place.placeType;
        EUGeneralHelper.destinationAddress = place.placeType;
        EUGeneralHelper.destinationName = place.placeName;
        EUGeneralHelper.placeAddress = place.placeAddress;
        EUGeneralHelper.placeLatitude = place.placeLatitude;
        EUGeneralHelper.placeLongitude = place.placeLongitude;
        EUGeneralHelper.placeDistance = place.placeDistance;
        EUGeneralHelper.placeDuration = place.placeDuration;
        // The pending action is set before either branch, so both the ad path and the direct path
        // act on it.
        activity.currentAction = activity.placeDetailsAction;
        // Ads apply only to Play Store users who haven't removed them; both flags default to
        // false, so a missing setting skips the ad.
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)
                && !AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            activity.showInterstitialAd();
        } else {
            activity.handleBackNavigation();
        }
    }
}
