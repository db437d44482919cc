// Stand-in for the ads SDK's reward failure forwarder.
package app.core;

public class RewardFailureForwarder implements ListenerUtils.Action {
    public RewardFailureForwarder(AdResult result) {
    }

    @Override
    public void run(Object listener) {
    }
}
