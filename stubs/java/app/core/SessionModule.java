// Stand-in for the ads SDK's session module.
package app.core;

public class SessionModule {
    public SessionModule(SessionConfig config) {
    }
}
