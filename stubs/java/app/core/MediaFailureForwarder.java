// Stand-in for the ads SDK's media failure forwarder.
package app.core;

public class MediaFailureForwarder implements ListenerUtils.Action {
    public MediaFailureForwarder(AdResult result) {
    }

    @Override
    public void run(Object listener) {
    }
}
