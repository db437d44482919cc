/*
 * Handles a tap in the voice-pick prediction dialog for one of three route screens. Each
 * constructor sets one activity, and the first non-null one picks the branch. Each branch closes
 * the dialog, reads the tapped prediction's description and geocodes it with
 * AppHelper.getLatLngFromAddress. When geocoding finds nothing, it falls back to the point of the
 * spoken phrase. It then writes the text and point into the field the screen marked as pending.
 * The map-distance and navigation screens then recompute their routes at once.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.model.LatLng;
import com.zenratia.city.distance.FindRouteActivity;
import com.zenratia.city.distance.MapDistanceActivity;
import com.zenratia.city.distance.NearBy.AppHelper;
import com.zenratia.city.distance.NearBy.PlaceRouteNavigationActivity;

/**
 * A tapped prediction becomes the place of the field that started the voice pick: its text, and
 * its point geocoded from that text (the spoken phrase's point when the text gives none).
 */
public class PredictionItemClickListener implements AdapterView.OnItemClickListener {
    public FindRouteActivity findRouteActivity;
    public MapDistanceActivity mapDistanceActivity;
    public PlaceRouteNavigationActivity placeRouteNavigationActivity;
    public final Dialog dialog;

    public PredictionItemClickListener(FindRouteActivity activity, Dialog dialog) {
        this.findRouteActivity = activity;
        this.dialog = dialog;
    }

    public PredictionItemClickListener(MapDistanceActivity activity, Dialog dialog) {
        this.mapDistanceActivity = activity;
        this.dialog = dialog;
    }

    public PredictionItemClickListener(PlaceRouteNavigationActivity activity, Dialog dialog) {
        this.placeRouteNavigationActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed before geocoding, so the dialog closes even if the lookup is slow.
        dialog.dismiss();
        if (findRouteActivity != null) {
            FindRouteActivity act = findRouteActivity;
            String text = act.routes.get(position).description;
            LatLng point = AppHelper.getLatLngFromAddress(act, text);
            if (point == null) {
                point = act.spokenLatLng;
            }
            // pickerTarget is matched against each field key ignoring case. If none matches, no
            // field changes.
            if (act.pickerTarget.equalsIgnoreCase(act.sourcePlaceKey)) {
                // The point goes both to the activity's own field and to a static saved copy,
                // which keeps the choice outside this instance. startText is static, unlike the
                // other text fields.
                FindRouteActivity.startText.setText(text);
                FindRouteActivity.savedStartLatLng = act.startLatLng = point;
            } else if (act.pickerTarget.equalsIgnoreCase(act.destinationPlaceKey)) {
                act.destinationText.setText(text);
                FindRouteActivity.savedDestinationLatLng = act.destinationLatLng = point;
            } else if (act.pickerTarget.equalsIgnoreCase(act.stop1PlaceKey)) {
                act.stop1Text.setText(text);
                FindRouteActivity.savedStop1LatLng = act.stop1LatLng = point;
            } else if (act.pickerTarget.equalsIgnoreCase(act.stop2PlaceKey)) {
                act.stop2Text.setText(text);
                FindRouteActivity.savedStop2LatLng = act.stop2LatLng = point;
            } else if (act.pickerTarget.equalsIgnoreCase(act.stop3PlaceKey)) {
                act.stop3Text.setText(text);
                FindRouteActivity.savedStop3LatLng = act.stop3LatLng = point;
            }
        } else if (mapDistanceActivity != null) {
            MapDistanceActivity act = mapDistanceActivity;
            String text = act.routeResults.get(position).description;
            LatLng point = AppHelper.getLatLngFromAddress(act, text);
            if (point == null) {
                point = act.spokenLocation;
            }
            // The same matching as above, for only the start and destination fields.
            if (act.pendingPlaceField.equalsIgnoreCase(act.sourcePlaceKey)) {
                act.startText.setText(text);
                act.sourceLatLng = point;
            } else if (act.pendingPlaceField.equalsIgnoreCase(act.destinationPlaceKey)) {
                act.destinationText.setText(text);
                act.destinationLatLng = point;
            }
            // Called whether or not a field matched, so the route is requested again with the
            // current points.
            act.fetchRoute();
        } else if (placeRouteNavigationActivity != null) {
            PlaceRouteNavigationActivity act = placeRouteNavigationActivity;
            String text = act.predictions.get(position).description;
            LatLng point = AppHelper.getLatLngFromAddress(act, text);
            if (point == null) {
                point = act.spokenLatLng;
            }
            // placePickMode 0 means the start and 1 means the destination. Any other value leaves
            // both unchanged but still reloads routes.
            if (act.placePickMode == 0) {
                act.sourceLatLng = point;
                // Stored as "lat,lng". For example, a point (12.5, 77.25) becomes "12.5,77.25".
                act.sourceCoords = point.latitude + "," + point.longitude;
                act.sourceView.setText(text);
            } else if (act.placePickMode == 1) {
                act.destLatLng = point;
                act.destCoords = point.latitude + "," + point.longitude;
                act.destinationView.setText(text);
            }
            // The loading view is shown before fetchRoutes starts the request.
            act.showLoading();
            act.fetchRoutes();
        }
    }
}
