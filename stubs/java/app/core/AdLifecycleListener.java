// Stand-in for the ads SDK's ad lifecycle listener.
package app.core;

public interface AdLifecycleListener {
}
