/*
 * Binder stub that holds one DelegateTarget, fixed at construction.
 */
package app.core;

public final class DelegateWrapper extends BinderStub {
    public final DelegateTarget delegate;

    public DelegateWrapper(DelegateTarget target) {
        this.delegate = target;
    }
}
