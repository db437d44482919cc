// Stand-in for the ads SDK's task scheduler.
package app.core;

import java.util.concurrent.Executor;

public class TaskScheduler {
    public TaskScheduler(Executor executor, TaskSource source, TaskTracker tracker) {
    }
}
