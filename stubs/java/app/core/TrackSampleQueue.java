// Stand-in for the media player's sample queue of a track.
package app.core;

public class TrackSampleQueue {
    public SampleInfoQueue infoQueue;
    public Format downstreamFormat;
    public SampleExtras extras;
    public BitReader scratch;
    public AllocationNode readNode;
    public Allocator allocator;

    public void readData(long absolutePosition, byte[] target, int length) {
    }

    public void dropDownstreamTo(long absolutePosition) {
    }

    public interface Allocator {
        void release(Allocation allocation);
    }
}
