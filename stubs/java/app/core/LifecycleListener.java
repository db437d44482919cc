// Stand-in for the ads SDK's lifecycle listener.
package app.core;

public interface LifecycleListener {
    void onLifecycleStop();
}
