/*
 * Passes a preset result through once a non-null web view arrives, and fails with
 * InternalAdException code 1 when it is null.
 */
package app.core;

public final class ImageAdWebViewExtractor implements AsyncTransform {
    public final FutureResult result;

    public ImageAdWebViewExtractor(FutureResult result) {
        this.result = result;
    }

    @Override
    public final FutureResult extract(Object obj) throws InternalAdException {
        if ((AdWebView) obj != null) {
            return this.result;
        }
        throw new InternalAdException(1, "Retrieve Web View from image ad response failed.");
    }
}
