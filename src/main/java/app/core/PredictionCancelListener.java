package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.FindRouteActivity;
import com.zenratia.city.distance.MapDistanceActivity;
import com.zenratia.city.distance.NearBy.PlaceRouteNavigationActivity;

/**
 * Closes the predictions dialog without picking a place.
 */
public class PredictionCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public PredictionCancelListener(FindRouteActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    public PredictionCancelListener(MapDistanceActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    public PredictionCancelListener(PlaceRouteNavigationActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
