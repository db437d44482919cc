package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.NearBy.PlaceRouteNavigationActivity;

/**
 * Continue button of the maps-app dialog: closes the dialog and hands the route to a maps app.
 */
public class MapsRedirectContinueListener implements View.OnClickListener {
    public final PlaceRouteNavigationActivity activity;
    public final Dialog dialog;

    public MapsRedirectContinueListener(PlaceRouteNavigationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        PlaceRouteNavigationActivity.openGoogleMaps(activity);
    }
}
