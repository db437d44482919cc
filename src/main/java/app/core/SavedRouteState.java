package app.core;

/**
 * A route picked in the history list, handed to FindRouteActivity: savedRouteFlag = 1 makes it restore
 * these texts, points ("lat/lng: (a,b)") and "yes"/"no" choices instead of starting fresh.
 */
public class SavedRouteState {
    public static int savedRouteFlag = 0;
    public static String startText, destinationText, stop1Text, stop2Text, stop3Text;
    public static String startLatLng, destinationLatLng, stop1LatLng, stop2LatLng, stop3LatLng;
    public static String kmSelected, walkingSelected, drivingSelected, transitSelected;
}
