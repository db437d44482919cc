/*
 * Creates a new RequestHandler on each get() call from the context provider and the settings
 * provider.
 */
package app.core;

public final class RequestHandlerFactory implements ComponentFactory {
    public final ComponentProvider<RequestContext> contextProvider;
    public final ComponentProvider<RequestSettings> settingsProvider;

    public RequestHandlerFactory(ComponentProvider<RequestContext> contextProvider, ComponentProvider<RequestSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // The settings provider must be a RequestSettingsProvider; any other implementation fails
        // here with ClassCastException.
        return new RequestHandler(this.contextProvider.get(), ((RequestSettingsProvider) this.settingsProvider).provideSettings());
    }
}
