package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of a confirm dialog: closes the dialog.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public DismissDialogListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
