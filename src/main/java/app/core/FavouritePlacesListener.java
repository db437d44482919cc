package app.core;

import android.app.Activity;

import com.zenratia.city.distance.NearBy.FavouritePlacesActivity;

public class FavouritePlacesListener extends BaseCallbacks {

    public final FavouritePlacesActivity activity;

    public FavouritePlacesListener(FavouritePlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        Activity current = FavouritePlacesActivity.instance;
        activity.refresh();
    }

    @Override
    public void onEvent(Status status) {}

    @Override
    public void onDetached() {
        activity.listener = null;
    }
}
