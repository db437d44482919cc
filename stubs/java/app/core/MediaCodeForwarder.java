// Stand-in for the ads SDK's media code forwarder.
package app.core;

public class MediaCodeForwarder implements ListenerUtils.Action {
    public MediaCodeForwarder(int code) {
    }

    @Override
    public void run(Object listener) {
    }
}
