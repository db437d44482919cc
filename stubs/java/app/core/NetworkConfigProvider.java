// Stand-in for the ads SDK's network config provider.
package app.core;

public class NetworkConfigProvider {
    public NetworkConfig get() {
        return null;
    }
}
