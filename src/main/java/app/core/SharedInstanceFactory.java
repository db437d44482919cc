/*
 * Returns SharedInstances.defaultInstance on every get, after passing it to
 * Preconditions.checkNotNull.
 */
package app.core;

public final class SharedInstanceFactory implements InstanceFactory {

    @Override
    public Object get() {
        SharedInstance instance = SharedInstances.defaultInstance;
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
