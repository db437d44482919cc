/*
 * Responds to a focus event by asking the host's view to scroll to the left and top of the event's
 * bounds.
 */
package app.core;

import android.graphics.Rect;

public final class FocusScrollListener implements FocusListener {
    public final ComponentHolder host;

    @Override
    public final void applyFocusScroll(FocusEvent event) {
        ViewHandle handle = host.getViewHandle();
        // The host's view handle must be a ComponentRenderer, or the cast below throws
        // ClassCastException.
        Rect target = event.bounds;
        ((ComponentRenderer) handle).scrollTo(target.left, target.top, false);
    }

    public FocusScrollListener(ComponentHolder host) {
        this.host = host;
    }
}
