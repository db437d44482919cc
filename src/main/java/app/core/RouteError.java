package app.core;

/**
 * A directions request that came back without routes: the answer's status, with its
 * error_message when it has one.
 */
public class RouteError extends Exception {
    public final String message;

    public RouteError(String message) {
        super(message);
        this.message = message;
    }
}
