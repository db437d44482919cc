/*
 * Builds a new Session on each get(). It resolves the app component and four config values from
 * its providers, then passes them, along with new module objects, into a session component builder
 * obtained from the app component. It then builds that component and returns the session it
 * provides, after checking that the session is not null.
 */
package app.core;

public final class SessionProvider implements InstanceFactory {
  public final InstanceProvider<AppComponent> appProvider;

  public final InstanceProvider<SessionConfig> sessionProvider;

  public final InstanceProvider<ConfigOptions> configProvider;

  public final InstanceProvider<AuthConfig> authProvider;
  public final InstanceProvider<NetworkConfig> networkProvider;

  public SessionProvider(InstanceProvider<AppComponent> appProvider, InstanceProvider<SessionConfig> sessionProvider,
                         InstanceProvider<ConfigOptions> configProvider, InstanceProvider<AuthConfig> authProvider,
                         InstanceProvider<NetworkConfig> networkProvider) {
    this.appProvider = appProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.authProvider = authProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public final Object get() {
    AppComponent app = this.appProvider.get();

    // These casts assume the providers are the concrete module types, each read in its own way
    // (create, a field, or get); any other provider type throws ClassCastException.
    SessionConfig sessionConfig = ((SessionConfigProvider) this.sessionProvider).create();
    ConfigOptions configOptions = ((ConfigOptionsModule) this.configProvider).options;
    AuthConfig auth = ((AuthConfigModule) this.authProvider).config;
    NetworkConfig network = ((NetworkConfigProvider) this.networkProvider).get();

    SessionComponentBuilder builder = app.newSessionBuilder();
    builder.sessionModule = new SessionModule(sessionConfig);
    builder.configOptions = configOptions;
    builder.authConfig = auth;
    // The events and background modules are constructed with null arguments.
    builder.eventsModule = new EventsModule(null);
    builder.networkModule = new NetworkModule(network);
    builder.backgroundModule = new BackgroundModule(null);

    Session session = ((SessionComponent) builder.build())
        .sessionProvider.get();
    CommonUtils.ensureNotNull(session);
    return session;
  }
}
