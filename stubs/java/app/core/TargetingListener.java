// Stand-in for the ads SDK's targeting listener.
package app.core;

public interface TargetingListener {
}
