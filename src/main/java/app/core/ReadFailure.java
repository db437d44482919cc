/*
 * IOException subtype raised with either a message or a wrapped cause.
 */
package app.core;

import java.io.IOException;

public final class ReadFailure extends IOException {
    public ReadFailure(String message) {
        super(message);
    }

    public ReadFailure(Throwable cause) {
        super(cause);
    }
}
