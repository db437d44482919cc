// Stand-in for the media player's format builder.
package app.core;

public class TrackFormatBuilder {
    public long subsampleOffset;

    public TrackFormatBuilder(Format format) {
        subsampleOffset = format.subsampleOffset;
    }
}
