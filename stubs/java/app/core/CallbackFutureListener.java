// Stand-in for the ads SDK's listener that hands a future result to a callback.
package app.core;

public class CallbackFutureListener<T> implements Runnable {
    public CallbackFutureListener(FutureResult<T> future, ConsumerCallback<?> callback) {
    }

    @Override
    public void run() {
    }
}
