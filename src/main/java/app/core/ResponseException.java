/*
 * Checked exception with an optional ErrorReason. Only the first constructor sets it; the other
 * two leave it null.
 */
package app.core;

public class ResponseException extends Exception {

    public final ErrorReason reason;

    public ResponseException(ErrorReason reason) {
        this.reason = reason;
    }

    public ResponseException() {
        this.reason = null;
    }

    public ResponseException(Throwable cause) {
        super(cause);
        this.reason = null;
    }
}
