/*
 * Shared singleton that returns the current value from FlagSupplier.instance.
 */
package app.core;

public final class ConfigFlagSupplier implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new ConfigFlagSupplier();

  @Override
  public Object get() {
    ConfigFlag<Long> configFlag = AdFlags.longFlag;
    return FlagSupplier.instance.get().value();
  }
}
