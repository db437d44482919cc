// Stand-in for the media player's renderer interface.
package app.core;

/**
 * Only declares renderer lifecycle, stream and position calls; nothing here implements them or
 * enforces an order among enable, start, stop and release.
 */
public interface Renderer {
    boolean isEnded();

    MediaClock getMediaClock();

    long getReadingPositionUs();

    boolean hasReadStreamToEnd();

    void handleMessage(int messageType, Object message) throws ExoPlaybackException;

    void maybeThrowStreamError() throws StreamReadException;

    void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed) throws ExoPlaybackException;

    void start();

    void stop();

    void reset();

    void release();

    void disable();

    void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs) throws ExoPlaybackException;

    void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs, boolean joining, long offsetUs) throws ExoPlaybackException;

    void replaceStream(Format[] formats, SampleStream stream, long positionUs, long offsetUs);

    void replaceStream(Format[] formats, SampleStream stream, long offsetUs);

    void resetPosition(long positionUs) throws ExoPlaybackException;

    void setStreamFinal();

    void setCurrentStreamFinal();

    boolean isCurrentStreamFinal();

    void setIndex(int index);

    int getTrackType();

    Object getRenderer();

    Object getSelf();

    int getState();

    SampleStream getStream();

    String getRendererName();
}
