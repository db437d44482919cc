/*
 * Fans ad lifecycle callbacks out to optional listeners. Each listener sits in its own
 * AtomicReference and is reached through ListenerUtils.dispatch, with a forwarder object or a
 * method reference. Relays can be chained: once setParent installs a parent, every callback goes
 * up to it, and neither this relay's listeners nor its CloseNotifier hear it. Each callback
 * reaches a fixed set of listener slots in a fixed order; for example, dismissal goes to reward
 * listeners, then media listeners, then reward listeners again for afterDismissed.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ListenerRelay extends ClientAdListener implements AdLifecycleListener, AdShowListener, AdRewardListener, AdFailureListener, AdMetadataListener, ChainableRelay {
    public final CloseNotifier notifier;
    /**
     * Each AtomicReference holds at most one listener of its type.
     */
    public final AtomicReference<ClientAdListener> clientListeners = new AtomicReference<>();
    public final AtomicReference<AdLoadListener> adLoadListeners = new AtomicReference<>();
    public final AtomicReference<RewardListener> rewardListeners = new AtomicReference<>();
    public final AtomicReference<MediaListener> mediaListeners = new AtomicReference<>();
    public final AtomicReference<NativeListener> nativeListeners = new AtomicReference<>();
    public final AtomicReference<OverlayListener> overlayListeners = new AtomicReference<>();
    public final AtomicReference<TargetingListener> targetingListeners = new AtomicReference<>();
    /**
     * When non-null, every callback is forwarded here instead. setParent casts its argument, so it
     * accepts only a ListenerRelay or null without ClassCastException.
     */
    public ListenerRelay parent = null;

    public ListenerRelay(CloseNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void onAdEvent(final AdEvent adEvent) {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdEvent(adEvent);
            return;
        }
        // Two separate dispatches go to the same reward slot, first forwarding the event and then
        // notifying with it.
        ListenerUtils.dispatch(rewardListeners, new RewardEventForwarder(adEvent));
        ListenerUtils.dispatch(rewardListeners, new RewardEventNotifier(adEvent));
    }

    @Override
    public final void onAdMetadata(AdEvent adEvent) {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdMetadata(adEvent);
            return;
        }
        // The whole event goes to the load listener first, then its code is passed to both the
        // load and the media forwarders.
        int code = adEvent.code;
        ListenerUtils.dispatch(adLoadListeners, new MetadataForwarder(adEvent));
        ListenerUtils.dispatch(adLoadListeners, new LoadCodeForwarder(code));
        ListenerUtils.dispatch(mediaListeners, new MediaCodeForwarder(code));
    }

    @Override
    public final void onAdLoaded() {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdLoaded();
        } else {
            // The client listener slot is used only for loaded events.
            ListenerUtils.dispatch(clientListeners, ClientAdListener::onAdLoaded);
        }
    }

    @Override
    public final void onAdFailedToLoad(AdResult item, String message, String domain) {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdFailedToLoad(item, message, domain);
            return;
        }
        // Failure details go to four slots. The reward and media forwarders get only the result
        // item, while the native and overlay forwarders also get the message and domain.
        ListenerUtils.dispatch(rewardListeners, new RewardFailureForwarder(item));
        ListenerUtils.dispatch(nativeListeners, new NativeFailureForwarder(item, message, domain));
        ListenerUtils.dispatch(mediaListeners, new MediaFailureForwarder(item));
        ListenerUtils.dispatch(overlayListeners, new OverlayFailureForwarder(item, message, domain));
    }

    @Override
    public final void setParent(ChainableRelay relay) {
        // Passing null detaches this relay, so its own listeners receive events again.
        this.parent = (ListenerRelay) relay;
    }

    @Override
    public final void onAdRequested(final RequestDetails request) {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdRequested(request);
        } else {
            ListenerUtils.dispatch(targetingListeners, new RequestForwarder(request));
        }
    }

    @Override
    public final void onAdImpression() {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdImpression();
            return;
        }
        ListenerUtils.dispatch(adLoadListeners, AdLoadListener::onImpression);
        ListenerUtils.dispatch(mediaListeners, MediaListener::onImpression);
    }

    @Override
    public final void onAdDismissed() {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdDismissed();
            return;
        }
        ListenerUtils.dispatch(rewardListeners, RewardListener::onDismissed);
        ListenerUtils.dispatch(mediaListeners, MediaListener::onDismissed);
        // afterDismissed runs only after media listeners have seen onDismissed.
        ListenerUtils.dispatch(rewardListeners, RewardListener::afterDismissed);
    }

    @Override
    public final void onAdPaused() {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdPaused();
        } else {
            ListenerUtils.dispatch(mediaListeners, MediaListener::onPaused);
        }
    }

    @Override
    public final void onAdClosed() {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdClosed();
            return;
        }
        // The notifier is told before any listener, and only when no parent is set.
        notifier.notifyClosed();
        ListenerUtils.dispatch(rewardListeners, RewardListener::onClosed);
        ListenerUtils.dispatch(mediaListeners, MediaListener::onClosed);
    }

    @Override
    public final void onAdPlayed() {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdPlayed();
        } else {
            ListenerUtils.dispatch(mediaListeners, MediaListener::onPlayed);
        }
    }

    @Override
    public final void onAdResumed() {
        ListenerRelay relay = this.parent;
        if (relay != null) {
            relay.onAdResumed();
        } else {
            ListenerUtils.dispatch(mediaListeners, MediaListener::onResumed);
        }
    }
}
