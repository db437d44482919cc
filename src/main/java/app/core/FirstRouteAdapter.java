/*
 * List adapter that shows one route row per entry in distances and reads hours and minutes at the
 * same position. Each row shows a 1-based route label, the distance in miles or km depending on
 * FindRouteActivity.milesRadio, and the duration. The row's map button sets the static
 * selectedMode flags shared by four route adapters so that only this adapter's flag is 1, then
 * opens MapDistanceActivity.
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

public class FirstRouteAdapter extends BaseAdapter {
	
	public Context context;
	public Animation pushAnimation;
	public List<String> distances = new ArrayList<String>();
	public List<String> hours = new ArrayList<String>();
	public List<String> minutes = new ArrayList<String>();
	/**
	 * Static and shared by all instances. It becomes 1 when any row's map button is tapped here,
	 * and the other adapters' flags are set to 0 at the same time.
	 */
	public static int selectedMode = 0;
	
	public LayoutInflater inflater;
    
    public FirstRouteAdapter(Context context, List<String> distances, List<String> hours, List<String> minutes){
    	// Exceptions are only printed, so a failed service or animation lookup leaves inflater or
    	// pushAnimation null.
    	try {
    		this.context = context;
            this.distances = distances;
            this.hours = hours;
            this.minutes = minutes;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            pushAnimation = AnimationUtils.loadAnimation(this.context, R.anim.button_push);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * The count comes from distances alone, so hours and minutes need at least as many entries or
     * getView throws IndexOutOfBoundsException.
     */
    public int getCount() {
        return distances.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      
        ViewHolder holder;
        // A recycled row reuses the ViewHolder stored in its tag instead of looking up the views
        // again.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.route_distance, null);
            
            holder.routeName = (TextView)convertView.findViewById(R.id.Routname);
            holder.distanceText = (TextView)convertView.findViewById(R.id.Distancetxt);
            holder.hourText = (TextView)convertView.findViewById(R.id.hour);
            holder.minuteText = (TextView)convertView.findViewById(R.id.minute);
            RelativeLayout map = (RelativeLayout) convertView.findViewById(R.id.maprel);
            holder.mapButton = (Button)convertView.findViewById(R.id.mapnevigation);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        
        // Positions are shown 1-based, so position 0 is labelled "Route 1".
        holder.routeName.setText("Route " + (position + 1));
        if(FindRouteActivity.milesRadio.isChecked()) {
        	holder.distanceText.setText(distances.get(position) + " miles");
        } else {
        	holder.distanceText.setText(distances.get(position) + " km");
        }
        // The hour text is left empty only when the string is exactly "0". Hours "0" with minutes
        // "25" shows just "25 minute".
        if(!hours.get(position).equals("0")) {
        	holder.hourText.setText(hours.get(position) + " hour ");
        } else {
        	holder.hourText.setText("");
        }
        holder.minuteText.setText(minutes.get(position) + " minute");
        
        holder.mapButton.setTag(position);
        // Each bind installs a new listener, replacing the one from the row's earlier position.
        holder.mapButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(pushAnimation);
				// After a tap, of these four flags only this adapter's selectedMode is 1.
				SecondRouteAdapter.selectedMode = 0;
				RouteAdapter.selectedMode = 0;
				FourthRouteAdapter.selectedMode = 0;
				selectedMode = 1;
				// The intent carries no extras; the map screen can only learn which adapter was
				// tapped from the static flags.
				Intent map=new Intent(context, MapDistanceActivity.class);
				FirstRouteAdapter.this.context.startActivity(map);
				
			}
		});

        return convertView;
    }

    public class ViewHolder{
        public TextView routeName;
        public TextView distanceText;
        public TextView hourText;
        public TextView minuteText;
        public Button mapButton;
    }

}
