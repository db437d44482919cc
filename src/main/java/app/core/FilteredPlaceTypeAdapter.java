package app.core;

import android.content.Context;

import java.util.ArrayList;

/**
 * The place types grid while a search filter holds: the same cells over the matching types only.
 */
public class FilteredPlaceTypeAdapter extends PlaceTypeGridAdapter {
    public FilteredPlaceTypeAdapter(Context context, ArrayList<PlaceType> filteredPlaceTypes) {
        super(context, filteredPlaceTypes);
    }
}
