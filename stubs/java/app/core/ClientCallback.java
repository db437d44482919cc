// Stand-in for the ads SDK's client callback.
package app.core;

public interface ClientCallback {
}
