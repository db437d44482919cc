/*
 * Builds the directions URL from the point list and the travel settings, and turns the JSON answer
 * into RouteInfo objects, one per route. parse sums each route's leg distances and durations and
 * collects every step's instruction and decoded line. It uses the overview polyline as the route
 * line or, when that is absent, the step lines joined in order. decodePolyline turns each encoded
 * string into absolute coordinates by accumulating signed deltas.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The request and answer side of the routing client: the travel modes, the directions URL for a
 * list of points (first = origin, last = destination, the rest waypoints in order), and the
 * parsing of the answer into RouteInfo objects.
 */
public abstract class RoutingBase {

    /**
     * value is the text sent as the mode parameter.
     */
    public enum TravelMode {
        DRIVING("driving"), WALKING("walking"), TRANSIT("transit");

        public final String value;

        TravelMode(String value) {
            this.value = value;
        }
    }

    public String apiKey;
    public TravelMode travelMode;
    public RoutingListener listener;
    public boolean alternatives;
    /**
     * Must hold at least one point, since constructUrl reads the first; with only one point,
     * origin and destination are the same.
     */
    public List<LatLng> waypoints;

    public String constructUrl() {
        StringBuilder url = new StringBuilder(ApiKeyLoader.serviceUrl + "/maps/api/directions/json?");
        url.append("origin=").append(point(waypoints.get(0)));
        url.append("&destination=").append(point(waypoints.get(waypoints.size() - 1)));
        // E.g. points A, B, C, D give origin=A, destination=D and waypoints=B%7CC; with two points
        // no waypoints parameter is sent.
        if (waypoints.size() > 2) {
            url.append("&waypoints=");
            for (int i = 1; i < waypoints.size() - 1; i++) {
                if (i > 1) {
                    // "%7C" is the percent-encoded "|" that separates waypoints.
                    url.append("%7C");
                }
                url.append(point(waypoints.get(i)));
            }
        }
        url.append("&mode=").append(travelMode.value);
        url.append("&alternatives=").append(alternatives);
        url.append("&key=").append(apiKey);
        return url.toString();
    }

    public static String point(LatLng latLng) {
        // Uses Java's double-to-text conversion, e.g. 21.1789,72.8125.
        return latLng.latitude + "," + latLng.longitude;
    }

    /**
     * Any status other than OK, or an OK answer without routes, is a RouteError.
     */
    public static ArrayList<RouteInfo> parse(String json) throws JSONException, RouteError {
        JSONObject answer = new JSONObject(json);
        String status = answer.optString("status");
        JSONArray jsonRoutes = answer.optJSONArray("routes");
        // E.g. status ZERO_RESULTS gives a RouteError "ZERO_RESULTS", and REQUEST_DENIED with an
        // error_message gives "REQUEST_DENIED: " followed by that message.
        if (!status.equals("OK") || jsonRoutes == null || jsonRoutes.length() == 0) {
            String errorMessage = answer.optString("error_message");
            throw new RouteError(errorMessage.length() > 0 ? status + ": " + errorMessage : status);
        }
        ArrayList<RouteInfo> routes = new ArrayList<>();
        for (int i = 0; i < jsonRoutes.length(); i++) {
            JSONObject jsonRoute = jsonRoutes.getJSONObject(i);
            JSONArray legs = jsonRoute.getJSONArray("legs");
            RouteInfo route = new RouteInfo();
            for (int l = 0; l < legs.length(); l++) {
                JSONObject leg = legs.getJSONObject(l);
                JSONObject distance = leg.getJSONObject("distance");
                JSONObject duration = leg.getJSONObject("duration");
                // Totals run over every leg, e.g. legs of 3000 m and 1500 m give 4500, while the
                // distance and duration texts describe only the first leg.
                route.distanceMeters += distance.getInt("value");
                route.durationSeconds += duration.getInt("value");
                if (l == 0) {
                    route.distance = distance.optString("text");
                    route.duration = duration.optString("text");
                }
                JSONArray steps = leg.optJSONArray("steps");
                // A leg without steps adds no instructions; a step without a polyline makes
                // getJSONObject throw JSONException.
                for (int s = 0; steps != null && s < steps.length(); s++) {
                    JSONObject step = steps.getJSONObject(s);
                    route.instructions.add(new RouteInstruction(step.optString("html_instructions")));
                    route.paths.add(decodePolyline(step.getJSONObject("polyline").getString("points")));
                }
            }
            JSONObject overview = jsonRoute.optJSONObject("overview_polyline");
            if (overview != null) {
                route.points = decodePolyline(overview.getString("points"));
            } else {
                for (ArrayList<LatLng> path : route.paths) {
                    route.points.addAll(path);
                }
            }
            routes.add(route);
        }
        return routes;
    }

    /**
     * Decodes the encoded polyline format: per point, the latitude and then the longitude change
     * in 1e-5 degrees, zigzag-signed, in 5-bit groups offset by 63 with 0x20 marking a following
     * group.
     */
    public static ArrayList<LatLng> decodePolyline(String encoded) {
        ArrayList<LatLng> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        // Each pass reads two varints, latitude then longitude; e.g. "A@" decodes 'A' (65 - 63 =
        // 2) to +1 and '@' (64 - 63 = 1) to -1, giving one point (0.00001, -0.00001).
        while (index < encoded.length()) {
            int[] deltas = new int[2];
            for (int k = 0; k < 2; k++) {
                int result = 0;
                int shift = 0;
                int b;
                do {
                    // A string that ends inside a group makes charAt throw
                    // StringIndexOutOfBoundsException.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Zigzag decoding: even results are halved, and odd ones map to -(result + 1) / 2
                // through ~(result >> 1), e.g. 3 becomes -2.
                deltas[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            // The deltas accumulate, so each point is the previous one plus this change.
            lat += deltas[0];
            lng += deltas[1];
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }
}
