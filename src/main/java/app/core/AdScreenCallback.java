package app.core;

/**
 * Callbacks of a full-screen ad while it is shown; screens override the ones they need.
 */
public abstract class AdScreenCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdDisplayError adError) {
    }

    public void onAdShown() {
    }
}
