package app.core;

import com.zenratia.city.distance.NearBy.PlaceRouteNavigationActivity;

/**
 * Runs when the directions answer holds no route: closes the loading dialog and says so.
 */
public class EmptyRoutesRunnable implements Runnable {
    public final PlaceRouteNavigationActivity activity;

    public EmptyRoutesRunnable(PlaceRouteNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        ConsentHelper.showToast(activity, "No routes found!");
    }
}
