// Stand-in for the media player's track format.
package app.core;

import java.util.List;

public class Format {
    public String id;
    public String containerMimeType;
    public String sampleMimeType;
    public String codecs;
    public String language;
    public int bitrate;
    public int maxInputSize;
    public int width;
    public int height;
    public int rotationDegrees;
    public int stereoMode;
    public int channelCount;
    public int sampleRate;
    public int pcmEncoding;
    public int encoderDelay;
    public int encoderPadding;
    public int selectionFlags;
    public int accessibilityChannel;
    public float frameRate;
    public float pixelWidthHeightRatio;
    public byte[] projectionData;
    public ColorInfo colorInfo;
    public long subsampleOffsetUs;
    public long subsampleOffset;
    public List<byte[]> initializationData;
    public Object drmInitData;
    public Object metadata;

    /**
     * Copies only the subsample offset, while ExoPlayer's builder constructor copies every field
     * of the builder.
     */
    public Format(TrackFormatBuilder builder) {
        subsampleOffset = builder.subsampleOffset;
    }

    /**
     * Stores each argument as given, whereas ExoPlayer turns null initialization data into an
     * empty list.
     */
    public Format(String id, String containerMimeType, String sampleMimeType, String codecs, int bitrate, int maxInputSize, int width, int height, float frameRate, int rotationDegrees, float pixelWidthHeightRatio, byte[] projectionData, int stereoMode, ColorInfo colorInfo, int channelCount, int sampleRate, int pcmEncoding, int encoderDelay, int encoderPadding, int selectionFlags, String language, int accessibilityChannel, long subsampleOffsetUs, List<byte[]> initializationData, Object drmInitData, Object metadata) {
        this.id = id;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.rotationDegrees = rotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.projectionData = projectionData;
        this.stereoMode = stereoMode;
        this.colorInfo = colorInfo;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.pcmEncoding = pcmEncoding;
        this.encoderDelay = encoderDelay;
        this.encoderPadding = encoderPadding;
        this.selectionFlags = selectionFlags;
        this.language = language;
        this.accessibilityChannel = accessibilityChannel;
        this.subsampleOffsetUs = subsampleOffsetUs;
        this.initializationData = initializationData;
        this.drmInitData = drmInitData;
        this.metadata = metadata;
    }
}
