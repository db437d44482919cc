// Stand-in for the Maps SDK's map object delegate.
package app.core;

public interface MapObjectDelegate {
}
