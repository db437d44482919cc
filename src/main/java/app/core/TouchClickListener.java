/*
 * Adapts a native ad view's touch, click and signal requests to an AdViewController. Touches are
 * passed on with no view, and signals come from the controller's JSON. A click is reported on the
 * root view group only if a registered view matches a clickable key.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class TouchClickListener implements NativeAdInteraction {
    public final AdViewController listener;
    public final ViewGroup root;

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        this.listener.onTouch(null, motionEvent);
    }

    @Override
    public final void checkForClick() {
        List<String> keys = NativeAdViews.clickableKeys;
        ViewGroup viewGroup = this.root;
        AdViewController controller = this.listener;
        Map<String, WeakReference<View>> views = controller.getViewMap();
        // With no view map nothing happens. The first matching key triggers one onClick and ends
        // the loop, so several matches still give a single click.
        if (views != null) {
            int size = keys.size();
            int i = 0;
            while (i < size) {
                String key = keys.get(i);
                i++;
                if (views.get(key) != null) {
                    this.listener.onClick(viewGroup);
                    return;
                }
            }
        }
    }

    @Override
    public final JSONObject getSignals() {
        return this.listener.toJson();
    }

    public TouchClickListener(AdViewController listener, ViewGroup root) {
        this.listener = listener;
        this.root = root;
    }
}
