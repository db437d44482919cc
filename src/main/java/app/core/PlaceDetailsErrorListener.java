/*
 * Turns any Volley error on a Place Details request into message 99 on the handler of the screen
 * that made it.
 */
package app.core;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenratia.city.distance.NearBy.FavouritePlaceDetailsActivity;
import com.zenratia.city.distance.NearBy.PlaceDetailsActivity;

/**
 * Reports a failed Place Details request as message 99 on the screen's handler.
 */
public class PlaceDetailsErrorListener implements Response.ErrorListener {

    /**
     * The reference is taken when the listener is built, so a handler the activity assigns later
     * is not used.
     */
    public final Handler handler;

    public PlaceDetailsErrorListener(PlaceDetailsActivity activity) {
        this.handler = activity.handler;
    }

    public PlaceDetailsErrorListener(FavouritePlaceDetailsActivity activity) {
        this.handler = activity.handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error itself is not passed on; the screen sees only the code 99.
        handler.sendMessage(handler.obtainMessage(99));
    }
}
