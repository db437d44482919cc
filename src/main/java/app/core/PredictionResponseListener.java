/*
 * Parses a query-autocomplete answer into PlacePrediction items in the list owned by one of three
 * screens, then signals that screen's handler. The constructors only pick which list and handler
 * to use. Since the list is the screen's own, filling it here changes what the screen shows once
 * it handles message 0.
 */
package app.core;

import android.os.Handler;

import com.android.volley.Response;
import com.zenratia.city.distance.FindRouteActivity;
import com.zenratia.city.distance.MapDistanceActivity;
import com.zenratia.city.distance.NearBy.PlaceRouteNavigationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fills a screen's prediction list from a query-autocomplete answer, then sends message 0 to the
 * screen's handler; an answer that is not JSON sends 99 instead.
 */
public class PredictionResponseListener implements Response.Listener<String> {
    /**
     * This is the activity's own list, not a copy, so changes here are visible to the screen.
     */
    public final ArrayList<PlacePrediction> predictions;
    public final Handler handler;

    public PredictionResponseListener(FindRouteActivity activity) {
        this.predictions = activity.routes;
        this.handler = activity.uiHandler;
    }

    public PredictionResponseListener(MapDistanceActivity activity) {
        this.predictions = activity.routeResults;
        this.handler = activity.handler;
    }

    public PredictionResponseListener(PlaceRouteNavigationActivity activity) {
        this.predictions = activity.predictions;
        this.handler = activity.predictionHandler;
    }

    @Override
    public void onResponse(String response) {
        // Cleared before parsing, so text that is not JSON leaves the list empty, followed by
        // message 99.
        predictions.clear();
        try {
            // A missing "predictions" array gives no items but still sends message 0.
            JSONArray jsonPredictions = new JSONObject(response).optJSONArray("predictions");
            for (int i = 0; jsonPredictions != null && i < jsonPredictions.length(); i++) {
                JSONObject prediction = jsonPredictions.getJSONObject(i);
                // getString throws when a prediction lacks "description". Parsing stops with
                // message 99, and the items added so far stay. A missing place_id becomes "".
                predictions.add(new PlacePrediction(prediction.getString("description"), prediction.optString("place_id")));
            }
            handler.sendMessage(handler.obtainMessage(0));
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(99));
        }
    }
}
