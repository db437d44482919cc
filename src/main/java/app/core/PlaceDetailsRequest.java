package app.core;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The Place Details request: a plain text request whose answer goes to the given listeners.
 */
public class PlaceDetailsRequest extends StringRequest {

    public PlaceDetailsRequest(Context context, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
    }
}
