/*
 * Holds one ad load that starts as soon as the holder is built, and lets a single matching request
 * take its result. The constructor passes the loader's load through LoadSuccessHandler and sends
 * any Exception to LoadFailureHandler, both on the options' executor. claim hands out that future
 * once, and only to a request whose token equals the stored one. addCallback lets other code learn
 * when the load settles without taking the result. Both methods lock on the holder, which guards
 * the consumed and closed flags.
 */
package app.core;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class AdFutureHolder<AdT extends AdObject> {
    public final AdRequestOptions options;
    public final FutureResult<AdResult<AdT>> future;
    @GuardedBy("this")
    public boolean consumed = false;
    @GuardedBy("this")
    public boolean closed = false;

    public AdFutureHolder(AdLoadContext loadContext, AdLoaderRequest<AdT> loaderRequest, AdRequestOptions requestOptions) {
        this.options = requestOptions;
        // The request options must be a BasicAdRequestOptions, or construction throws.
        BasicAdRequestOptions request = (BasicAdRequestOptions) requestOptions;
        this.future = FutureUtils.catching(FutureUtils.transformAsync(loaderRequest.loader.load(request.adUnit, request.extras), new LoadSuccessHandler(this, loaderRequest, loadContext, requestOptions), requestOptions.getExecutor()), Exception.class, new LoadFailureHandler(this, loaderRequest), requestOptions.getExecutor());
    }

    public final synchronized void addCallback(ConsumerCallback<Void> callback) {
        FutureResult mapped = FutureUtils.transformAsync(future, NullResultMapper.INSTANCE, options.getExecutor());
        Executor executor = options.getExecutor();
        CallbackFutureListener listener = new CallbackFutureListener<>(mapped, callback);
        mapped.addListener(listener, executor);
    }

    public final synchronized FutureResult<AdResult<AdT>> claim(AdRequestOptions request) {
        boolean eligible = !closed && !consumed;
        if (!eligible) return null;

        // Both tokens must be non-null and equal; a null token on either side gets nothing, and
        // the holder stays unclaimed.
        if (options.getToken() != null && request.getToken() != null && options.getToken().equals(request.getToken())) {
            consumed = true;
            return future;
        }
        return null;
    }
}
