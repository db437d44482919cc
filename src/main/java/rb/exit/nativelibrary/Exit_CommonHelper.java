package rb.exit.nativelibrary;

import android.app.Application;
import android.content.Context;

/**
 * Shared static ad settings, read by Exit_ListActivity each time it resumes.
 */
public class Exit_CommonHelper extends Application {
    public static Context currentActivity;
    /**
     * An empty id reaches the ad loader unchanged; no check is made here.
     */
    public static String adUnitId = ""; // Native ad unit id
    public static String adConfig;
    public static boolean nonPersonalizedAds = false;
    public static boolean adsDisabled = false;  // Flag to track ads disabled status
    public static boolean eeaUser = false;
    public static boolean adsConsentSet = false;
}
