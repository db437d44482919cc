/*
 * Overrides complete and fail to delegate straight to SettableFutureBase and return its boolean
 * result, and the value passed to complete may be null.
 */
package app.core;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ValueFuture<V> extends SettableFutureBase<V> {
    @Override
    public final boolean complete(@NullableDecl V value) {
        return super.complete(value);
    }

    @Override
    public final boolean fail(Throwable error) {
        return super.fail(error);
    }
}
