// Stand-in for the ads SDK's native listener.
package app.core;

public interface NativeListener {
}
