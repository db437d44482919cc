// Stand-in for the ads SDK's executor that returns futures.
package app.core;

import java.util.concurrent.Callable;

public class FutureExecutor {
    public <T> FutureResult<T> submit(Callable<T> task) {
        return null;
    }
}
