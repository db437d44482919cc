// Stand-in for the ads SDK's result listener.
package app.core;

public interface ResultListener<T> {
    void onResult(T result);
}
