package app.core;

import com.google.android.gms.ads.MobileAds;
import com.zenratia.city.distance.StartActivity;

/**
 * Starts the ads SDK off the main thread.
 */
public class AdsInitializer extends Thread {
    public final StartActivity activity;

    public AdsInitializer(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MobileAds.initialize(activity);
    }
}
