// Stand-in for the ads SDK's ad request forwarder.
package app.core;

public class RequestForwarder implements ListenerUtils.Action {
    public RequestForwarder(RequestDetails request) {
    }

    @Override
    public void run(Object listener) {
    }
}
