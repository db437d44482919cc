/*
 * Creates a new EnvironmentSignalSource on each get(), wrapping the RequestEnvironment that the
 * injected provider returns at that moment.
 */
package app.core;

public final class ProviderFactory implements InstanceFactory {
  public final InstanceProvider<RequestEnvironment> environmentProvider;

  public ProviderFactory(InstanceProvider<RequestEnvironment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public final Object get() {
    RequestEnvironment environment = this.environmentProvider.get();

    return new EnvironmentSignalSource(environment);
  }
}
