/*
 * Wraps a ListenableFuture together with a key and a name. Every future operation (listeners,
 * cancel, both forms of get, and the status checks) passes straight to the delegate, so
 * completion, cancellation and results all belong to the delegate. Only toString differs: it gives
 * the name plus this wrapper's identity hash, so two wrappers with the same name usually print
 * differently.
 */
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NamedFuture<E, V> implements ListenableFuture<V> {
  public final E key;
  public final String name;
  public final ListenableFuture<V> delegate;

  public NamedFuture(
      E key,
      String name,
      ListenableFuture<V> delegate) {
    this.key = key;
    this.name = name;
    this.delegate = delegate;
  }

  @Override public void addListener(Runnable listener, Executor executor) {
    delegate.addListener(listener, executor);
  }

  @Override public boolean cancel(boolean mayInterruptIfRunning) {
    return delegate.cancel(mayInterruptIfRunning);
  }

  @Override public V get() throws InterruptedException, ExecutionException {
    return delegate.get();
  }

  @Override public V get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  @Override public boolean isCancelled() {
    return delegate.isCancelled();
  }

  @Override public boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public String toString() {
    return name + "@" + System.identityHashCode(this);
  }
}
