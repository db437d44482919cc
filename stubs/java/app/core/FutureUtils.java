// Stand-in for the ads SDK's future helpers.
package app.core;

import java.util.concurrent.Executor;

public class FutureUtils {
    public static <T> FutureResult<T> immediate(T value) {
        return null;
    }

    public static <T> FutureResult<T> transformAsync(FutureResult<?> input, Object function, Executor executor) {
        return null;
    }

    public static <T> FutureResult<T> catching(FutureResult<?> input, Class<?> exceptionType, Object fallback, Executor executor) {
        return null;
    }

    public static void addCallback(FutureResult<?> future, Object callback, Executor executor) {
    }
}
