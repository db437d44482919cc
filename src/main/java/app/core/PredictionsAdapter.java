/*
 * List adapter with one row per PlacePrediction, showing the prediction's description with
 * surrounding whitespace trimmed.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratia.city.distance.R;

import java.util.ArrayList;

public  class PredictionsAdapter extends BaseAdapter {
    
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<PlacePrediction> predictions = new ArrayList<PlacePrediction>();
    /**
     * Overwritten by every getView call, so it holds the most recently bound prediction rather
     * than a selected one.
     */
    public PlacePrediction currentPrediction;
    
    
    /**
     * A failed inflater lookup is only printed, which leaves inflater null.
     */
    public PredictionsAdapter(Context context, ArrayList<PlacePrediction> predictions){
    	try {
    		this.context = context;
            this.predictions = predictions;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    public int getCount() {
        return predictions.size();
    }

    /**
     * Returns the prediction at that position; item ids are always 0.
     */
    public Object getItem(int position) {
        return predictions.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	// Any exception while binding is printed, and convertView is returned as it stands. It may
    	// then still show a recycled row's old text, or be null if inflation failed.
    	try {
	        ViewHolder holder;
	        
	        if(convertView==null){
	            holder = new ViewHolder();
	            convertView = inflater.inflate(R.layout.predictions_row, null);
	            RelativeLayout predictionsRowRel = (RelativeLayout) convertView.findViewById(R.id.predictions_row_rel_main);
	            holder.nameText = (TextView)convertView.findViewById(R.id.predictions_row_txt_name);
	            convertView.setTag(holder);
	        }
	        else{
	            holder=(ViewHolder)convertView.getTag();
	        }
	        currentPrediction = predictions.get(position);
	        currentPrediction.placeId.trim();
	        // Only the displayed text is trimmed: "  Paris " shows as "Paris".
	        String location = currentPrediction.description.trim();
	        holder.nameText.setText(location);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
        return convertView;
    }

    public class ViewHolder{
        public TextView nameText;
    }

}
