/*
 * Immutable holder that pairs an Executor with a ResultCallback.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
  public final Executor executor;
  public final ResultCallback callback;

  public ExecutorConfig(Executor executor, ResultCallback callback) {
    this.executor = executor;
    this.callback = callback;
  }
}
