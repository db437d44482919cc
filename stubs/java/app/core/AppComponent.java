// Stand-in for the ads SDK's app component.
package app.core;

public class AppComponent {
    public SessionComponentBuilder newSessionBuilder() {
        return new SessionComponentBuilder();
    }
}
