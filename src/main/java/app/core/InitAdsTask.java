package app.core;

import com.zenratia.city.distance.SplashActivity;

/**
 * Runs after the splash delay: asks for the start-up ad, or schedules the start screen.
 */
public class InitAdsTask implements Runnable {
    public final SplashActivity activity;

    public InitAdsTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.requestConsent(activity);
    }
}
