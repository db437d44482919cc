package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.MapDistanceActivity;

/**
 * Stays on the map screen and closes the "Go To Map" question.
 */
public class GoToMapCancelListener implements View.OnClickListener {
    public final MapDistanceActivity activity;
    public final Dialog dialog;

    public GoToMapCancelListener(MapDistanceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
