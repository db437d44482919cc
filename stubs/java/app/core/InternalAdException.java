// Stand-in for the ads SDK's internal error with an error code.
package app.core;

public class InternalAdException extends Exception {
    public InternalAdException(int errorCode, String message) {
        super(message);
    }
}
