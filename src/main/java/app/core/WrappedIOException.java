/*
 * An IOException whose message reads "Unexpected", then the cause's simple class name, a colon and
 * the cause's message; the cause is kept in the chain.
 */
package app.core;

import java.io.IOException;

public final class WrappedIOException extends IOException {
  public WrappedIOException(Throwable cause) {
    // 13 is the length of "Unexpected " (11) plus ": " (2); it only presizes the builder, and a
    // null message appears as "null".
    super(
        new StringBuilder(cause.getClass().getSimpleName().length()
                + 13
                + String.valueOf(cause.getMessage()).length())
            .append("Unexpected ")
            .append(cause.getClass().getSimpleName())
            .append(": ")
            .append(cause.getMessage())
            .toString(), cause);
  }
}
