// Stand-in for the ads SDK's ad loader request.
package app.core;

import android.os.Bundle;

public class AdLoaderRequest<T> {
    public Loader loader;

    public interface Loader {
        FutureResult<?> load(String adUnit, Bundle extras);
    }
}
