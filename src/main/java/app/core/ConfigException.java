/*
 * Checked exception that carries ErrorDetails along with either a message or a cause.
 */
package app.core;

public final class ConfigException extends Exception {
    public final ErrorDetails errorInfo;

    public ConfigException(String message, ErrorDetails errorInfo) {
        super(message);
        this.errorInfo = errorInfo;
    }

    public ConfigException(Throwable cause, ErrorDetails errorInfo) {
        super(cause);
        this.errorInfo = errorInfo;
    }
}
