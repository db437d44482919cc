// Stand-in for the ads SDK's close notifier.
package app.core;

public interface CloseNotifier {
    void notifyClosed();
}
