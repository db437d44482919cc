// Stand-in for the ads SDK's async function over a future result (apply and extract are one step).
package app.core;

public interface AsyncTransform {
    default Object apply(Object input) throws Exception {
        return extract(input);
    }

    default Object extract(Object input) throws Exception {
        throw new UnsupportedOperationException();
    }
}
