/*
 * Binds each nearby result to a row that shows its name, vicinity and distance text. A tap copies
 * the place's fields into static EUGeneralHelper fields and then starts PlaceDetailsFreeActivity.
 * The details screen gets the place only through those shared fields, so they must be written
 * before the activity starts.
 */
package app.core;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.NearBy.NearByPlacesActivity;
import com.zenratia.city.distance.NearBy.PlaceDetailsFreeActivity;
import com.zenratia.city.distance.R;

import java.util.ArrayList;

/**
 * Rows of the nearby results: name, address and distance. A tapped row hands its place to the
 * details screen through EUGeneralHelper.
 */
public class NearByPlacesAdapter extends RecyclerView.Adapter<NearByPlacesAdapter.Holder> {
    public final NearByPlacesActivity activity;
    public ArrayList<NearbyPlace> places;

    public NearByPlacesAdapter(NearByPlacesActivity activity, ArrayList<NearbyPlace> places) {
        this.activity = activity;
        this.places = places;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.nearby_place_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The place is captured per bind, and each bind replaces the click listener. A recycled
        // holder therefore opens the place it now shows, not the one it showed before.
        final NearbyPlace place = places.get(position);
        holder.name.setText(place.name);
        holder.address.setText(place.vicinity);
        holder.distance.setText(place.distanceText);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlace(place);
            }
        });
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /** The details screen reads the place from these fields; the type stays the list's title. */
    public void openPlace(NearbyPlace place) {
        EUGeneralHelper.placeId = place.placeId;
        EUGeneralHelper.destinationName = place.name;
        EUGeneralHelper.placeAddress = place.vicinity;
        EUGeneralHelper.placeLatitude = place.latitude;
        EUGeneralHelper.placeLongitude = place.longitude;
        EUGeneralHelper.placeRating = place.rating;
        // parseBoolean is true only for "true" in any letter case, so an empty or missing openNow
        // becomes false.
        EUGeneralHelper.placeOpenNow = Boolean.parseBoolean(place.openNow);
        EUGeneralHelper.placeDistance = place.distanceText;
        // Cleared so that a duration set for an earlier place does not carry over to this one.
        EUGeneralHelper.placeDuration = "";
        // destinationAddress holds the label of the chosen type, which RecyclerItemClickListener
        // sets, so the details screen shows the list's title as the type.
        EUGeneralHelper.placeType = EUGeneralHelper.destinationAddress;
        activity.startActivity(new Intent(activity, PlaceDetailsFreeActivity.class));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView address;
        public final TextView distance;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nearby_place_txt_name);
            address = itemView.findViewById(R.id.nearby_place_txt_address);
            distance = itemView.findViewById(R.id.nearby_place_txt_distance);
        }
    }
}
