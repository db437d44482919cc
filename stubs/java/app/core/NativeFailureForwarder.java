// Stand-in for the ads SDK's native failure forwarder.
package app.core;

public class NativeFailureForwarder implements ListenerUtils.Action {
    public NativeFailureForwarder(AdResult result, String message, String domain) {
    }

    @Override
    public void run(Object listener) {
    }
}
