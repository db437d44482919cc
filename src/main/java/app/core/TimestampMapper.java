/*
 * Turns 33-bit 90 kHz timestamps into microseconds on a continuous timeline, and uses timeOffsetUs
 * to place the first mapped value at startTimeUs. lastTimestamp holds the previous result in
 * microseconds, with -9223372036854775807L meaning there is none yet. The methods are synchronized
 * so one instance can be shared across threads.
 */
package app.core;

public final class TimestampMapper {
    public long lastTimestamp;
    public long startTimeUs = 0;
    public long timeOffsetUs;

    public TimestampMapper() {
        this.lastTimestamp = -9223372036854775807L;
    }

    public final synchronized long getStartTimeUs() {
        return this.startTimeUs;
    }

    public final synchronized long getTimeOffsetUs() {
        long startUs = this.startTimeUs;
        // A start of Long.MAX_VALUE means no offset is applied, so the offset reads as 0. Before
        // the first mapping it reads as the unset marker.
        if (startUs == Long.MAX_VALUE) {
            return 0L;
        }
        if (this.lastTimestamp == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return this.timeOffsetUs;
    }

    // Unwraps a 33-bit 90 kHz timestamp to the wrap closest to the last one and returns it in microseconds plus the offset.
    public final synchronized long mapTimestamp(long timestamp) {
        if (timestamp == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long unwrapped;
        long result;
        long lastUs = this.lastTimestamp;
        if (lastUs != -9223372036854775807L) {
            // This converts back to 90 kHz ticks. Adding 2^32, half the 2^33 wrap, before dividing
            // rounds to the nearest wrap. E.g. with the last value at 2^33+10 ticks and input 5,
            // wrapCount is 1 and the candidates are 5 and 2^33+5; the second is closer, so it is
            // kept.
            long lastPts = (lastUs * 90000) / 1000000;
            long wrapCount = (4294967296L + lastPts) / 8589934592L;
            long lowerCandidate = ((wrapCount - 1) * 8589934592L) + timestamp;
            unwrapped = timestamp + (8589934592L * wrapCount);
            if (Math.abs(lowerCandidate - lastPts) < Math.abs(unwrapped - lastPts)) {
                unwrapped = lowerCandidate;
            }
        } else {
            unwrapped = timestamp;
        }
        long timeUs = (unwrapped * 1000000) / 90000;
        synchronized (this) {
            // Only the first mapping sets the offset, so that first value lands exactly at
            // startTimeUs; notifyAll then wakes any threads waiting on this monitor.
            if (this.lastTimestamp != -9223372036854775807L) {
                this.lastTimestamp = timeUs;
            } else {
                long startUs = this.startTimeUs;
                if (startUs != Long.MAX_VALUE) {
                    this.timeOffsetUs = startUs - timeUs;
                }
                this.lastTimestamp = timeUs;
                notifyAll();
            }
            result = this.timeOffsetUs + timeUs;
        }
        return result;
    }
}
