/*
 * Copies a Builder's settings into the RoutingBase fields, then execute sends one GET for
 * constructUrl() through a single process-wide Volley queue. parseNetworkResponse reads the body
 * with RoutingBase.parse, and any RouteError, JSONException or encoding failure becomes a
 * VolleyError carrying text. Volley hands that error to the error listener, while a parsed list
 * goes to deliverResponse, which picks the shortest route for onRoutingSuccess.
 */
package app.core;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the directions service for routes through the builder's points. The request and the
 * parsing run on Volley's worker threads; the listener hears onRoutingStart at once and the
 * outcome on the main thread. A failure without a message (no connection, HTTP error) is reported
 * as a null RouteError.
 */
public class RouteTask extends RoutingBase {

    /**
     * Shared by every RouteTask; it is built on the first execute with NoCache and started once,
     * so later tasks reuse its threads.
     */
    public static RequestQueue requestQueue;

    public static class Builder {
        public String apiKey = "";
        public TravelMode travelMode = TravelMode.DRIVING;
        public RoutingListener listener;
        public boolean alternatives;
        public List<LatLng> waypoints = new ArrayList<>();

        public RouteTask build() {
            return new RouteTask(this);
        }
    }

    public RouteTask(Builder builder) {
        apiKey = builder.apiKey;
        travelMode = builder.travelMode;
        listener = builder.listener;
        alternatives = builder.alternatives;
        // A copy, so changing the builder's list after build does not change this task's URL.
        waypoints = new ArrayList<>(builder.waypoints);
    }

    public void execute() {
        // Called synchronously before the request is queued, so it reaches the listener ahead of
        // any outcome.
        listener.onRoutingStart();
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        requestQueue.add(new DirectionsRequest(constructUrl(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Parse failures arrive here with the RouteError text or the exception text as the
                // message, and so reach the listener as a RouteError carrying that text.
                listener.onRoutingFailure(error.getMessage() == null ? null : new RouteError(error.getMessage()));
            }
        }));
    }

    public class DirectionsRequest extends Request<ArrayList<RouteInfo>> {

        public DirectionsRequest(String url, Response.ErrorListener errorListener) {
            super(Method.GET, url, errorListener);
            setShouldCache(false);
        }

        @Override
        public Response<ArrayList<RouteInfo>> parseNetworkResponse(NetworkResponse response) {
            try {
                return Response.success(parse(new String(response.data, "UTF-8")), null);
            } catch (RouteError e) {
                // Keeps the "STATUS: error_message" text so that it reaches onRoutingFailure.
                return Response.error(new VolleyError(e.message));
            } catch (JSONException | UnsupportedEncodingException e) {
                return Response.error(new VolleyError(e.toString()));
            }
        }

        @Override
        public void deliverResponse(ArrayList<RouteInfo> routes) {
            // The lowest distanceMeters wins and ties keep the earlier index, e.g. 5000, 4200,
            // 4200 gives 1; parse throws rather than return an empty list, so index 0 exists.
            int shortest = 0;
            for (int i = 1; i < routes.size(); i++) {
                if (routes.get(i).distanceMeters < routes.get(shortest).distanceMeters) {
                    shortest = i;
                }
            }
            listener.onRoutingSuccess(routes, shortest);
        }
    }
}
