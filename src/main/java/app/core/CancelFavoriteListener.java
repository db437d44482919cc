package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.RouteListActivity;

/**
 * Does not save the route: the save button comes back and the dialog closes.
 */
public class CancelFavoriteListener implements View.OnClickListener {
    public final RouteListActivity activity;
    public final Dialog dialog;

    public CancelFavoriteListener(RouteListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.favoriteButton.setVisibility(View.VISIBLE);
        activity.favoriteButton2.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
