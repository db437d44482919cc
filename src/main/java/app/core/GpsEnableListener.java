package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zenratia.city.distance.FindRouteActivity;

/**
 * Opens the system location settings; FindRouteActivity starts location updates when it comes
 * back with RESULT_OK under gpsRequestCode.
 */
public class GpsEnableListener implements View.OnClickListener {
    public final FindRouteActivity activity;
    public final Dialog dialog;

    public GpsEnableListener(FindRouteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), activity.gpsRequestCode);
        dialog.dismiss();
    }
}
