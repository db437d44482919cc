// Stand-in for the ads SDK's payload source.
package app.core;

public interface PayloadSource<T> {
    FutureResult<T> getFuture();
}
