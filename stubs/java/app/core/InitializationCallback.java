// Stand-in for the ads SDK's initialization callback.
package app.core;

public interface InitializationCallback {
}
