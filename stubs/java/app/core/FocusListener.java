// Stand-in for the ads SDK's focus listener.
package app.core;

public interface FocusListener {
    void applyFocusScroll(FocusEvent event);
}
