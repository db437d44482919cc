/*
 * Holds app-wide state in public static fields that screens read and write directly, plus one
 * geocoding helper. The app id and ad unit ids start null and are filled by
 * FireBaseInitializeApp.onCreate. HomeActivity clears backAdsEnabled before it opens the
 * favourites list, and that screen's back handler reads it. Static values last only as long as the
 * process.
 */
package com.zenratia.city.distance;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.NearbyPlace;
import app.core.PlaceDetailItem;
import app.core.RouteInfo;

public class EUGeneralHelper extends Application {
    public static String destinationAddress = "";
    public static String destinationName = "";
    /**
     * The zoom level every place map opens at.
     */
    public static int mapZoomLevel = 10;
    public static String placeDuration = "";
    public static String placeDistance = "";
    public static String placeRating = "";
    public static String placeType = "";
    public static String placeAddress = "";
    public static String placeLongitude = "";
    public static String placeLatitude = "";
    public static boolean placeOpenNow = true;
    public static ArrayList<LatLng> latLngPoints = new ArrayList<>();
    public static double currentLatitude = 0.0;
    public static double currentLongitude = 0.0;
    public static ArrayList<NearbyPlace> favouriteItems = new ArrayList<>();
    public static String bannerAdUnitId;
    public static String interstitialAdUnitId;
    public static String nativeAdUnitId;
    public static String appId;
    public static String placeId = "";
    public static String searchKeyword = "";
    public static String selectedAddress = "";
    public static ArrayList<PlaceDetailItem> savedRoutes = new ArrayList<>();
    public static ArrayList<RouteInfo> historyItems = new ArrayList<>();
    /**
     * Starts true, so the favourites back-press interstitial is allowed until HomeActivity clears
     * it.
     */
    public static boolean backAdsEnabled = true;

    /**
     * Geocodes an address name; returns null when no geocoder is present, on I/O failure, when the
     * backend answers no list, or when no result carries both coordinates.
     */
    public static LatLng getLatLngFromAddress(Context context, String strAddress) {
        LatLng latLng = null;
        if (Geocoder.isPresent()) {
            try {
                // getFromLocationName blocks while the lookup runs, so callers should keep this
                // method off the main thread.
                Geocoder coder = new Geocoder(context);
                List<Address> address;
                // Asks for up to 5 candidates, best first; the loop keeps the first candidate with
                // both coordinates.
                address = coder.getFromLocationName(strAddress, 5);
                if (address == null) {
                    return null;
                }
                // An empty list gives no iterations, and null is returned.
                for (Address location : address) {
                    double dlatitude = 0.0;
                    double dlongitude = 0.0;
                    // A candidate lacking either coordinate is skipped; if every candidate lacks
                    // one, latLng stays null.
                    if (location.hasLatitude() && location.hasLongitude()) {
                        dlatitude = location.getLatitude();
                        dlongitude = location.getLongitude();
                        latLng = new LatLng(dlatitude,
                                dlongitude);
                        break;
                    }
                }
            } catch (IOException ex) {
                // The failure is printed and logged under the tag "Error", then the still-null
                // latLng is returned.
                ex.printStackTrace();
                Log.e("Error", ex.toString());
            }
        }
        return latLng;
    }
}
