// Stand-in for the ads SDK's response options provider.
package app.core;

public class ResponseOptionsProvider {
    public OptionsModule module;
}
