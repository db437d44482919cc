// Stand-in for the ads SDK's result consumer callback.
package app.core;

public interface ConsumerCallback<T> {
    void accept(T value);

    void onFailure(Throwable error);
}
