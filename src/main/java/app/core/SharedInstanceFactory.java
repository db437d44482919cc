package app.core;

public final class SharedInstanceFactory implements ObjectFactory {

    @Override
    public Object get() {
        SharedInstance instance = SharedInstances.defaultInstance;
        ProvisionChecks.checkNotNull(instance);
        return instance;
    }
}
