/*
 * Load callback for interstitial ads shared by nine screens. Each constructor fills exactly one
 * screen field, and both outcomes funnel into keep(), which writes the loaded ad, or null on
 * failure, into the ad field of whichever screen is set.
 */
package app.core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenratia.city.distance.FavouriteListActivity;
import com.zenratia.city.distance.HomeActivity;
import com.zenratia.city.distance.RouteListActivity;
import com.zenratia.city.distance.NearBy.FavouritePlacesActivity;
import com.zenratia.city.distance.NearBy.NearBySettingActivity;
import com.zenratia.city.distance.NearBy.PlaceDetailsActivity;
import com.zenratia.city.distance.NearBy.PlaceDetailsFreeActivity;
import com.zenratia.city.distance.NearBy.PlaceRouteNavigationActivity;
import com.zenratia.city.distance.NearBy.PlaceTypesSearchActivity;

/**
 * Keeps a loaded interstitial on the screen that asked for it, and clears it when none loads.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Only one of these is non-null per instance, the one passed to the constructor; the rest stay
     * null.
     */
    public HomeActivity homeActivity;
    public FavouriteListActivity favouriteListActivity;
    public RouteListActivity routeListActivity;
    public PlaceTypesSearchActivity placeTypesSearchActivity;
    public FavouritePlacesActivity favouritePlacesActivity;
    public NearBySettingActivity nearBySettingActivity;
    public PlaceDetailsActivity placeDetailsActivity;
    public PlaceDetailsFreeActivity placeDetailsFreeActivity;
    public PlaceRouteNavigationActivity placeRouteNavigationActivity;

    /**
     * The overload is picked at compile time, so the static type of the argument decides which
     * field is set.
     */
    public InterstitialLoadCallback(HomeActivity activity) {
        homeActivity = activity;
    }

    public InterstitialLoadCallback(FavouriteListActivity activity) {
        favouriteListActivity = activity;
    }

    public InterstitialLoadCallback(RouteListActivity activity) {
        routeListActivity = activity;
    }

    public InterstitialLoadCallback(PlaceTypesSearchActivity activity) {
        placeTypesSearchActivity = activity;
    }

    public InterstitialLoadCallback(FavouritePlacesActivity activity) {
        favouritePlacesActivity = activity;
    }

    public InterstitialLoadCallback(NearBySettingActivity activity) {
        nearBySettingActivity = activity;
    }

    public InterstitialLoadCallback(PlaceDetailsActivity activity) {
        placeDetailsActivity = activity;
    }

    public InterstitialLoadCallback(PlaceDetailsFreeActivity activity) {
        placeDetailsFreeActivity = activity;
    }

    public InterstitialLoadCallback(PlaceRouteNavigationActivity activity) {
        placeRouteNavigationActivity = activity;
    }

    /**
     * Stores the ad on the owning screen; nothing is shown here.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        keep(interstitialAd);
    }

    /**
     * Storing null overwrites any ad the screen held from an earlier load.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        keep(null);
    }

    /**
     * Tests every field rather than branching on type, so it works whichever constructor ran. If
     * the constructor was given null, no field is set and the result is dropped.
     */
    public void keep(InterstitialAd interstitialAd) {
        // For an instance built with a HomeActivity only this first test passes, so only
        // homeActivity.interstitialAd changes.
        if (homeActivity != null) {
            homeActivity.interstitialAd = interstitialAd;
        }
        if (favouriteListActivity != null) {
            favouriteListActivity.interstitialAd = interstitialAd;
        }
        if (routeListActivity != null) {
            routeListActivity.interstitialAd = interstitialAd;
        }
        if (placeTypesSearchActivity != null) {
            placeTypesSearchActivity.interstitialAd = interstitialAd;
        }
        if (favouritePlacesActivity != null) {
            favouritePlacesActivity.interstitialAd = interstitialAd;
        }
        if (nearBySettingActivity != null) {
            nearBySettingActivity.interstitialAd = interstitialAd;
        }
        // PlaceDetailsActivity names its field mInterstitialAd, unlike the other screens.
        if (placeDetailsActivity != null) {
            placeDetailsActivity.mInterstitialAd = interstitialAd;
        }
        if (placeDetailsFreeActivity != null) {
            placeDetailsFreeActivity.interstitialAd = interstitialAd;
        }
        if (placeRouteNavigationActivity != null) {
            placeRouteNavigationActivity.interstitialAd = interstitialAd;
        }
    }
}
