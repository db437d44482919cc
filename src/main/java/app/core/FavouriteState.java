package app.core;

/**
 * A route picked in the favourite routes list, handed to FindRouteActivity: favouriteFlag = 1
 * makes it restore these texts, points ("lat/lng: (a,b)") and "yes"/"no" choices instead of
 * starting fresh.
 */
public class FavouriteState {
    public static int favouriteFlag = 0;
    public static String startText, destinationText, stop1Text, stop2Text, stop3Text;
    public static String startLatLng, destinationLatLng, stop1LatLng, stop2LatLng, stop3LatLng;
    public static String kmSelected, walkingSelected, drivingSelected, transitSelected;
}
