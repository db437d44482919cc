/*
 * Supplies the grid with one cell per PlaceType, built from place_type_item, recycling cells the
 * GridView hands back.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratia.city.distance.R;

import java.util.ArrayList;

/**
 * Grid cells of the place types screen: the type's picture over its name.
 */
public class PlaceTypeGridAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<PlaceType> placeTypes;

    public PlaceTypeGridAdapter(Context context, ArrayList<PlaceType> placeTypes) {
        this.context = context;
        this.placeTypes = placeTypes;
        // Created once here and reused for every new cell.
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return placeTypes.size();
    }

    public Object getItem(int position) {
        return placeTypes.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, because the items carry no id of their own.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and only a missing one is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.place_type_item, parent, false);
        }
        // Both views are looked up and set on every call. A recycled cell therefore shows this
        // position's picture and name, never the old ones.
        PlaceType placeType = placeTypes.get(position);
        ((ImageView) convertView.findViewById(R.id.place_type_img)).setImageBitmap(placeType.image);
        ((TextView) convertView.findViewById(R.id.place_type_txt_name)).setText(placeType.typeName);
        return convertView;
    }
}
