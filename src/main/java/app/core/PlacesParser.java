/*
 * Turns a JSON array of place results into a list of string maps and, alongside it, a list of
 * NearbyPlace objects that carry a formatted distance from the current location. parsePlaces reads
 * the unit preference, clears the places list and calls parsePlace once per element. parsePlace
 * fills the map first, then builds the NearbyPlace and appends it to places.
 * EUGeneralHelper.favouriteItems points at that same list object, so each call to parsePlaces also
 * empties what it holds.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zenratia.city.distance.EUGeneralHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlacesParser {
	public boolean useMiles = false;
	public ArrayList<NearbyPlace> places = new ArrayList();
	public NearbyPlace lastPlace;
	public Context context;

	public List<HashMap<String, String>> parsePlaces(JSONArray jsonArray, Context context) {
		this.context = context;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		this.useMiles = prefs.getBoolean("DISTANCE_UNIT", false);
		int size = jsonArray.length();
		List<HashMap<String, String>> placesList = new ArrayList();
		places.clear();
		EUGeneralHelper.favouriteItems = this.places;

		for (int i = 0; i < size; ++i) {
			try {
				// parsePlace catches its own exceptions, so this catch only sees a failing get(i),
				// and that element is skipped.
				HashMap<String, String> place = this.parsePlace((JSONObject) jsonArray.get(i));
				placesList.add(place);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		int placeCount = this.places.size();
		if (placeCount > 0) {
			Log.e("Places Data Count ::", "Places Count :: " + String.valueOf(this.places.size()));
		}

		return placesList;
	}

	public final HashMap<String, String> parsePlace(JSONObject jPlace) {
		HashMap<String, String> place = new HashMap();
		// Name and vicinity default to "-NA-"; rating, ids and coordinates default to empty
		// strings, and open_now defaults to "true".
		String placeName = "-NA-";
		String vicinity = "-NA-";

		try {
			if (!jPlace.isNull("name")) {
				placeName = jPlace.getString("name");
			}

			if (!jPlace.isNull("vicinity")) {
				vicinity = jPlace.getString("vicinity");
			}

			// When both keys are present, formatted_address overrides vicinity.
			if (!jPlace.isNull("formatted_address")) {
				vicinity = jPlace.getString("formatted_address");
			}

			String icon = "-NA-";
			String rating = "";
			String reference = "";
			String placeId = "";
			String openNow = String.valueOf(true);
			String latitude = "";
			String longitude = "";
			if (!jPlace.isNull("icon")) {
				icon = jPlace.getString("icon");
			}

			if (!jPlace.isNull("rating")) {
				rating = jPlace.getString("rating");
			}

			// open_now is read through getString, so a JSON boolean comes back as the text "true"
			// or "false".
			if (!jPlace.isNull("opening_hours") && !jPlace.getJSONObject("opening_hours").isNull("open_now")) {
				openNow = jPlace.getJSONObject("opening_hours").getString("open_now");
			}

			JSONObject geometry;
			if (!jPlace.isNull("geometry")) {
				geometry = jPlace.getJSONObject("geometry");
				if (!geometry.isNull("location")) {
					geometry = geometry.getJSONObject("location");
					if (!geometry.isNull("lat")) {
						latitude = geometry.getString("lat");
					}

					if (!geometry.isNull("lng")) {
						longitude = geometry.getString("lng");
					}
				}
			}

			if (!jPlace.isNull("reference")) {
				reference = jPlace.getString("reference");
			}

			if (!jPlace.isNull("place_id")) {
				placeId = jPlace.getString("place_id");
			}

			// The map is filled before the NearbyPlace is built, so a later failure still returns
			// a filled map that parsePlaces adds while no NearbyPlace is appended; the two lists
			// can then differ in length.
			place.put("place_name", placeName);
			place.put("vicinity", vicinity);
			place.put("icon", icon);
			place.put("rating", rating);
			place.put("lat", latitude);
			place.put("lng", longitude);
			place.put("reference", reference);
			place.put("place_id", placeId);
			place.put("open_now", openNow);
			this.lastPlace = new NearbyPlace();
			this.lastPlace.name = placeName.trim();
			this.lastPlace.vicinity = vicinity.trim();
			this.lastPlace.icon = icon.trim();
			this.lastPlace.rating = rating.trim();
			this.lastPlace.latitude = latitude.trim();
			this.lastPlace.longitude = longitude.trim();
			this.lastPlace.reference = reference.trim();
			this.lastPlace.placeId = placeId.trim();
			this.lastPlace.openNow = openNow.trim();
			this.lastPlace.active = true;
			this.lastPlace.details = "";
			// An empty lat or lng makes parseDouble throw NumberFormatException, which the catch
			// below takes, so a place without coordinates appears only in the returned maps.
			double placeLat = Double.parseDouble(this.lastPlace.latitude);
			double placeLng = Double.parseDouble(this.lastPlace.longitude);
			float distance = DistanceUtil.distanceBetween(EUGeneralHelper.currentLatitude, EUGeneralHelper.currentLongitude, placeLat, placeLng);
			if (this.useMiles) {
				this.lastPlace.distanceText = DistanceUtil.formatDistance(true, distance);
			} else {
				this.lastPlace.distanceText = DistanceUtil.formatDistance(false, distance);
			}

			this.places.add(this.lastPlace);
			EUGeneralHelper.favouriteItems = this.places;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return place;
	}
}
