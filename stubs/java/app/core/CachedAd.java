// Stand-in for the ads SDK's cached ad.
package app.core;

public class CachedAd {
    public Holder adHolder;

    public static class Holder {
        public Listener listener;
    }

    public interface Listener {
        void onEvent(CacheEventWrapper event);
    }
}
