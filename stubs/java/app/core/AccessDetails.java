// Stand-in for the ads SDK's access-details message.
package app.core;

public class AccessDetails {
    public static MessageBuilder newBuilder() {
        return new MessageBuilder();
    }

    public static void setStale(Object message, boolean stale) {
    }

    public static void setAccessCount(Object message, int accessCount) {
    }
}
