/*
 * Binds each CustomPlaceType's bitmap and name into an inflated place_type_item row; RecyclerView
 * creates holders through onCreateViewHolder and reuses them for other positions through
 * onBindViewHolder.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratia.city.distance.R;

import java.util.ArrayList;

/**
 * The row of the user's own place types; taps reach RecyclerTouchListener.
 */
public class CustomPlaceTypeAdapter extends RecyclerView.Adapter<CustomPlaceTypeAdapter.Holder> {
    public Context context;
    /**
     * The caller's list is kept, not copied, so later changes to it appear only after the caller
     * notifies the adapter.
     */
    public ArrayList<CustomPlaceType> customPlaceTypes;

    public CustomPlaceTypeAdapter(Context context, ArrayList<CustomPlaceType> customPlaceTypes) {
        this.context = context;
        this.customPlaceTypes = customPlaceTypes;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.place_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CustomPlaceType customPlaceType = customPlaceTypes.get(position);
        // Both views are set on every bind, so a reused holder never keeps the previous type's
        // image or name.
        holder.image.setImageBitmap(customPlaceType.image);
        holder.name.setText(customPlaceType.typeName);
    }

    @Override
    public int getItemCount() {
        return customPlaceTypes.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.place_type_img);
            name = itemView.findViewById(R.id.place_type_txt_name);
        }
    }
}
