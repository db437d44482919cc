// Stand-in for the ads SDK's config options module.
package app.core;

public class ConfigOptionsModule {
    public ConfigOptions options;
}
