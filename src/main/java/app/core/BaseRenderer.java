/*
 * Holds the shared lifecycle and sample-reading logic for a track renderer. A state field goes
 * from 0 to 1 in enable, between 1 and 2 through start and stop, and back to 0 in reset, and
 * release needs state 0. Preconditions checks reject calls made in any other state. Subclasses
 * supply onStreamChanged, onPositionReset, onReset and supportsFormat, and may override the empty
 * hooks that the final lifecycle methods call after updating state. readSource pulls items from
 * the current SampleStream, shifts sample times by streamOffset and keeps the furthest time read
 * in readingPositionUs.
 */
package app.core;

public abstract class BaseRenderer implements Renderer {
    /**
     * True only while createRendererException is calling supportsFormat, so a nested
     * createRendererException raised from inside supportsFormat skips the format check instead of
     * recursing.
     */
    public boolean formatting;
    public int index;
    public final FormatSlot formatHolder;
    /**
     * Largest offset sample time read so far. It is Long.MIN_VALUE after construction and again
     * once readSource meets end of stream, which is the value isEnded tests for.
     */
    public long readingPositionUs;
    public SampleStream stream;
    public Format[] formats;
    public RendererConfiguration config;
    public final int trackType;
    public int state;
    /**
     * Added to every sample time and to a format's subsampleOffset in readSource; replaceStream
     * sets it from offsetUs.
     */
    public long streamOffset;
    /**
     * Set by setStreamFinal and cleared by reset and resetPosition. While true, replaceStream
     * fails its check, and readSource passes end of stream on as -4 rather than -3.
     */
    public boolean streamFinal;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        formatHolder = new FormatSlot();
        readingPositionUs = Long.MIN_VALUE;
    }

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
    }

    @Override
    public final boolean isEnded() {
        // After enable, replaceStream has set the position to offsetUs, so this turns true only
        // when readSource reaches end of stream.
        return readingPositionUs == Long.MIN_VALUE;
    }

    public abstract void onStreamChanged(Format[] formats, long positionUs, long offsetUs);

    public abstract void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException;

    public void onStarted() {
    }

    public void onStopped() {
    }

    public abstract void onReset();

    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    @Override
    public final long getReadingPositionUs() {
        return readingPositionUs;
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return streamFinal;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }

    public int getAdaptiveSupport() {
        return 0;
    }

    @Override
    public final void maybeThrowStreamError() throws StreamReadException {
        SampleStream stream = this.stream;
        // Calling getClass makes a missing stream, for example after reset, fail here with
        // NullPointerException.
        stream.getClass();
        stream.maybeThrowError();
    }

    @Override
    public void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed) throws ExoPlaybackException {
    }

    @Override
    public final void start() {
        Preconditions.checkState(state == 1);
        state = 2;
        onStarted();
    }

    @Override
    public final void stop() {
        Preconditions.checkState(state == 2);
        state = 1;
        onStopped();
    }

    @Override
    public final void reset() {
        Preconditions.checkState(state == 1);
        // The holder is emptied so no session or format from the old stream reaches the next
        // enable.
        formatHolder.session = null;
        formatHolder.format = null;
        state = 0;
        stream = null;
        formats = null;
        streamFinal = false;
        onReset();
    }

    @Override
    public final void release() {
        Preconditions.checkState(state == 0);
        formatHolder.session = null;
        formatHolder.format = null;
        onReleased();
    }

    @Override
    public final void enable(RendererConfiguration config, Format[] formats, SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs) throws ExoPlaybackException {
        Preconditions.checkState(state == 0);
        this.config = config;
        // State becomes 1 before onEnabled runs. The stream and formats are installed before
        // onPositionReset, so subclasses reset position on a fully set-up renderer.
        state = 1;
        onEnabled(joining, mayRenderStartOfStream);
        replaceStream(formats, stream, startPositionUs, offsetUs);
        onPositionReset(positionUs, joining);
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream stream, long positionUs, long offsetUs) {
        // A stream already marked final cannot be replaced; reset or resetPosition must clear
        // streamFinal first.
        Preconditions.checkState(!streamFinal);
        this.stream = stream;
        // Reading restarts at the offset, since readSource only raises the position from here with
        // Math.max.
        readingPositionUs = offsetUs;
        this.formats = formats;
        streamOffset = offsetUs;
        onStreamChanged(formats, positionUs, offsetUs);
    }

    public void onReleased() {
    }

    @Override
    public final void resetPosition(long positionUs) throws ExoPlaybackException {
        // Clearing streamFinal lets reading go on past an end that was already reached, and
        // onPositionReset is always told this is not a join.
        streamFinal = false;
        readingPositionUs = positionUs;
        onPositionReset(positionUs, false);
    }

    @Override
    public final void setStreamFinal() {
        streamFinal = true;
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public final int getTrackType() {
        return trackType;
    }

    @Override
    public final BaseRenderer getRenderer() {
        return this;
    }

    @Override
    public final int getState() {
        return state;
    }

    public final FormatSlot getFormatHolder() {
        // Each call returns the same shared holder, emptied first, so a caller must not rely on
        // what an earlier read left in it.
        formatHolder.session = null;
        formatHolder.format = null;
        return formatHolder;
    }

    @Override
    public final SampleStream getStream() {
        return stream;
    }

    public final ExoPlaybackException createRendererException(Throwable cause, Format format, boolean isRecoverable) {
        // 4 is kept when format is null or supportsFormat throws ExoPlaybackException. Otherwise only
        // the low three bits are used; for example, 0x1B & 7 = 3.
        int formatSupport = 4;
        // The check is skipped when format is null or when this method is already inside its own
        // supportsFormat call. formatting is reset on success, after a caught
        // ExoPlaybackException, and before any other throwable is rethrown.
        if (format != null && !formatting) {
            formatting = true;
            try {
                formatSupport = supportsFormat(format) & 7;
            } catch (ExoPlaybackException exoPlaybackException) {
            } catch (Throwable th) {
                formatting = false;
                throw th;
            }
            formatting = false;
        }
        String rendererName = getRendererName();
        int rendererIndex = index;
        // The renderer name and index identify which renderer failed, and the support value passed
        // is 4 whenever format is null.
        return new ExoPlaybackException(1, cause, null, rendererName, rendererIndex, format, format == null ? 4 : formatSupport, isRecoverable);
    }

    public abstract int supportsFormat(Format format) throws ExoPlaybackException;

    /**
     * Reads one item into the holder or buffer, then adjusts it by result. For -4, a non-final
     * sample is shifted by streamOffset: a buffer at 1000 with offset 5000 becomes 6000, and
     * readingPositionUs rises to at least 6000.
     */
    public final int readSource(FormatSlot formatHolder, DecoderInputBuffer buffer, int readFlags) {
        SampleStream stream = this.stream;
        stream.getClass();
        int result = stream.readData(formatHolder, buffer, readFlags);
        if (result == -4) {
            if (buffer.isEndOfStream()) {
                readingPositionUs = Long.MIN_VALUE;
                // End of stream sets the position to Long.MIN_VALUE and is returned as -4 only
                // when the stream was marked final; otherwise -3 is returned instead.
                return streamFinal ? -4 : -3;
            } else {
                long timeUs = buffer.timeUs + this.streamOffset;
                buffer.timeUs = timeUs;
                readingPositionUs = Math.max(readingPositionUs, timeUs);
            }
        } else if (result == -5) {
            Format format = formatHolder.format;
            format.getClass();
            // For -5, a format whose subsampleOffset is not Long.MAX_VALUE is rebuilt with the
            // stream offset added, so 200 with offset 1000 gives 1200; Long.MAX_VALUE is left as
            // it is.
            if (format.subsampleOffset != Long.MAX_VALUE) {
                TrackFormatBuilder formatBuilder = new TrackFormatBuilder(format);
                formatBuilder.subsampleOffset = format.subsampleOffset + streamOffset;
                formatHolder.format = new Format(formatBuilder);
                return -5;
            }
        }
        return result;
    }
}
