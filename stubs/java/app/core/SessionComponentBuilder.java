// Stand-in for the ads SDK's session component builder.
package app.core;

public class SessionComponentBuilder {
    public SessionModule sessionModule;
    public ConfigOptions configOptions;
    public AuthConfig authConfig;
    public EventsModule eventsModule;
    public NetworkModule networkModule;
    public BackgroundModule backgroundModule;

    public Object build() {
        return null;
    }
}
