/*
 * Read access to a result value and the task it belongs to.
 */
package app.core;

public interface TaskResult
{
	Object getValue();

	PendingTask getTask();
}
