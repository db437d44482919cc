// Stand-in for the ads SDK's queued ad request.
package app.core;

public class QueuedItem<T> {
    public long enqueuedAt;
}
