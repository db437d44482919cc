/*
 * Volley error listener that turns any failed request into a message with what code 99. The
 * message is sent to a handler taken from the activity passed in, and each constructor reads that
 * activity's own handler field.
 */
package app.core;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenratia.city.distance.FindRouteActivity;
import com.zenratia.city.distance.MapDistanceActivity;
import com.zenratia.city.distance.NearBy.PlaceRouteNavigationActivity;

public class DistanceErrorListener implements Response.ErrorListener {

    public final Handler handler;

    public DistanceErrorListener(MapDistanceActivity activity) {
        this.handler = activity.handler;
    }

    public DistanceErrorListener(FindRouteActivity activity) {
        this.handler = activity.uiHandler;
    }

    public DistanceErrorListener(PlaceRouteNavigationActivity activity) {
        this.handler = activity.predictionHandler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // obtainMessage ties the message to this handler, so it is delivered on the thread that
        // handler runs on.
        handler.sendMessage(handler.obtainMessage(99));
    }
}
