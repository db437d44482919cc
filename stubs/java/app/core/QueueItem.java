// Stand-in for the ads SDK's serial queue item.
package app.core;

public class QueueItem {
}
