// Stand-in for the ads SDK's sync lock.
package app.core;

public class SyncLock {
}
