/*
 * Volley StringRequest subclass with no behaviour beyond its parent. Responses reach the given
 * listener as strings, and failures reach the error listener.
 */
package app.core;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MapDistanceRequest extends StringRequest {

    /**
     * Sends the method, URL and listeners on to StringRequest.
     */
    public MapDistanceRequest(Context context, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener)
    {
        super(method, url, responseListener, errorListener);
    }
}
