// Stand-in for the Google Maps web services the app calls (place autocomplete, nearby search, place details, directions).
package mapsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A small local replacement for https://maps.googleapis.com over the places in
 * stubs/maps-service/places.json. Every answer is worked out from the request: names matched
 * against the input, distances from coordinates, straight-line routes with durations by travel
 * mode and standard encoded polylines. The key is not checked.
 */
public final class MapsServer {
    /** How far a rankby=distance search reaches; a radius search may reach up to MAX_RADIUS_M. */
    public static final double RANKBY_DISTANCE_REACH_M = 10000;
    public static final double MAX_RADIUS_M = 50000;
    /**
     * Results end at this count with no next_page_token, while the service pages a search on to as
     * many as 60 results.
     */
    public static final int MAX_RESULTS = 20;
    public static final int MAX_PREDICTIONS = 5;
    /** How far from its nearest place a route's stop may lie. */
    public static final double ROAD_REACH_M = 100000;
    /** Metres per second by travel mode; transit also waits TRANSIT_WAIT_S per leg. */
    public static final Map<String, Double> SPEEDS = Map.of(
            "driving", 40 / 3.6, "walking", 5 / 3.6, "bicycling", 15 / 3.6, "transit", 25 / 3.6);
    public static final int TRANSIT_WAIT_S = 300;

    private final HttpServer server;
    private final List<JSONObject> places = new ArrayList<>();
    private final ZoneOffset zone;

    private MapsServer(File dataFile) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        JSONArray list = data.getJSONArray("places");
        for (int i = 0; i < list.length(); i++) {
            places.add(list.getJSONObject(i));
        }
        // One offset serves every place here, while the service works out open_now in each place's
        // own time zone.
        zone = ZoneOffset.ofTotalSeconds(data.optInt("utc_offset_minutes", 0) * 60);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/maps/api/", this::handle);
    }

    /** Starts a server on 127.0.0.1 and a free port over the project's places.json. */
    public static MapsServer start() throws IOException {
        return start(findDataFile());
    }

    public static MapsServer start(File dataFile) throws IOException {
        try {
            MapsServer mapsServer = new MapsServer(dataFile);
            mapsServer.server.start();
            return mapsServer;
        } catch (JSONException e) {
            throw new IOException("Bad " + dataFile, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** places.json in stubs/maps-service of the working directory or one of its parents. */
    static File findDataFile() throws IOException {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/maps-service/places.json");
            if (file.isFile()) {
                return file;
            }
        }
        throw new IOException("stubs/maps-service/places.json not found");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String answer;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/maps/api/place/queryautocomplete/json")) {
                answer = queryAutocomplete(query).toString();
            } else if (path.equals("/maps/api/place/nearbysearch/json")) {
                answer = nearbySearch(query).toString();
            } else if (path.equals("/maps/api/place/details/json")) {
                answer = details(query).toString();
            } else if (path.equals("/maps/api/directions/json")) {
                answer = directions(query).toString();
            } else {
                code = 404;
                answer = status("NOT_FOUND", "Unknown service " + path).toString();
            }
        } catch (JSONException | IllegalArgumentException e) {
            // As the service does, a refused request still carries the endpoint's empty list.
            String list = path.contains("nearbysearch") ? "results" : path.contains("autocomplete") ? "predictions"
                    : path.contains("directions") ? "routes" : null;
            answer = "{\"status\":\"INVALID_REQUEST\",\"error_message\":" + JSONObject.quote(String.valueOf(e.getMessage()))
                    + (list == null ? "" : ",\"" + list + "\":[]") + "}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    // ---- place/queryautocomplete

    private JSONObject queryAutocomplete(Map<String, String> query) throws JSONException {
        // Only input is read; location, radius, offset and language, which bias or cut the
        // service's predictions, have no effect here.
        String input = required(query, "input");
        JSONArray predictions = new JSONArray();
        for (JSONObject place : places) {
            if (predictions.length() < MAX_PREDICTIONS && matchesPrefixes(place, input)) {
                // Predictions carry only description and place_id; the service's also hold terms,
                // matched_substrings and structured_formatting.
                predictions.put(new JSONObject()
                        .put("description", place.getString("name") + ", " + place.getString("address"))
                        .put("place_id", place.getString("place_id")));
            }
        }
        return status(predictions.length() > 0 ? "OK" : "ZERO_RESULTS", null).put("predictions", predictions);
    }

    /** Every word of the input starts a word of the place's name or address. */
    private static boolean matchesPrefixes(JSONObject place, String input) throws JSONException {
        List<String> words = words(place.getString("name") + " " + place.getString("address"));
        List<String> tokens = words(input);
        if (tokens.isEmpty()) {
            return false;
        }
        for (String token : tokens) {
            boolean found = false;
            for (String word : words) {
                found |= word.startsWith(token);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    // ---- place/nearbysearch

    private JSONObject nearbySearch(Map<String, String> query) throws JSONException {
        double[] centre = latLng(required(query, "location"));
        String keyword = query.getOrDefault("keyword", query.getOrDefault("name", ""));
        // opennow, minprice, maxprice, language and pagetoken are not read, though the service
        // filters or pages by them.
        String type = query.getOrDefault("type", "");
        double reach;
        if ("distance".equals(query.get("rankby"))) {
            if (query.containsKey("radius")) {
                throw new IllegalArgumentException("rankby=distance cannot be combined with radius.");
            }
            if (keyword.isEmpty() && type.isEmpty()) {
                throw new IllegalArgumentException("rankby=distance needs a keyword, name or type.");
            }
            reach = RANKBY_DISTANCE_REACH_M;
        } else {
            reach = Double.parseDouble(required(query, "radius"));
            if (reach <= 0 || reach > MAX_RADIUS_M) {
                throw new IllegalArgumentException("radius must be between 1 and " + (int) MAX_RADIUS_M + " metres.");
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject place : places) {
            if (distance(centre, place) <= reach && matchesWords(place, keyword)
                    && (type.isEmpty() || hasType(place, type))) {
                found.add(place);
            }
        }
        Map<JSONObject, Double> distances = new HashMap<>();
        for (JSONObject place : found) {
            distances.put(place, distance(centre, place));
        }
        // Sorted nearest first even without rankby=distance, where the service ranks by prominence
        // instead.
        found.sort(Comparator.comparing(distances::get));
        JSONArray results = new JSONArray();
        for (JSONObject place : found.subList(0, Math.min(MAX_RESULTS, found.size()))) {
            results.put(summary(place));
        }
        return status(results.length() > 0 ? "OK" : "ZERO_RESULTS", null)
                .put("results", results).put("html_attributions", new JSONArray());
    }

    /** Every word of the keyword is a word of the place's name, address or types. */
    private static boolean matchesWords(JSONObject place, String keyword) throws JSONException {
        List<String> words = words(place.getString("name") + " " + place.getString("address") + " " + typesText(place));
        for (String token : words(keyword)) {
            if (!words.contains(token)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasType(JSONObject place, String type) throws JSONException {
        JSONArray types = place.getJSONArray("types");
        for (int i = 0; i < types.length(); i++) {
            if (types.getString(i).equals(type)) {
                return true;
            }
        }
        return false;
    }

    private static String typesText(JSONObject place) throws JSONException {
        JSONArray types = place.getJSONArray("types");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < types.length(); i++) {
            text.append(' ').append(types.getString(i));
        }
        return text.toString();
    }

    private JSONObject summary(JSONObject place) throws JSONException {
        // Fields the service also returns, such as photos, user_ratings_total, business_status and
        // plus_code, are left out.
        return new JSONObject()
                .put("place_id", place.getString("place_id"))
                .put("reference", place.getString("place_id"))
                .put("name", place.getString("name"))
                .put("vicinity", vicinity(place))
                .put("types", place.getJSONArray("types"))
                .put("icon", "https://maps.gstatic.com/mapfiles/place_api/icons/v1/png_71/"
                        + place.getJSONArray("types").getString(0) + "-71.png")
                .put("geometry", new JSONObject().put("location", location(place.getDouble("lat"), place.getDouble("lng"))))
                .put("rating", place.getDouble("rating"))
                .put("opening_hours", new JSONObject().put("open_now", openNow(place)));
    }

    /** The address up to its city: "12 Athwa Lines, Surat". */
    private static String vicinity(JSONObject place) throws JSONException {
        String[] parts = place.getString("address").split(", ");
        return parts.length > 3 ? String.join(", ", Arrays.copyOf(parts, parts.length - 2)) : place.getString("address");
    }

    // ---- place/details

    private JSONObject details(Map<String, String> query) throws JSONException {
        String placeId = query.containsKey("place_id") ? query.get("place_id") : required(query, "placeid");
        JSONObject place = findById(placeId);
        if (place == null) {
            return status("NOT_FOUND", "No place has the id " + placeId + ".");
        }
        // The cid in this url is the absolute hash code of the place id, not a customer id the
        // service would give.
        JSONObject result = summary(place)
                .put("formatted_address", place.getString("address"))
                .put("url", "https://maps.google.com/?cid=" + Math.abs(placeId.hashCode()));
        result.getJSONObject("opening_hours").put("weekday_text", weekdayText(place));
        if (place.has("phone")) {
            result.put("formatted_phone_number", place.getString("phone"));
        }
        if (place.has("website")) {
            result.put("website", place.getString("website"));
        }
        JSONArray reviews = new JSONArray();
        JSONArray given = place.optJSONArray("reviews");
        for (int i = 0; given != null && i < given.length(); i++) {
            JSONObject review = given.getJSONObject(i);
            // Each review gets an empty profile_photo_url, where the service gives a link to the
            // author's photo.
            reviews.put(new JSONObject(review.toString())
                    .put("relative_time_description", relativeTime(review.getLong("time")))
                    .put("profile_photo_url", ""));
        }
        return status("OK", null).put("result", result.put("reviews", reviews)).put("html_attributions", new JSONArray());
    }

    private JSONObject findById(String placeId) throws JSONException {
        for (JSONObject place : places) {
            if (place.getString("place_id").equals(placeId)) {
                return place;
            }
        }
        return null;
    }

    /** Open now at the local time of the data's offset; "24:00" closes at midnight. */
    private boolean openNow(JSONObject place) throws JSONException {
        JSONObject hours = place.getJSONObject("hours");
        int now = LocalTime.now(zone).toSecondOfDay() / 60;
        return minutes(hours.getString("open")) <= now && now < minutes(hours.getString("close"));
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static JSONArray weekdayText(JSONObject place) throws JSONException {
        JSONObject hours = place.getJSONObject("hours");
        String open = hours.getString("open");
        String close = hours.getString("close");
        // Every weekday gets the same hours here, whereas the service lists each day's own hours.
        String text = open.equals("00:00") && close.equals("24:00") ? "Open 24 hours" : clock(open) + " \u2013 " + clock(close);
        JSONArray lines = new JSONArray();
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            lines.put(day + ": " + text);
        }
        return lines;
    }

    private static String clock(String time) {
        int total = minutes(time) % (24 * 60);
        int hour = total / 60;
        return String.format(Locale.US, "%d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, total % 60, hour < 12 ? "AM" : "PM");
    }

    static String relativeTime(long epochSeconds) {
        long days = Math.max(0, (Instant.now().getEpochSecond() - epochSeconds) / 86400);
        if (days < 1) {
            return "today";
        }
        if (days < 7) {
            return plural(days, "day");
        }
        if (days < 30) {
            return plural(days / 7, "week");
        }
        if (days < 365) {
            return plural(days / 30, "month");
        }
        return plural(days / 365, "year");
    }

    private static String plural(long count, String unit) {
        return count == 1 ? "a " + unit + " ago" : count + " " + unit + "s ago";
    }

    // ---- directions

    private JSONObject directions(Map<String, String> query) throws JSONException {
        String mode = query.getOrDefault("mode", "driving").toLowerCase(Locale.US);
        if (!SPEEDS.containsKey(mode)) {
            throw new IllegalArgumentException("Unknown travel mode " + mode + ".");
        }
        // avoid, departure_time, arrival_time, language and region are not read here.
        boolean imperial = "imperial".equals(query.get("units"));
        List<double[]> stops = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> ends = new ArrayList<>();
        ends.add(required(query, "origin"));
        String waypoints = query.getOrDefault("waypoints", "");
        for (String waypoint : waypoints.split("\\|")) {
            waypoint = waypoint.trim();
            // optimize:true is dropped and stops keep their given order, leaving waypoint_order
            // empty, where the service may reorder them and fills waypoint_order.
            if (!waypoint.isEmpty() && !waypoint.equals("optimize:true")) {
                // A via: waypoint becomes a full stop with its own leg here, while the service
                // passes through it without splitting the leg.
                ends.add(waypoint.startsWith("via:") ? waypoint.substring(4) : waypoint);
            }
        }
        ends.add(required(query, "destination"));
        if (mode.equals("transit") && ends.size() > 2) {
            return status("INVALID_REQUEST", "Waypoints are not supported for transit.");
        }
        for (String end : ends) {
            double[] point = resolve(end);
            if (point == null) {
                return status("NOT_FOUND", "No place matches " + end + ".")
                        .put("routes", new JSONArray());
            }
            if (!nearRoads(point)) {
                return status("ZERO_RESULTS", null).put("routes", new JSONArray());
            }
            stops.add(point);
            names.add(end);
        }
        JSONArray routes = new JSONArray();
        routes.put(route(stops, names, mode, imperial, 0));
        // Alternatives bend the single leg aside; the service gives none when waypoints are set.
        if ("true".equals(query.get("alternatives")) && stops.size() == 2 && distance(stops.get(0), stops.get(1)) > 0) {
            routes.put(route(stops, names, mode, imperial, 0.15));
            routes.put(route(stops, names, mode, imperial, -0.3));
        }
        // geocoded_waypoints stays empty, while the service lists one geocoder status for the
        // origin, each waypoint and the destination.
        return status("OK", null).put("routes", routes).put("geocoded_waypoints", new JSONArray());
    }

    /** The data's roads reach ROAD_REACH_M around its places; a stop beyond them (at sea, say) has no route. */
    private boolean nearRoads(double[] point) throws JSONException {
        for (JSONObject place : places) {
            if (distance(point, place) <= ROAD_REACH_M) {
                return true;
            }
        }
        return false;
    }

    /** A "lat,lng" text, a place_id:ID or the best matching place name or address. */
    private double[] resolve(String end) throws JSONException {
        // Java's Double.toString writes coordinates near zero as 1.0E-4.
        String number = "-?\\d+(\\.\\d+)?([eE]-?\\d+)?";
        if (end.matches("\\s*" + number + "\\s*,\\s*" + number + "\\s*")) {
            return latLng(end);
        }
        JSONObject place = end.startsWith("place_id:") ? findById(end.substring(9)) : null;
        for (int i = 0; place == null && i < places.size(); i++) {
            if (matchesPrefixes(places.get(i), end)) {
                place = places.get(i);
            }
        }
        return place == null ? null : new double[]{place.getDouble("lat"), place.getDouble("lng")};
    }

    /**
     * One route through the stops, each leg a straight step; a non-zero bend adds a corner at the
     * leg's middle, moved sideways by that share of the leg's length.
     */
    private JSONObject route(List<double[]> stops, List<String> names, String mode, boolean imperial, double bend) throws JSONException {
        JSONArray legs = new JSONArray();
        List<double[]> path = new ArrayList<>();
        path.add(stops.get(0));
        for (int i = 0; i + 1 < stops.size(); i++) {
            double[] from = stops.get(i);
            double[] to = stops.get(i + 1);
            List<double[]> corners = new ArrayList<>();
            corners.add(from);
            if (bend != 0) {
                corners.add(new double[]{(from[0] + to[0]) / 2 - bend * (to[1] - from[1]),
                        (from[1] + to[1]) / 2 + bend * (to[0] - from[0])});
            }
            corners.add(to);
            JSONArray steps = new JSONArray();
            double legMetres = 0;
            for (int c = 0; c + 1 < corners.size(); c++) {
                double metres = distance(corners.get(c), corners.get(c + 1));
                legMetres += metres;
                // Transit steps carry no transit_details here, unlike the service's, which name
                // the line and its stops.
                steps.put(new JSONObject()
                        .put("html_instructions", "Head <b>" + heading(corners.get(c), corners.get(c + 1)) + "</b>"
                                + (c + 2 == corners.size() ? " toward <b>" + names.get(i + 1) + "</b>" : ""))
                        .put("distance", distanceValue(metres, imperial))
                        .put("duration", durationValue(seconds(metres, mode, false)))
                        .put("start_location", location(corners.get(c)[0], corners.get(c)[1]))
                        .put("end_location", location(corners.get(c + 1)[0], corners.get(c + 1)[1]))
                        .put("polyline", new JSONObject().put("points", encode(corners.subList(c, c + 2))))
                        .put("travel_mode", mode.toUpperCase(Locale.US)));
                path.add(corners.get(c + 1));
            }
            legs.put(new JSONObject()
                    .put("distance", distanceValue(legMetres, imperial))
                    .put("duration", durationValue(seconds(legMetres, mode, true)))
                    .put("start_address", names.get(i))
                    .put("end_address", names.get(i + 1))
                    .put("start_location", location(from[0], from[1]))
                    .put("end_location", location(to[0], to[1]))
                    .put("steps", steps));
        }
        double[] southWest = {Double.MAX_VALUE, Double.MAX_VALUE};
        double[] northEast = {-Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] point : path) {
            southWest = new double[]{Math.min(southWest[0], point[0]), Math.min(southWest[1], point[1])};
            northEast = new double[]{Math.max(northEast[0], point[0]), Math.max(northEast[1], point[1])};
        }
        return new JSONObject()
                .put("summary", bend == 0 ? "Direct" : "Via " + (bend > 0 ? "left" : "right") + " bend")
                .put("legs", legs)
                .put("overview_polyline", new JSONObject().put("points", encode(path)))
                .put("bounds", new JSONObject().put("southwest", location(southWest[0], southWest[1]))
                        .put("northeast", location(northEast[0], northEast[1])))
                .put("copyrights", "Local replacement service")
                .put("warnings", new JSONArray())
                .put("waypoint_order", new JSONArray());
    }

    static int seconds(double metres, String mode, boolean wholeLeg) {
        double seconds = metres / SPEEDS.get(mode);
        if (mode.equals("transit") && wholeLeg) {
            seconds += TRANSIT_WAIT_S;
        }
        return (int) Math.round(seconds);
    }

    private static JSONObject distanceValue(double metres, boolean imperial) throws JSONException {
        String text;
        if (imperial) {
            double miles = metres / 1609.344;
            text = miles < 0.1 ? Math.round(metres * 3.28084) + " ft" : String.format(Locale.US, "%.1f mi", miles);
        } else {
            text = metres < 1000 ? Math.round(metres) + " m" : String.format(Locale.US, "%.1f km", metres / 1000);
        }
        return new JSONObject().put("value", Math.round(metres)).put("text", text);
    }

    /** "1 min", "25 mins", "1 hour 5 mins", "3 hours". */
    static JSONObject durationValue(int seconds) throws JSONException {
        int minutes = Math.max(1, (int) Math.round(seconds / 60.0));
        int hours = minutes / 60;
        minutes %= 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append(hours == 1 ? " hour" : " hours");
        }
        if (minutes > 0) {
            text.append(text.length() > 0 ? " " : "").append(minutes).append(minutes == 1 ? " min" : " mins");
        }
        return new JSONObject().put("value", seconds).put("text", text.toString());
    }

    private static String heading(double[] from, double[] to) {
        double y = Math.sin(Math.toRadians(to[1] - from[1])) * Math.cos(Math.toRadians(to[0]));
        double x = Math.cos(Math.toRadians(from[0])) * Math.sin(Math.toRadians(to[0]))
                - Math.sin(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.cos(Math.toRadians(to[1] - from[1]));
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        String[] names = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
        return names[(int) Math.round(bearing / 45) % 8];
    }

    /** The standard encoded polyline: zig-zag deltas of 1e-5 degrees in 5-bit chunks plus 63. */
    public static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long delta, StringBuilder out) {
        long value = delta < 0 ? ~(delta << 1) : delta << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    // ---- shared

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid request. Missing the '" + name + "' parameter.");
        }
        return value;
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Expected lat,lng but got " + text + ".");
        }
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static double distance(double[] centre, JSONObject place) throws JSONException {
        return distance(centre, new double[]{place.getDouble("lat"), place.getDouble("lng")});
    }

    /** Great-circle distance in metres on a sphere of radius 6371 km. */
    static double distance(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(from[0]))
                * Math.cos(Math.toRadians(to[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static JSONObject location(double lat, double lng) throws JSONException {
        return new JSONObject().put("lat", lat).put("lng", lng);
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static JSONObject status(String status, String errorMessage) throws JSONException {
        JSONObject answer = new JSONObject().put("status", status);
        return errorMessage == null ? answer : answer.put("error_message", errorMessage);
    }
}
