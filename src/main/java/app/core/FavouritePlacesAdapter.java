/*
 * Binds each FavouritePlace of the given list to a favourite_place_row view for a list view,
 * reusing recycled rows instead of inflating new ones.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenratia.city.distance.R;

import java.util.ArrayList;

/**
 * Rows of the favourite places list: name, address and the type it was found under.
 */
public class FavouritePlacesAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<FavouritePlace> favouritePlaces;

    public FavouritePlacesAdapter(Context context, ArrayList<FavouritePlace> favouritePlaces) {
        this.context = context;
        this.favouritePlaces = favouritePlaces;
    }

    public int getCount() {
        return favouritePlaces.size();
    }

    public Object getItem(int position) {
        return favouritePlaces.get(position);
    }

    /**
     * The position doubles as the id, so ids aren't stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; recycled rows are rebound in place. Passing parent
        // with attach false keeps its layout params without adding the view twice.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.favourite_place_row, parent, false);
        }
        // A position past the list's end throws, so the list must not shrink without the adapter
        // being told.
        FavouritePlace place = favouritePlaces.get(position);
        ((TextView) convertView.findViewById(R.id.favourite_place_txt_name)).setText(place.placeName);
        ((TextView) convertView.findViewById(R.id.favourite_place_txt_address)).setText(place.placeAddress);
        ((TextView) convertView.findViewById(R.id.favourite_place_txt_type)).setText(place.placeType);
        return convertView;
    }
}
