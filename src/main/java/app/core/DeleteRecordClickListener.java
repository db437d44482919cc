/*
 * Acts on the row FavouriteAdapter's menu button stored in deletePosition just before this dialog
 * opened, deleting that favourite by id and then dropping it from the list.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.FavouriteListActivity;

/**
 * Deletes the favourite route whose delete button opened the dialog, from the database and the
 * list.
 */
public class DeleteRecordClickListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;
    public final Dialog dialog;

    public DeleteRecordClickListener(FavouriteAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Database first, list second: getItemAt must still see the row before remove shifts later
        // items into its position.
        adapter.historyDb.deleteFavourite(adapter.getItemAt(adapter.deletePosition).id);
        adapter.items.remove(adapter.deletePosition);
        adapter.notifyDataSetChanged();
        // Once the list is empty the empty-favourites text is shown, if that screen has set the
        // field.
        if (adapter.items.size() == 0 && FavouriteListActivity.emptyFavouritesText != null) {
            FavouriteListActivity.emptyFavouritesText.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }
}
