/*
 * Keeps a queue of futures submitted ahead of time, so callers get work that has already started.
 * fillPool tops the queue up to the requested count. take first tops it up to at least one and
 * then removes the oldest future, so it never returns null.
 */
package app.core;

import java.util.Deque;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

import javax.annotation.concurrent.GuardedBy;

public final class PrefetchPool<T>
{
	public final FutureExecutor executor;
	@GuardedBy("this")
	public final Deque<FutureResult<T>> pool = new LinkedBlockingDeque();
	public final Callable<T> callable;

	public PrefetchPool(Callable<T> callable, FutureExecutor executor)
	{
		this.callable = callable;
		this.executor = executor;
	}

	public final synchronized void fillPool(int size)
	{
		// A size at or below the queue's length gives a count of zero or less, so nothing is
		// submitted and nothing is removed.
		int missingFutures = size - this.pool.size();

		for (int i = 0; i < missingFutures; ++i)
		{
			this.pool.add(this.executor.submit(this.callable));
		}

		return;
	}

	public final synchronized FutureResult<T> take()
	{
		this.fillPool(1);
		return this.pool.poll();
	}
}
