/*
 * Abstract carrier of an outcome: error source, integer code and result.
 */
package app.core;

public abstract class AsyncOutcome<T> {

    public abstract ErrorInfo getSource();

    public abstract Integer getCode();

    public abstract T getResult();
}
