// Stand-in for the ads SDK's reward event forwarder.
package app.core;

public class RewardEventForwarder implements ListenerUtils.Action {
    public RewardEventForwarder(AdEvent event) {
    }

    @Override
    public void run(Object listener) {
    }
}
