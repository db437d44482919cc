/*
 * Builds a new TaskScheduler on each get() call, taking the executor, task source and tracker from
 * their providers at that moment rather than at construction.
 */
package app.core;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements ComponentFactory {
    public final ComponentProvider<Executor> executorProvider;
    public final ComponentProvider<TaskSource> sourceProvider;
    public final ComponentProvider<TaskTracker> trackerProvider;

    public SchedulerFactory(ComponentProvider<Executor> executorProvider, ComponentProvider<TaskSource> sourceProvider, ComponentProvider<TaskTracker> trackerProvider) {
        this.executorProvider = executorProvider;
        this.sourceProvider = sourceProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // The providers are read in argument order: executor, then source, then tracker.
        return new TaskScheduler(this.executorProvider.get(), this.sourceProvider.get(), this.trackerProvider.get());
    }
}
