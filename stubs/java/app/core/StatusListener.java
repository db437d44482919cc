// Stand-in for the ads SDK's status listener.
package app.core;

public interface StatusListener {
    void onStatus(int status);
}
