/*
 * Passes each accepted input, cast to ComponentHolder, to bind with the stored name and result
 * handler.
 */
package app.core;

public final class SessionNameConsumer implements ConsumerCallback {
    public final String name;
    public final ResultHandler callback;

    @Override
    public final void accept(Object input) {
        ((ComponentHolder) input).bind(name, callback);
    }

    public SessionNameConsumer(String name, ResultHandler callback) {
        this.name = name;
        this.callback = callback;
    }
    @Override
    public final void onFailure(Throwable error) {}
}
