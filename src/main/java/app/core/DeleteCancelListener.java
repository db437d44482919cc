package app.core;

import android.content.DialogInterface;

/**
 * Keeps the history row and closes the delete question.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public final RouteHistoryAdapter adapter;

    public DeleteCancelListener(RouteHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
