// Stand-in for the media player's extractor media period.
package app.core;

import android.util.SparseArray;

public class ExtractorPeriod {
    public Loader loader;
    public boolean notifyDiscontinuity;
    public boolean loadingFinished;
    public long lastSeekPositionUs;
    public SparseArray<TrackSampleQueue> sampleQueues;

    /**
     * Always false here, unlike ExoPlayer's pending-reset check.
     */
    public boolean isPendingReset() {
        return false;
    }

    public interface Loader {
        void maybeThrowError(int minRetryCount);
    }
}
