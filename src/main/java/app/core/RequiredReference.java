/*
 * Wraps a BinderConverter, throwing NullPointerException on null at construction, so the final
 * field is never null.
 */
package app.core;

public final class RequiredReference {

    public final BinderConverter reference;

    public RequiredReference(BinderConverter converter) {
        if (converter == null) {
            throw new NullPointerException("null reference");
        }
        this.reference = converter;
    }
}
