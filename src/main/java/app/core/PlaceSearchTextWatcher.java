/*
 * Filters the activity's place types as the user types. Each change rebuilds filteredPlaceTypes
 * from types whose trimmed, lowercased name contains the lowercased query. The grid then shows the
 * matches, or the full list again when there are none. ready is false while search results show
 * and true while the full grid shows.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.zenratia.city.distance.NearBy.PlaceTypesSearchActivity;

public class PlaceSearchTextWatcher implements TextWatcher {
    public final PlaceTypesSearchActivity activity;

    public PlaceSearchTextWatcher(PlaceTypesSearchActivity activity) {
        this.activity = activity;}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = String.valueOf(s);
        try {
            activity.filteredPlaceTypes.clear();
            // An empty query leaves the filtered list empty, which leads to the full grid below.
            if (query.length() > 0) {
                for (int i = 0; i < activity.placeTypes.size(); i++) {
                    if (activity.placeTypes.get(i).typeName.trim().toLowerCase().contains(query.toLowerCase())) {
                        activity.filteredPlaceTypes.add(activity.placeTypes.get(i));
                    }
                }
            } else {
                activity.filteredPlaceTypes.clear();
            }

            Log.e("Search data size: ", Integer.toString(activity.filteredPlaceTypes.size()));
            // Having no matches also restores the full grid, so a query that matches nothing looks
            // like no query; e.g. "zz" shows all types.
            if (activity.filteredPlaceTypes.size() > 0) {
                    activity.ready = false;
                    activity.searchResultAdapter = new FilteredPlaceTypeAdapter(activity, activity.filteredPlaceTypes);
                    activity.placesGrid.setAdapter(
                            activity.searchResultAdapter);
            } else {
                    activity.ready = true;
                    activity.typeAdapter = new PlaceTypeGridAdapter(activity,
                            activity.placeTypes);
                    activity.placesGrid.setAdapter(activity.typeAdapter);
            }
        } catch (Exception e) {
            Log.e("SearchData ", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
