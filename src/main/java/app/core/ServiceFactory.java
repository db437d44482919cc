/*
 * Builds a CompositeService from a primary service supplied by its provider and a secondary
 * service made by its module. Each get call builds a new composite.
 */
package app.core;

public final class ServiceFactory implements InstanceFactory {

    public final InstanceProvider<PrimaryService> primaryProvider;
    public final InstanceProvider<SecondaryService> secondaryProvider;

    @Override
    public Object get() {
        PrimaryService primaryService = primaryProvider.provide();
        // The cast requires the secondary provider to be a SecondaryServiceModule; any other
        // provider throws ClassCastException here.
        SecondaryService secondaryService = ((SecondaryServiceModule) secondaryProvider).create();
        return new CompositeService(primaryService, secondaryService);
    }

    public ServiceFactory(final InstanceProvider<PrimaryService> primaryProvider, final InstanceProvider<SecondaryService> secondaryProvider)
    {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }
}
