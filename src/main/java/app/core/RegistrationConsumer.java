/*
 * Callback that casts each accepted object to Registrar and registers the held registration with
 * it; any other type throws ClassCastException.
 */
package app.core;

public final class RegistrationConsumer implements ResultCallback
{
    public final Registration registration;

    @Override
    public final void accept(Object object) {
        ((Registrar)object).register(registration);
    }

    public RegistrationConsumer(Registration registration)
    {
        this.registration = registration;
    }
}
