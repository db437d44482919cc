// Stand-in for the ads SDK's load code forwarder.
package app.core;

public class LoadCodeForwarder implements ListenerUtils.Action {
    public LoadCodeForwarder(int code) {
    }

    @Override
    public void run(Object listener) {
    }
}
