// Stand-in for the ads SDK's OMID ad session base.
package app.core;

public abstract class AdSessionBase {
    public abstract BinderConverter createView();

    public abstract boolean attachAdView(BinderConverter adWebView);

    public abstract String getSessionVersion();
}
