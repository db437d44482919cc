// Stand-in for the ads SDK's focus event.
package app.core;

import android.graphics.Rect;

public class FocusEvent {
    public Rect bounds;
}
