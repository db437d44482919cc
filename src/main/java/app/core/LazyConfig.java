/*
 * Supplies one FlagsProvider through the static INSTANCE by wrapping a constant supplier in
 * SupplierUtils.memoize.
 */
package app.core;

public final class LazyConfig implements ValueSupplier<FlagsProvider> {
  public static final LazyConfig INSTANCE = new LazyConfig();

  public final ValueSupplier<FlagsProvider> delegate;

  public LazyConfig() {
    FlagsProviderImpl flags = new FlagsProviderImpl();
    ConstantSupplier supplier = new ConstantSupplier<>(flags);
    delegate = SupplierUtils.memoize(supplier);
  }

  @Override
  public final FlagsProvider get() {
    return delegate.get();
  }

  /**
   * Forces the shared provider to be fetched and read; it always returns true.
   */
  public static boolean ensureInitialized() {
    INSTANCE.get().read();
    return true;
  }
}
