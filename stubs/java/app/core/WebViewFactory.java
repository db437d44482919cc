// Stand-in for the ads SDK's web view factory.
package app.core;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public interface WebViewFactory {
    View createOverlayView(FrameLayout frame, WindowManager windowManager) throws WebViewUnavailableException;
}
