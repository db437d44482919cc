package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of a confirm dialog: closes the dialog and leaves its screen as it was.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The owner is the screen or list that shows the dialog.
     */
    public DismissDialogListener(Object owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
