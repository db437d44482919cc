// Stand-in for the transport library's log event base.
package app.core;

public abstract class EventBase {
    public abstract long getEventTimeMs();

    public abstract Integer getEventCode();

    public abstract long getEventUptimeMs();

    public abstract byte[] getSourceExtension();

    public abstract String getSourceExtensionJsonProto3();

    public abstract long getTimezoneOffsetSeconds();

    public abstract NetworkInfo getNetworkConnectionInfo();

    public abstract static class EventBuilder {
    }
}
