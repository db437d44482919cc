/*
 * TaskResult holding a fixed value and a task reference. The task field stays public and can be
 * reassigned.
 */
package app.core;

public final class ResultPair implements TaskResult
{
	public final Object value;
	public PendingTask task;

	public ResultPair(Object value, PendingTask task)
	{
		this.value = value;
		this.task = task;
	}

	public final Object getValue()
	{
		return this.value;
	}

	public final PendingTask getTask()
	{
		return this.task;
	}
}
