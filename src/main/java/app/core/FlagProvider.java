package app.core;

public final class FlagProvider implements ValueSupplier {
  public static final ValueSupplier instance = new FlagProvider();

  @Override
  public Object get() {
    // The local flag is unused; the value comes from FlagSupplier.
    Flag<Long> flag = Flags.longFlag;
    return FlagSupplier.instance.get().value();
  }

}
