package app.core;

import com.zenratia.city.distance.SplashActivity;

/**
 * Opens the start screen when the start-up ad is still loading after the timeout.
 */
public class TimeoutTask implements Runnable {
    public final SplashActivity activity;

    public TimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isLoading) {
            SplashActivity.goToStart(activity);
        }
    }
}
