/*
 * On every get(), returns value() of whatever FlagSupplier.instance currently supplies, exposed
 * through one shared instance.
 */
package app.core;

public final class FlagProvider implements ValueSupplier {
  public static final ValueSupplier instance = new FlagProvider();

  @Override
  public Object get() {
    ConfigFlag<Long> flag = AdFlags.longFlag;
    return FlagSupplier.instance.get().value();
  }

}
