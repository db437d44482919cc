/*
 * Positive button of the GPS-off dialog: opens the system location settings with a plain
 * startActivity, so no result comes back to MapNavigationActivity.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.zenratia.city.distance.NearBy.MapNavigationActivity;

/**
 * Enable button of the GPS-off dialog: opens the system location settings.
 */
public class GpsEnableClickListener implements DialogInterface.OnClickListener {
    public final MapNavigationActivity activity;

    public GpsEnableClickListener(MapNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
