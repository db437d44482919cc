/*
 * Confirm button of the history delete question: removes the row at the adapter's favoritePosition
 * from the history table, the adapter's list and the screen.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

import com.zenratia.city.distance.HistoryActivity;

/**
 * Deletes the history row whose menu asked for it, from the database and the list.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final RouteHistoryAdapter adapter;

    public DeleteConfirmListener(RouteHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is read before the list removal, because remove shifts later items down into that
        // position.
        adapter.database.deleteHistory(adapter.getItemAt(adapter.favoritePosition).id);
        adapter.items.remove(adapter.favoritePosition);
        adapter.notifyDataSetChanged();
        // Shows the empty-history text once the last row is gone, if that screen has set the
        // field.
        if (adapter.items.size() == 0 && HistoryActivity.emptyHistoryText != null) {
            HistoryActivity.emptyHistoryText.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }
}
