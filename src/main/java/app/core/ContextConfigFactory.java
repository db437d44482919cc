/*
 * Builds a fresh ConfigOptions on each create call from a context and a config's options, each
 * taken from its provider; the module argument is not kept.
 */
package app.core;

import android.content.Context;

public final class ContextConfigFactory implements Factory<ConfigOptions> {

    public final Provider<Context> contextProvider;
    public final Provider<ConfigData> configProvider;

    public ContextConfigFactory(ContextModule module, Provider<Context> contextProvider, Provider<ConfigData> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final ConfigOptions create() {
        // The casts need the concrete AppContextProvider and ConfigDataProvider types; any other
        // Provider throws ClassCastException.
        Context context = ((AppContextProvider) contextProvider).provideContext();
        ConfigData config = ((ConfigDataProvider) configProvider).provideConfig();
        return new ConfigOptions(context, config.options);
    }

}
