// Stand-in for the media player's playback exception.
package app.core;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(int type, Throwable cause, String message, String rendererName, int rendererIndex, Format rendererFormat, int rendererFormatSupport, boolean isRecoverable) {
        super(message, cause);
    }
}
