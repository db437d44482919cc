/*
 * Generic single-method callback that receives one value of type T through accept.
 */
package app.core;

public interface ResultCallback<T> {
    void accept(T value);
}
