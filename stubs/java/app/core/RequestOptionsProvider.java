// Stand-in for the ads SDK's request options provider.
package app.core;

public class RequestOptionsProvider {
    public OptionsModule module;
}
