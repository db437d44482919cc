/*
 * Callback whose accept does nothing with any result, and whose constructor keeps nothing.
 */
package app.core;

public final class NoOpConsumer implements ResultCallback {

    @Override
    public final void accept(Object result) {
    }

    public NoOpConsumer(Owner owner) {
    }
}
