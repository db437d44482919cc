// Stand-in for the ads SDK's service config provider.
package app.core;

public class ServiceConfigProvider {
    public ServiceConfig get() {
        return null;
    }
}
