package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.NearBy.PlaceTypesSearchActivity;

/**
 * A tapped grid type becomes the nearby search: its code is the keyword and its name the title.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final PlaceTypesSearchActivity activity;

    public GridItemClickListener(PlaceTypesSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ready means the grid shows every type; otherwise it shows the filtered ones.
        PlaceType placeType = activity.ready ? activity.placeTypes.get(position) : activity.filteredPlaceTypes.get(position);
        activity.selectedTypeCode = placeType.typeCode;
        activity.selectedTypeName = placeType.typeName;
        EUGeneralHelper.searchKeyword = placeType.typeCode;
        EUGeneralHelper.destinationAddress = placeType.typeName;
        PlaceTypesSearchActivity.resetAndProceed(activity);
    }
}
