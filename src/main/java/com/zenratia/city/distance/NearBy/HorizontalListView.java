/*
 * Shows adapter items in one horizontally scrolling row, creating views only for the items that
 * overlap the visible width. Every touch goes to a GestureDetector, whose scroll and fling
 * callbacks change scrollX and request a layout. onLayout then clamps scrollX and turns the change
 * since the last pass into a pixel shift. It recycles children that leave either edge into
 * recycledViews, adds adapter views to fill gaps at the edges, and lays the children out left to
 * right from firstChildX. leftIndex and rightIndex bracket the adapter positions on screen, and
 * fields changed by gestures, data callbacks and layout are guarded by the view's own monitor.
 */
package com.zenratia.city.distance.NearBy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Silences lint's warning about objects allocated during layout, such as the Runnable posted from
 * onLayout.
 */
@SuppressLint("DrawAllocation")
public class HorizontalListView extends AdapterView<ListAdapter> {

	/**
	 * Set by the data observer and consumed by the next onLayout, which rebuilds every child from
	 * scratch.
	 */
	public boolean dataChanged = false;
	/**
	 * Scroll offset at the end of the last layout pass, while scrollX is the wanted offset; their
	 * difference is the shift applied in the next pass.
	 */
	public int oldScrollX;
	public int scrollX;
	public ListAdapter adapter;
	/**
	 * Adapter position just left of the first child, or -1 while item 0 is shown; child i shows
	 * position leftIndex + 1 + i.
	 */
	public int leftIndex = -1;
	/**
	 * Adapter position of the next item to add on the right, one past the last child.
	 */
	public int rightIndex = 0;
	/**
	 * Stays unbounded until the last adapter item has been added, so flings and clamping have no
	 * right limit before then.
	 */
	public int maxScrollX = Integer.MAX_VALUE;
	/**
	 * Left x of the first child in this view's coordinates; it is 0 or negative while that child
	 * is partly scrolled off.
	 */
	public int firstChildX = 0;
	public Scroller scroller;
	public GestureDetector gestureDetector;
	/**
	 * Views removed at either edge wait here and are passed to getView as convertView; poll gives
	 * null when the queue is empty, so the adapter must then inflate a view.
	 */
	public Queue<View> recycledViews = new LinkedList<>();
	public OnItemSelectedListener onItemSelectedListener;
	public OnItemClickListener onItemClickListener;
	public static final int DEFAULT_INDEX = 0;

	public DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Only the flag is set here; the rebuild waits for onLayout, which runs under the same
			// lock.
			synchronized (HorizontalListView.this) {
				dataChanged = true;
			}
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			synchronized (HorizontalListView.this) {
				// Unlike onChanged, the children are cleared at once and the list goes back to
				// offset 0, keeping no scroll position.
				reset();
				removeAllViewsInLayout();
				requestLayout();
			}
			invalidate();
			requestLayout();
		}
	};

	public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true consumes the down event, so the detector keeps getting the rest of
			// the gesture.
			return handleDown();
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			synchronized (HorizontalListView.this) {
				// distanceX is positive when the finger moves left, which raises scrollX and
				// shifts content left; clamping waits for onLayout.
				scrollX += (int) distanceX;
			}
			requestLayout();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return fling(velocityX);
		}
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Only the first child whose bounds hold the tap is reported, to both listeners, as
			// adapter position leftIndex + 1 + i.
			for (int i = 0; i < getChildCount(); i++) {

				View child = getChildAt(i);
				if (isEventWithinView(e, child)) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(HorizontalListView.this, child, leftIndex + 1 + i, adapter.getItemId(leftIndex + 1 + i));
					}

					if (onItemSelectedListener != null) {
						onItemSelectedListener.onItemSelected(HorizontalListView.this, child, leftIndex + 1 + i, adapter.getItemId(leftIndex + 1 + i));
					}

					break;
				}
			}

			return true;
		}

		/**
		 * Whether the provided motion event lies within the view's bounds.
		 */
		private boolean isEventWithinView(final MotionEvent e, final View child) {

			final Rect viewRect = new Rect();

			final int childTop = child.getTop();
			final int childBottom = child.getBottom();
			final int childLeft = child.getLeft();
			final int childRight = child.getRight();

			// Child bounds are in this view's coordinates, the same space as the event's x and y.
			viewRect.set(childLeft, childTop, childRight, childBottom);

			return viewRect.contains((int) e.getX(), (int) e.getY());
		}
	};
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Creates the Scroller and GestureDetector, which the touch handling and onLayout use
		// without null checks.
		reset();
	}

	public boolean handleDown() {
		// Stops any running fling, so a touch halts the list where it is.
		scroller.forceFinished(true);
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// No touch is dispatched to children, so items react to taps only through
		// onSingleTapConfirmed.
		return gestureDetector.onTouchEvent(ev);
	}

	public boolean fling(float velocityX) {
		synchronized (HorizontalListView.this) {
			// Velocity is negated because a rightward fling, with positive velocityX, must lower
			// scrollX. The fling is held to 0..maxScrollX, and onLayout reads its position on each
			// pass.
			scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
		}
		requestLayout();
		return true;
	}

	public final void addAndMeasureChild(View child, int viewPos) {

		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}

		// preventRequestLayout is true, so adding a child during onLayout does not start another
		// layout pass.
		addViewInLayout(child, viewPos, params, true);
		// Each child may be at most the list's own size; viewPos 0 prepends the child and -1
		// appends it.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

    /**
     * Edges come from the current children before the shift dx; with no children both edges start
     * at 0.
     */
    public final void fillList(final int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListLeft(int leftEdge, final int dx) {
        // A positive leftEdge + dx means a gap opens at the left. Each added view moves
        // firstChildX left by its width, so the existing children keep their place. Example:
        // leftEdge 0, dx 40 and widths of 30 add two items, since 40 > 0 and 10 > 0, then -20
        // stops.
        while (leftEdge + dx > 0 && leftIndex >= 0) {
            View child = adapter.getView(leftIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftIndex--;
            firstChildX -= child.getMeasuredWidth();
        }
    }

    private void fillListRight(int rightEdge, final int dx) {
        while (rightEdge + dx < getWidth() && rightIndex < adapter.getCount()) {

            View child = adapter.getView(rightIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();

            if (rightIndex == adapter.getCount() - 1) {
                // The scroll limit is known only once the last item is placed. For example, with
                // oldScrollX 100, rightEdge 900 and width 480, maxScrollX is 520.
                // Items that together are narrower than the view give 0, so they stay put.
                maxScrollX = Math.max(0, oldScrollX + rightEdge - getWidth());
            }

            rightIndex++;

        }
    }

	public final synchronized void reset() {
		leftIndex = -1;
		rightIndex = 0;
		firstChildX = 0;
		oldScrollX = 0;
		scrollX = 0;
		maxScrollX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), gestureListener);
	}

	public final void removeNonVisibleChildren(final int dx) {
		View child = getChildAt(0);
		// A child whose right edge is at or left of 0 after the shift is fully hidden; firstChildX
		// moves past it so the next child keeps its position.
		while (child != null && child.getRight() + dx <= 0) {
			firstChildX += child.getMeasuredWidth();
			recycledViews.offer(child);
			removeViewInLayout(child);
			leftIndex++;
			child = getChildAt(0);
		}

		child = getChildAt(getChildCount() - 1);
		// A child starting at or beyond the width after the shift is hidden; rightIndex steps back
		// so that item is fetched again when it scrolls into view.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycledViews.offer(child);
			removeViewInLayout(child);
			rightIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	@Override
	public synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (adapter == null) {
			return;
		}

		if (dataChanged) {
			// reset zeroes oldScrollX, so restoring only scrollX makes dx equal to minus the old
			// offset; the rebuild from item 0 is then shifted back to where the list was.
			int oldCurrentX = oldScrollX;
			reset();
			removeAllViewsInLayout();
			scrollX = oldCurrentX;
			dataChanged = false;
		}

		// While a fling runs, its current position replaces scrollX.
		if (scroller.computeScrollOffset()) {
			scrollX = scroller.getCurrX();
		}

		// Hitting either limit also ends the fling.
		if (scrollX < 0) {
			scrollX = 0;
			scroller.forceFinished(true);
		}

		if (scrollX > maxScrollX) {
			scrollX = maxScrollX;
			scroller.forceFinished(true);
		}

		// Example: oldScrollX 100 and scrollX 130 give dx -30, so every child moves 30 px left.
		int dx = oldScrollX - scrollX;

		removeNonVisibleChildren(dx);
		fillList(dx);
		if (getChildCount() > DEFAULT_INDEX) {

			// Children sit edge to edge from the shifted firstChildX along the top, using their
			// measured sizes.
			firstChildX += dx;
			int childLeft = firstChildX;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childRight = childLeft + child.getMeasuredWidth();
				int childTop = 0;
				int childBottom = childTop + child.getMeasuredHeight();
				child.layout(childLeft, childTop, childRight, childBottom);
				childLeft = childRight;
			}
		}

		oldScrollX = scrollX;

		// Until the fling ends, each pass posts another layout request, which drives the animation
		// frame by frame.
		if (!scroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Moving the observer keeps the old adapter from triggering layouts of this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(dataSetObserver);
		synchronized (HorizontalListView.this) {
			reset();
			removeAllViewsInLayout();
			requestLayout();
		}
	}

	@Override
	public void setSelection(int position) {
	}

}
