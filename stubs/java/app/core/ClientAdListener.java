// Stand-in for the ads SDK's client ad listener.
package app.core;

public abstract class ClientAdListener {
    public abstract void onAdEvent(AdEvent event);

    public abstract void onAdMetadata(AdEvent event);

    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(AdResult result, String message, String domain);

    public abstract void setParent(ChainableRelay relay);

    public abstract void onAdRequested(RequestDetails request);

    public abstract void onAdImpression();

    public abstract void onAdDismissed();

    public abstract void onAdPaused();

    public abstract void onAdClosed();

    public abstract void onAdPlayed();

    public abstract void onAdResumed();
}
