// Stand-in for the ads SDK's session config provider.
package app.core;

public class SessionConfigProvider {
    public SessionConfig create() {
        return null;
    }
}
