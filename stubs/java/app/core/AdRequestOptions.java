// Stand-in for the ads SDK's ad request options.
package app.core;

import java.util.concurrent.Executor;

public interface AdRequestOptions {
    Executor getExecutor();

    Object getToken();
}
