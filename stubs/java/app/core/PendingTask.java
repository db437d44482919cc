// Stand-in for the ads SDK's pending task.
package app.core;

public class PendingTask {
}
