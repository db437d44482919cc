// Stand-in for the ads SDK's immediately failed future.
package app.core;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class FailedFuture<T> extends CompletableFuture<T> implements FutureResult<T> {
    public FailedFuture(Throwable error) {
        completeExceptionally(error);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
