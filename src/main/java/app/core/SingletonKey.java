/*
 * Key type whose instances all compare equal and share one constant hash code, so every instance
 * acts as the same key in hash-based collections.
 */
package app.core;

public final class SingletonKey {

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof SingletonKey)) {
            return false;
        }

        ((SingletonKey) object).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return (int) -9223372034707292160L * 29791;
    }
}
