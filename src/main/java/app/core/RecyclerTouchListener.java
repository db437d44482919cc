/*
 * Detects single taps on a RecyclerView and reports the tapped child and its adapter position to a
 * RecyclerItemClickListener, without consuming the touch.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on a list item into a click with the item's adapter position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public final RecyclerItemClickListener clickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, RecyclerItemClickListener clickListener) {
        this.clickListener = clickListener;
        // Only onSingleTapUp returns true. The detector's onTouchEvent is therefore true for the
        // finger-up of a tap, not for scrolls or flings.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // A touch outside any child, or with no listener, is ignored. The detector is given the
        // event only after those checks pass.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(event)) {
            clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Always false, so the RecyclerView keeps its own scrolling and touch handling. The tap is
        // observed, not taken.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
