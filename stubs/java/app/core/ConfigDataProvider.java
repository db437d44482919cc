// Stand-in for the ads SDK's config data provider.
package app.core;

public class ConfigDataProvider {
    public ConfigData provideConfig() {
        return null;
    }
}
