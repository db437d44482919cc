package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenratia.city.distance.MapDistanceActivity;

import java.util.List;

/**
 * The route rows of the second leg (destination to stop 1): rows as RouteAdapter binds them, whose
 * map button marks this leg as the selected one before opening the map.
 */
public class SecondRouteAdapter extends RouteAdapter {
    public static int selectedMode = 0;

    public SecondRouteAdapter(Context context, List<String> distances, List<String> hours, List<String> minutes) {
        super(context, distances, hours, minutes);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((RouteAdapter.ViewHolder) row.getTag()).mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(pushanim);
                FirstRouteAdapter.selectedMode = 0;
                RouteAdapter.selectedMode = 0;
                FourthRouteAdapter.selectedMode = 0;
                selectedMode = 1;
                context.startActivity(new Intent(context, MapDistanceActivity.class));
            }
        });
        return row;
    }
}
