/*
 * Factory that builds a new ContextService on each get call. It casts the two providers to
 * ContextProviderImpl and ServiceConfigProvider, so a provider of any other class causes a
 * ClassCastException.
 */
package app.core;

import android.content.Context;

public final class ContextServiceProvider implements InstanceFactory {
  public final Provider<Context> contextProvider;

  public final Provider<ServiceConfig> configProvider;

  public ContextServiceProvider(
      Provider<Context> contextProvider,
      Provider<ServiceConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    Context context = ((ContextProviderImpl) contextProvider).getContext();
    ServiceConfig config = ((ServiceConfigProvider) configProvider).get();
    return new ContextService(context, config);
  }
}
