// Stand-in for the ads SDK's network module.
package app.core;

public class NetworkModule {
    public NetworkModule(NetworkConfig config) {
    }
}
