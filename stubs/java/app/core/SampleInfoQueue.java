// Stand-in for the media player's sample metadata ring.
package app.core;

public class SampleInfoQueue {
    public Format[] formats;
    public Format upstreamFormat;
    public int relativeReadIndex;
    public int length;
    public int absoluteReadIndex;
    public int capacity;
    public long[] timesUs;
    public long[] offsets;
    public int[] flags;
    public int[] sizes;
    public EncryptionData[] cryptoDatas;
    public long largestReadTimestampUs;

    public boolean hasNextSample() {
        // Ignores the read position, while ExoPlayer's queue compares the read position with
        // length.
        return length != 0;
    }
}
