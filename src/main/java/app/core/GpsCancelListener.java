package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.FindRouteActivity;

/**
 * Leaves GPS off and closes the question.
 */
public class GpsCancelListener implements View.OnClickListener {
    public final FindRouteActivity activity;
    public final Dialog dialog;

    public GpsCancelListener(FindRouteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
