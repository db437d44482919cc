// Stand-in for the ads SDK's network config.
package app.core;

public class NetworkConfig {
}
