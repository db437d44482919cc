/*
 * Feeds a list view with one row per route, built from three parallel string lists of distance,
 * hours and minutes that share the same position index. getView reuses recycled rows through a
 * ViewHolder kept in each row's tag, fills in the texts, and wires the row's map button. A click
 * on that button resets the static selectedMode of the other three route adapters to 0, sets this
 * class's selectedMode to 1, and opens MapDistanceActivity.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratia.city.distance.FindRouteActivity;
import com.zenratia.city.distance.MapDistanceActivity;
import com.zenratia.city.distance.R;

import java.util.ArrayList;
import java.util.List;

public class RouteAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<String> distances = new ArrayList<>();
    public List<String> hours = new ArrayList<>();
    public List<String> minutes = new ArrayList<>();
    public Context context;
    public Animation pushanim;
    public static int  selectedMode = 0;

    public RouteAdapter(Context context, List<String> distances, List<String> hours, List<String> minutes) {
        // Any exception during setup is only printed; the lists and context assigned before it
        // stay set, but inflater or pushanim can remain null.
        try {
            this.context = context;
            this.distances = distances;
            this.hours = hours;
            this.minutes = minutes;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            pushanim = AnimationUtils.loadAnimation(this.context, R.anim.button_push);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getCount() {
        // The row count comes from distances alone, so hours and minutes must hold at least as
        // many entries, or getView throws IndexOutOfBoundsException.
        return distances.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RouteAdapter.ViewHolder holder= null;
        // A null convertView means there is no recycled row: inflate route_distance and cache its
        // child views in a holder stored as the tag, so later binds skip findViewById.
        if(convertView==null){
            holder = new RouteAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.route_distance, null);
            holder.routeName = (TextView) convertView.findViewById(R.id.Routname);
            holder.distance = (TextView) convertView.findViewById(R.id.Distancetxt);
            holder.hour = (TextView) convertView.findViewById(R.id.hour);
            holder.minute = (TextView) convertView.findViewById(R.id.minute);
            RelativeLayout mapLayout = (RelativeLayout)convertView.findViewById(R.id.maprel);
            holder.mapButton = (Button) convertView.findViewById(R.id.mapnevigation);
            convertView.setTag(holder);
        } else {
            // view already defined, retrieve view holder
            holder = (RouteAdapter.ViewHolder) convertView.getTag();
        }

        holder.routeName.setText("Route "+(position+1));
       // The unit label follows the milesRadio state at bind time, so rows already on screen keep
       // their old label until they are bound again.
       if(FindRouteActivity.milesRadio.isChecked()) {
           holder.distance.setText("" + distances.get(position) + " miles");
       }else {
           holder.distance.setText("" + distances.get(position) + " km");
       }
        // An hours entry of "0" blanks the hour text; for example, hours "0" with minutes "25"
        // shows "" and "25 minute", while hours "1" shows "1 hour " with a trailing space.
        if(!hours.get(position).equals("0")) {
            holder.hour.setText("" + hours.get(position) + " hour ");
        }else {
            holder.hour.setText("");
        }
        holder.minute.setText("" + minutes.get(position) + " minute");
        holder.mapButton.setTag(position);

        // Each bind sets a new listener that replaces the old one, so a recycled button never
        // keeps a previous row's handler.
        holder.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(pushanim);
                FirstRouteAdapter.selectedMode = 0;
                SecondRouteAdapter.selectedMode = 0;
                FourthRouteAdapter.selectedMode = 0;
                selectedMode =1;
                Intent i = new Intent(context, MapDistanceActivity.class);
                context.startActivity(i);
            }
        });
        return convertView;
    }
    public class ViewHolder {
        public TextView routeName;
        public TextView distance;
        public TextView hour;
        public TextView minute;
        public Button mapButton;

    }
}
