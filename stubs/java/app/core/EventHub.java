// Stand-in for the ads SDK's event hub.
package app.core;

public class EventHub {
    public Object handler;
}
