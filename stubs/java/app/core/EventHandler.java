// Stand-in for the ads SDK's event handler.
package app.core;

public class EventHandler {
    public Object statusListener;
}
