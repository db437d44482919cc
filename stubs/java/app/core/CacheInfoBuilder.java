// Stand-in for the ads SDK's cache info message builder.
package app.core;

public class CacheInfoBuilder {
    public void setSource(CacheSource source) {
    }

    public void setAccess(MessageBuilder access) {
    }
}
