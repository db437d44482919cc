/*
 * Handles the remove button of the unfavourite dialog: it closes the dialog, deletes the place,
 * shows a toast, then replaces any open favourites list with a new one and closes this screen.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.NearBy.FavouritePlaceDetailsFreeActivity;
import com.zenratia.city.distance.NearBy.FavouritePlacesActivity;

/**
 * Remove button of the unfavourite dialog: deletes the shown place (keyed by
 * EUGeneralHelper.placeId) from the favourites, then returns to a fresh favourites list.
 */
public class RemoveFavouriteClickListener implements View.OnClickListener {
    public final FavouritePlaceDetailsFreeActivity activity;
    public final Dialog dialog;

    public RemoveFavouriteClickListener(FavouritePlaceDetailsFreeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Keyed by the trimmed shared placeId, so surrounding spaces do not stop the match.
        activity.favouritesDb.removeFavourite(EUGeneralHelper.placeId.trim());
        ConsentHelper.showToast(activity, "Place remove from your favourite one successfully!");
        // An already open favourites list still holds the removed place, so it is finished before
        // a new one starts.
        if (FavouritePlacesActivity.instance != null) {
            FavouritePlacesActivity.instance.finish();
        }
        // The new list is started before this screen finishes, so the user returns to the updated
        // favourites.
        activity.startActivity(new Intent(activity, FavouritePlacesActivity.class));
        activity.finish();
    }
}
