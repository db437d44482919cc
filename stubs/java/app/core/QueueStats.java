// Stand-in for the ads SDK's ad request queue statistics.
package app.core;

public class QueueStats {
    public long lastPollAt;
    public int pollCount;
    public int servedCount;
    public int evictedCount;
    public final Detail detail = new Detail();

    public static class Detail {
        public boolean served;
        public int expired;
    }
}
