// Stand-in for the ads SDK's native ad view controller.
package app.core;

import android.view.MotionEvent;
import android.view.View;
import java.lang.ref.WeakReference;
import java.util.Map;
import org.json.JSONObject;

public interface AdViewController {
    void onTouch(View view, MotionEvent event);

    Map<String, WeakReference<View>> getViewMap();

    void onClick(View view);

    JSONObject toJson();
}
