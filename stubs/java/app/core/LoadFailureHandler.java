// Stand-in for the ads SDK's ad load failure handler.
package app.core;

public class LoadFailureHandler {
    public LoadFailureHandler(AdFutureHolder<?> holder, AdLoaderRequest<?> request) {
    }
}
