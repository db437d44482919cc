// Stand-in for the ads SDK's ad component built from its modules.
package app.core;

import android.content.Context;

public class AdComponent {
    public AdComponent(RequestOptions requestOptions, ResponseOptions responseOptions, RenderOptions renderOptions, AssetLoader assetLoader, ImageLoader imageLoader, Context context, AdTracker tracker, AdEventEmitter eventEmitter, AdSettings settings) {
    }
}
