/*
 * A ScrollView whose scrolling can be switched off at runtime. While scrollingEnabled is false,
 * both touch hooks return false, so the view neither intercepts gestures meant for its children
 * nor scrolls on its own touches; while it is true, ScrollView handles both as usual.
 */
package com.zenratia.city.distance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    /**
     * Read on every touch event, so a change takes effect from the next event.
     */
    public boolean scrollingEnabled = true;

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If scrolling is enabled, use default behavior
        if (scrollingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If scrolling is enabled, use default behavior
        if (scrollingEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setEnableScrolling(boolean enabled) {
        scrollingEnabled = enabled;
    }

}
