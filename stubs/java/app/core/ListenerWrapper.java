// Stand-in for the ads SDK's wrapper around a listener binder.
package app.core;

public class ListenerWrapper {
    public ListenerWrapper(ListenerInterface listener) {
    }
}
