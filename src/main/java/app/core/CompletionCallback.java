package app.core;

/** Clears the queue's pending task when it completes; on success the queue drains its next item. */
public final class CompletionCallback implements FutureCallback<Void> {
  public final ItemQueue queue;
  public final QueueItem item;

  public CompletionCallback(ItemQueue queue, QueueItem item) {
    this.queue = queue;
    this.item = item;
  }

  @Override
  public void onSuccess(Void result) {
    synchronized (queue) {
      queue.pendingTask = null;
      // The finished item is not re-queued. Draining only resumes while state is 1.
      if (queue.state == 1) {
        queue.drain();
      }
    }
  }

  @Override
  public void onFailure(Throwable t) {
    synchronized (queue) {
      // On failure the item is not re-queued.
      queue.pendingTask = null;
    }
  }
}
