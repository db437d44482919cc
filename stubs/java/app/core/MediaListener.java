// Stand-in for the ads SDK's media listener.
package app.core;

public interface MediaListener {
    void onImpression();

    void onDismissed();

    void onPaused();

    void onClosed();

    void onPlayed();

    void onResumed();
}
