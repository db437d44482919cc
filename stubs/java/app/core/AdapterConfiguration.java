// Stand-in for the ads SDK's adapter configuration.
package app.core;

public class AdapterConfiguration {
}
