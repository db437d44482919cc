/*
 * Negative button of the GPS-off dialog. Cancelling also fires the dialog's cancel listener, if
 * one is set, besides closing it.
 */
package app.core;

import android.content.DialogInterface;

import com.zenratia.city.distance.NearBy.MapNavigationActivity;

/**
 * Cancel button of the GPS-off dialog: closes the dialog.
 */
public class GpsCancelClickListener implements DialogInterface.OnClickListener {
    public final MapNavigationActivity activity;

    public GpsCancelClickListener(MapNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
