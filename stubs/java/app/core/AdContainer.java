// Stand-in for the ads SDK's ad container.
package app.core;

import android.view.View;
import android.widget.FrameLayout;

public interface AdContainer {
    View getAdView();

    FrameLayout getOverlayFrame();
}
