package app.core;

/**
 * Why a full-screen ad could not be shown.
 */
public class AdDisplayError {
    public final int code;
    public final String message;

    public AdDisplayError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
