/*
 * Handles a tap on a custom place type by making it the current search type, on the screen and in
 * the shared EUGeneralHelper fields, then continuing as PlaceTypesSearchActivity.resetAndProceed
 * does.
 */
package app.core;

import android.view.View;

import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.NearBy.PlaceTypesSearchActivity;

/**
 * A tapped custom type becomes the nearby search, as a grid type does.
 */
public class RecyclerItemClickListener {
    public final PlaceTypesSearchActivity activity;

    public RecyclerItemClickListener(PlaceTypesSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view, int position) {
        CustomPlaceType customPlaceType = activity.customPlaceTypes.get(position);
        // The screen keeps the choice, and the shared fields below carry it to the next screens.
        activity.selectedTypeCode = customPlaceType.typeCode;
        activity.selectedTypeName = customPlaceType.typeName;
        // searchKeyword is the search term. destinationAddress becomes the label that
        // NearByPlacesAdapter later copies into placeType.
        EUGeneralHelper.searchKeyword = customPlaceType.typeCode;
        EUGeneralHelper.destinationAddress = customPlaceType.typeName;
        // Called last, after all fields are set.
        PlaceTypesSearchActivity.resetAndProceed(activity);
    }
}
