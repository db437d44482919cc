// Stand-in for the ads SDK's request settings provider.
package app.core;

public class RequestSettingsProvider {
    public RequestSettings provideSettings() {
        return null;
    }
}
