// Stand-in for the ads SDK's future callback runner.
package app.core;

public class CallbackRunner<T> implements Runnable {
    public CallbackRunner(FutureResult<?> future, Object callback) {
    }

    @Override
    public void run() {
    }
}
