// Stand-in for the ads SDK's render options provider.
package app.core;

public class RenderOptionsProvider {
    public OptionsModule module;
}
