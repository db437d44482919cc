package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Holds the Google Maps web-service key, read from the manifest's com.google.android.geo.API_KEY
 * meta-data, and the address of that service, which tests and the start launcher point at a
 * local server.
 */
public class ApiKeyLoader {
    public static String apiKey = "";
    public static String serviceUrl = "https://maps.googleapis.com";

    public final Context context;

    public ApiKeyLoader(Context context) {
        this.context = context;
    }

    /** Leaves apiKey empty, never null, when the manifest has no key. */
    public void load() {
        String key = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                key = metaData.getString("com.google.android.geo.API_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        apiKey = key == null ? "" : key.trim();
    }
}
