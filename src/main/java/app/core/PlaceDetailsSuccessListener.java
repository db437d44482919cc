/*
 * Parses a Place Details JSON answer into one PlaceDetailItem and puts it in the calling screen's
 * list, then signals that screen's handler. Each constructor sets exactly one of the two
 * activities, and onResponse picks the handler and the target list from whichever is non-null. For
 * the details screen the list is the activity's own; for the favourite screen it is the shared
 * static EUGeneralHelper.savedRoutes. parsePlace reads EUGeneralHelper.placeDistance and
 * placeDuration, so the nearby list must set those before the request.
 */
package app.core;

import android.os.Handler;

import com.android.volley.Response;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.NearBy.FavouritePlaceDetailsActivity;
import com.zenratia.city.distance.NearBy.PlaceDetailsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a Place Details answer. The details screen gets the place in placeDetailsList, and its
 * name, address, coordinates, rating and open-now state in the EUGeneralHelper fields its handler
 * reads; the favourite details screen gets it as EUGeneralHelper.savedRoutes[0]. An answer
 * without a result leaves the list empty. Message 0 follows, or 99 when the text is not JSON.
 */
public class PlaceDetailsSuccessListener implements Response.Listener<String> {

    public final PlaceDetailsActivity placeDetailsActivity;
    public final FavouritePlaceDetailsActivity favouritePlaceDetailsActivity;

    public PlaceDetailsSuccessListener(PlaceDetailsActivity activity) {
        this.placeDetailsActivity = activity;
        this.favouritePlaceDetailsActivity = null;
    }

    public PlaceDetailsSuccessListener(FavouritePlaceDetailsActivity activity) {
        this.placeDetailsActivity = null;
        this.favouritePlaceDetailsActivity = activity;
    }

    @Override
    public void onResponse(String response) {
        Handler handler;
        ArrayList<PlaceDetailItem> places;
        // A non-null placeDetailsActivity means the details screen. Otherwise the favourite screen
        // is assumed.
        if (placeDetailsActivity != null) {
            handler = placeDetailsActivity.handler;
            places = placeDetailsActivity.placeDetailsList;
        } else {
            handler = favouritePlaceDetailsActivity.handler;
            places = EUGeneralHelper.savedRoutes;
        }
        try {
            // optJSONObject gives null when "result" is missing or not an object. Only the outer
            // parse throws here, on text that is not JSON.
            JSONObject result = new JSONObject(response).optJSONObject("result");
            // Cleared only after the outer parse succeeds. Text that is not JSON therefore leaves
            // the previous list as it was.
            places.clear();
            if (result != null) {
                PlaceDetailItem place = parsePlace(result);
                places.add(place);
                // Only the details screen reads these shared fields. The favourite screen leaves
                // them untouched.
                if (placeDetailsActivity != null) {
                    EUGeneralHelper.destinationName = place.name;
                    EUGeneralHelper.placeAddress = place.address;
                    EUGeneralHelper.placeLatitude = place.latitude;
                    EUGeneralHelper.placeLongitude = place.longitude;
                    EUGeneralHelper.placeRating = place.rating;
                    EUGeneralHelper.placeOpenNow = place.openNow;
                }
            }
            // Sent even when there was no result, in which case the list is empty.
            handler.sendMessage(handler.obtainMessage(0));
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(99));
        }
    }

    /**
     * The keys are those of the Place Details "result" object; distance and duration are taken
     * from the nearby list's values for the place.
     */
    public static PlaceDetailItem parsePlace(JSONObject result) throws JSONException {
        PlaceDetailItem place = new PlaceDetailItem();
        // optString returns "" for a missing key and the text form of other values. For example, a
        // numeric rating of 4.5 becomes "4.5".
        place.placeId = result.optString("place_id");
        place.name = result.optString("name");
        place.address = result.optString("formatted_address");
        JSONObject geometry = result.optJSONObject("geometry");
        // A missing geometry or location leaves latitude and longitude at "".
        JSONObject location = geometry == null ? null : geometry.optJSONObject("location");
        if (location != null) {
            place.latitude = location.optString("lat");
            place.longitude = location.optString("lng");
        }
        place.phone = result.optString("formatted_phone_number");
        place.website = result.optString("website");
        place.rating = result.optString("rating");
        JSONObject openingHours = result.optJSONObject("opening_hours");
        // false when opening_hours or its open_now key is missing.
        place.openNow = openingHours != null && openingHours.optBoolean("open_now");
        // Distance and duration come from shared fields set by the screen that opened the details,
        // not from this answer.
        place.distance = EUGeneralHelper.placeDistance;
        place.duration = EUGeneralHelper.placeDuration;
        JSONArray reviews = result.optJSONArray("reviews");
        // The null check sits in the loop condition, so an answer without reviews gives an empty
        // list.
        for (int i = 0; reviews != null && i < reviews.length(); i++) {
            JSONObject review = reviews.getJSONObject(i);
            ReviewItem reviewItem = new ReviewItem();
            reviewItem.authorName = review.optString("author_name");
            // A review without a rating gets 0 stars.
            reviewItem.rating = (float) review.optDouble("rating", 0);
            reviewItem.relativeTime = review.optString("relative_time_description");
            reviewItem.text = review.optString("text");
            place.reviews.add(reviewItem);
        }
        return place;
    }
}
