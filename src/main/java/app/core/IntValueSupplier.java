/*
 * Shared supplier that reads a long from FlagSupplier and narrows it to an Integer, keeping the
 * low 32 bits.
 */
package app.core;

public final class IntValueSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = AdFlags.longFlag;
        return Integer.valueOf((int) FlagSupplier.instance.get().readValue());
    }
}
