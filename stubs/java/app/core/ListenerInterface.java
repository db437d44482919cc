// Stand-in for the ads SDK's listener binder interface.
package app.core;

public interface ListenerInterface {
}
