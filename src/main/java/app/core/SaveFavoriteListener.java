/*
 * On click, writes one favourite row from FindRouteActivity's static saved texts and points plus
 * the route list's mode, unit and stop point values, then closes the dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.FindRouteActivity;
import com.zenratia.city.distance.RouteListActivity;

/**
 * Saves the listed route into the favourite routes, with the same values the history row got and
 * the favourite flag "yes".
 */
public class SaveFavoriteListener implements View.OnClickListener {
    public final RouteListActivity activity;
    public final Dialog dialog;

    public SaveFavoriteListener(RouteListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // LatLng.toString gives the "lat/lng: (a,b)" form that saved rows use; the start and
        // destination points must be set, because a null one throws here.
        new DatabaseHandler(activity).addFavourite(FindRouteActivity.savedStartText, FindRouteActivity.savedDestinationText,
                FindRouteActivity.savedStop1Text, FindRouteActivity.savedStop2Text, FindRouteActivity.savedStop3Text,
                activity.walkingSelected, activity.drivingSelected, activity.transitSelected, activity.airlineSelected,
                activity.kmSelected, activity.milesSelected, "yes",
                FindRouteActivity.savedStartLatLng.toString(), FindRouteActivity.savedDestinationLatLng.toString(),
                activity.stop1PointDetails, activity.stop2PointDetails, activity.stop3PointDetails);
        // The dialog closes only after addFavourite has returned.
        dialog.dismiss();
    }
}
