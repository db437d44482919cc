// Stand-in for the ads SDK's supplier helpers.
package app.core;

public class SupplierUtils {
    public static <T> ValueSupplier<T> memoize(ValueSupplier<T> supplier) {
        return null;
    }
}
