// Stand-in for the ads SDK's ad load success handler.
package app.core;

public class LoadSuccessHandler {
    public LoadSuccessHandler(AdFutureHolder<?> holder, AdLoaderRequest<?> request, AdLoadContext context, AdRequestOptions options) {
    }
}
