// Stand-in for the ads SDK's overlay failure forwarder.
package app.core;

public class OverlayFailureForwarder implements ListenerUtils.Action {
    public OverlayFailureForwarder(AdResult result, String message, String domain) {
    }

    @Override
    public void run(Object listener) {
    }
}
