// Stand-in for the ads SDK's events module.
package app.core;

public class EventsModule {
    public EventsModule(Object events) {
    }
}
