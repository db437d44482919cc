// Stand-in for the ads SDK's ad tracker provider.
package app.core;

public class AdTrackerProvider {
    public AdTracker provide() {
        return null;
    }
}
