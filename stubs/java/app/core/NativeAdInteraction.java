// Stand-in for the ads SDK's native ad interaction.
package app.core;

import android.view.MotionEvent;
import org.json.JSONObject;

public interface NativeAdInteraction {
    void onTouchEvent(MotionEvent event);

    void checkForClick();

    JSONObject getSignals();
}
