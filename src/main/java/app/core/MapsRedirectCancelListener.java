package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.NearBy.PlaceRouteNavigationActivity;

/**
 * Cancel button of the maps-app dialog: closes the dialog.
 */
public class MapsRedirectCancelListener implements View.OnClickListener {
    public final PlaceRouteNavigationActivity activity;
    public final Dialog dialog;

    public MapsRedirectCancelListener(PlaceRouteNavigationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
