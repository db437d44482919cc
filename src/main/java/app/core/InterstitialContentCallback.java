package app.core;

import android.app.Activity;
import android.util.Log;

import com.zenratia.city.distance.NearBy.PlaceDetailsActivity;
import com.zenratia.city.distance.NearBy.PlaceDetailsFreeActivity;
import com.zenratia.city.distance.NearBy.PlaceRouteNavigationActivity;

/**
 * Full-screen ad callback of the place screens: once the ad is closed the details screens carry
 * out their pending action (back or route) and the route screen closes; a shown ad is dropped.
 */
public class InterstitialContentCallback extends AdScreenCallback {

    public final Activity activity;

    public InterstitialContentCallback(PlaceDetailsActivity activity) {
        this.activity = activity;
    }

    public InterstitialContentCallback(PlaceDetailsFreeActivity activity) {
        this.activity = activity;
    }

    public InterstitialContentCallback(PlaceRouteNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        Log.e("TAG", "The ad was dismissed.");
        if (activity instanceof PlaceDetailsActivity) {
            ((PlaceDetailsActivity) activity).navigateBack();
        } else if (activity instanceof PlaceDetailsFreeActivity) {
            ((PlaceDetailsFreeActivity) activity).navigateBack();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onAdFailedToShow(AdDisplayError adError) {
        Log.e("TAG", "The ad failed to show.");
        // Back on the route screen showed the ad; it closes the screen all the same.
        if (activity instanceof PlaceRouteNavigationActivity) {
            activity.finish();
        }
    }

    @Override
    public void onAdShown() {
        if (activity instanceof PlaceDetailsActivity) {
            ((PlaceDetailsActivity) activity).mInterstitialAd = null;
        } else if (activity instanceof PlaceDetailsFreeActivity) {
            ((PlaceDetailsFreeActivity) activity).interstitialAd = null;
        } else {
            ((PlaceRouteNavigationActivity) activity).interstitialAd = null;
        }
        Log.e("TAG", "The ad was shown.");
    }
}
