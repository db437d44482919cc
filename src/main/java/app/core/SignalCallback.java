/*
 * ResultListener bound to a SignalSource at construction; on a result it reads the owner's current
 * session.
 */
package app.core;

public final class SignalCallback implements ResultListener {
    public final SignalSource owner;

    @Override
    public final void onResult(Object obj) {
        SignalSession session = this.owner.session;
    }

    public SignalCallback(SignalSource owner, CallbackState callbackState) {
        this.owner = owner;
    }
}
