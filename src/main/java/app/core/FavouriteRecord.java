/*
 * Serializes PlaceDetailItem objects into one JSON array string, one object per place in list
 * order.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Writes places as a JSON array text, one object a place with its details keys.
 */
public class FavouriteRecord {

    /**
     * An empty list gives "[]". With org.json, a field holding null drops its key from that object
     * rather than writing a null value.
     */
    public String serialize(ArrayList<PlaceDetailItem> places) throws JSONException {
        JSONArray array = new JSONArray();
        for (PlaceDetailItem place : places) {
            JSONObject object = new JSONObject();
            object.put("place_id", place.placeId);
            object.put("name", place.name);
            object.put("formatted_address", place.address);
            object.put("lat", place.latitude);
            object.put("lng", place.longitude);
            object.put("formatted_phone_number", place.phone);
            object.put("website", place.website);
            object.put("rating", place.rating);
            object.put("open_now", place.openNow);
            array.put(object);
        }
        return array.toString();
    }
}
