// Stand-in for the ads SDK's environment signal source.
package app.core;

public class EnvironmentSignalSource {
    public EnvironmentSignalSource(RequestEnvironment environment) {
    }
}
