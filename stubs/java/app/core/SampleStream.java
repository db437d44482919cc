// Stand-in for the media player's sample stream.
package app.core;

public class SampleStream {
    public ExtractorPeriod period;
    public int track;

    public void maybeThrowError() throws StreamReadException {
    }

    public int readData(FormatSlot formatHolder, DecoderInputBuffer buffer, int readFlags) {
        return -3;
    }
}
