/*
 * Static checks that throw IllegalStateException, IllegalArgumentException or NullPointerException
 * when their condition fails, plus two null-tolerant helpers.
 */
package app.core;

/**
 * Argument and state checks that throw at once when a condition does not hold.
 */
public final class Preconditions {

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into "null" instead of throwing.
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal, and a null never equals a non-null. Otherwise the first value's
        // equals decides.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * true for null and for "". A string of spaces counts as non-empty.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Returns the same reference, so the check can wrap an argument inline.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
