package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.NearBy.FavouritePlaceDetailsFreeActivity;

/**
 * Cancel button of the unfavourite dialog: closes the dialog and keeps the place.
 */
public class CancelRemoveClickListener implements View.OnClickListener {
    public final FavouritePlaceDetailsFreeActivity activity;
    public final Dialog dialog;

    public CancelRemoveClickListener(FavouritePlaceDetailsFreeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
