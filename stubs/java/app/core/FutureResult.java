// Stand-in for the ads SDK's listenable future.
package app.core;

public interface FutureResult<T> extends ListenableFuture<T> {
}
