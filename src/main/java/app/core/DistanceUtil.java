package app.core;

import android.location.Location;

import java.util.Locale;

/**
 * Straight-line distances between coordinates and their text in kilometres or miles.
 */
public class DistanceUtil {
    public static final double METERS_PER_MILE = 1609.344;

    public static float distanceBetween(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        float[] results = new float[1];
        Location.distanceBetween(fromLatitude, fromLongitude, toLatitude, toLongitude, results);
        return results[0];
    }

    /** For example 1234 m gives "1.23 km", or "0.77 miles" when miles is true. */
    public static String formatDistance(boolean miles, float meters) {
        if (miles) {
            return String.format(Locale.US, "%.2f miles", meters / METERS_PER_MILE);
        }
        return String.format(Locale.US, "%.2f km", meters / 1000.0);
    }
}
