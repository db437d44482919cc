// Stand-in for the ads SDK's view handle.
package app.core;

public interface ViewHandle {
}
