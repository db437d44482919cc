// Stand-in for Guava's settable future base.
package app.core;

import java.util.concurrent.CompletableFuture;

public class SettableFutureBase<V> extends CompletableFuture<V> {
    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }
}
