// Stand-in for Guava's FutureCallback.
package app.core;

public interface FutureCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}
