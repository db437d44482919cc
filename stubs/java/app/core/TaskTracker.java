// Stand-in for the ads SDK's task tracker.
package app.core;

public class TaskTracker {
}
