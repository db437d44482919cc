// Stand-in for the ads SDK's reward event notifier.
package app.core;

public class RewardEventNotifier implements ListenerUtils.Action {
    public RewardEventNotifier(AdEvent event) {
    }

    @Override
    public void run(Object listener) {
    }
}
