package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the favourite route and closes the delete dialog.
 */
public class CancelDeleteClickListener implements View.OnClickListener {
    public final RouteHistoryAdapter2 adapter;
    public final Dialog dialog;

    public CancelDeleteClickListener(RouteHistoryAdapter2 adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
