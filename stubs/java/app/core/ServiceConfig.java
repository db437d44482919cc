// Stand-in for the ads SDK's service config.
package app.core;

public class ServiceConfig {
}
