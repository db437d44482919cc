/*
 * Singleton supplier whose get returns value() of whatever FlagSupplier.instance.get() currently
 * yields.
 */
package app.core;

public final class DefaultLongSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE;

    static {
        INSTANCE = new DefaultLongSupplier();
    }

    @Override
    public Object get() {
        ConfigFlag<Long> flag = AdFlags.defaultLong;
        return FlagSupplier.instance.get().value();
    }
}
