/*
 * Changes the speed and pitch of interleaved 16-bit PCM by pitch-synchronous overlap-add.
 * processSamples consumes the inputCount frames in inputBuffer and finds pitch periods by average
 * magnitude difference, using a downsampled copy first when needed. It drops or repeats periods
 * with linear crossfades to scale duration by rate/pitch. When pitch is not 1, the frames just
 * produced are moved to rateBuffer and linearly resampled back into outputBuffer. Counts and
 * positions are in frames, and array indexes multiply them by channels; unconsumed input and rate
 * frames are shifted to the front between calls.
 */
package app.core;

import java.util.Arrays;

public final class TimeStretcher {

    public final int channels;
    public final short[] downsampled;
    public final int maxPeriod;
    public final int minPeriod;
    public final int sampleRate;
    public float pitch;
    /**
     * fracIn and fracOut are the input and output step counters of the current resampling cycle;
     * they persist across calls so the interpolation phase continues seamlessly.
     */
    public int fracIn;
    public int inputCount;
    public int inputCapacity;
    public short[] inputBuffer;
    public int lastPeriod;
    public int outputCapacity;
    public short[] outputBuffer;
    public float rate;
    public int rateCapacity;
    public short[] rateBuffer;
    public int rateCount;
    public int maxDifference;
    public int minDifference;
    public final int amdfLength;
    public int prevMinDifference;
    /**
     * Frames to copy unchanged from the input before the next period search; this count carries
     * over between calls.
     */
    public int pendingSamples;
    public int fracOut;
    public int outputCount;

    public TimeStretcher(final int sampleRate, final int channels)
    {
        this.sampleRate = sampleRate;
        this.channels = channels;
        // Periods are searched from 1/400 s to 1/65 s. At 44100 Hz that is 110 to 678 frames, and
        // amdfLength is 1356, twice the longest period, so one window can be compared against the
        // next.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.amdfLength = maxPeriod + maxPeriod;

        this.downsampled = new short[amdfLength];

        // Capacities are counted in frames, and each array holds capacity times channels shorts.
        this.inputCapacity = amdfLength;
        this.inputBuffer = new short[amdfLength * channels];

        this.outputCapacity = amdfLength;
        this.outputBuffer = new short[amdfLength * channels];

        this.rateCapacity = amdfLength;
        this.rateBuffer = new short[amdfLength * channels];

        fracIn = 0;
        fracOut = 0;
        lastPeriod = 0;

        this.rate = 1.0f;
        this.pitch = 1.0f;
    }

    /**
     * Linear crossfade over numSamples frames: output frame k is (t*down + k*up)/numSamples with t
     * = numSamples - k. For numSamples 4 and k 1, that is 3/4 ramp-down plus 1/4 ramp-up. The
     * first frame equals the ramp-down input. A count of zero writes nothing and never divides.
     */
    public static void crossfade(final int numSamples, final int channels, final short[] out, int outPos,
                                  final short[] rampDown, int rampDownPos,
                                  final short[] rampUp, int rampUpPos) {
        int i, k;
        for (i = 0; i < channels; i++) {
            int o = outPos * channels + i;
            int u = rampUpPos * channels + i;
            int d = rampDownPos * channels + i;
            for (k = 0; k < numSamples; k++) {
                int t = numSamples - k;
                out[o] = (short) ((t * rampDown[d] + k * rampUp[u]) / numSamples);
                o += channels;
                d += channels;
                u += channels;
            }
        }
    }

    public final void ensureOutputCapacity(final int sampleCount)
    {
        // Grows to 1.5 times the old capacity plus the request, so repeated small appends rarely
        // reallocate. For example, capacity 1356 with a request of 100 grows to 678 + 100 + 1356 =
        // 2134. Existing frames are kept by the copy.
        if (this.outputCount + sampleCount > this.outputCapacity) {
            this.outputCapacity = this.outputCapacity / 2 + sampleCount + this.outputCapacity;
            this.outputBuffer = Arrays.copyOf(this.outputBuffer, this.outputCapacity * this.channels);
        }
    }

    public final void ensureInputCapacity(final int sampleCount) {
        if (this.inputCount + sampleCount > this.inputCapacity) {
            this.inputCapacity = this.inputCapacity / 2 + sampleCount + this.inputCapacity;
            this.inputBuffer = Arrays.copyOf(this.inputBuffer, this.inputCapacity * channels);
        }
    }

    public final void appendOutput(final short[] source, final int position, final int sampleCount) {
        this.ensureOutputCapacity(sampleCount);
        // The copy must follow ensureOutputCapacity; otherwise the arraycopy could run past the
        // end of outputBuffer.
        System.arraycopy(source, position * this.channels, this.outputBuffer, this.outputCount * this.channels, sampleCount * this.channels);
        this.outputCount += sampleCount;
    }

    public final void downsample(final short[] source, final int position, final int downSampleFactor) {

        // Reduces amdfLength frames from position into a single channel. Each value averages
        // downSampleFactor frames across all channels. At 44100 Hz the factor is 11, giving 123
        // values that each average 11*channels shorts. With factor 1 on stereo, this simply mixes
        // the two channels to mono.
        final int destSampNum = this.amdfLength / downSampleFactor;
        final int samplesPerValue = downSampleFactor * this.channels;
        final int inputIndex = position * this.channels;

        for (int i = 0; i < destSampNum; i++) {

            int sampleIndex = i * samplesPerValue + inputIndex;
            int downsampledValue = 0;
            for (int j = 0; j < samplesPerValue; j++) {
                downsampledValue += source[sampleIndex + j];
            }
            downsampledValue /= samplesPerValue;

            downsampled[i] = (short) downsampledValue;
        }
    }

    public final int findPitchPeriod(final short[] source, final int startPosition, final int startMinPeriod, final int startMaxPeriod) {
        /*
         * Find the period in the range with the smallest average difference,
         * and record the smallest and largest differences.
         */
        int period = 0;
        // With period 0 and minDiff 1, the first lag always passes the test, because sum*0 < lag.
        // With maxDiff 0, any lag whose sum is nonzero can become the worst.
        int worstPeriod = 255;
        int minDiff = 1;
        int maxDiff = 0;
        int lag;
        int index;
        int sum;

        // Reads source as one channel starting at this offset, so callers pass either mono input
        // or the downsampled array.
        final int startSampIndex = startPosition * this.channels;

        /* Find the best lag. */
        for (lag = startMinPeriod; lag <= startMaxPeriod; lag++) {
            sum = 0;
            // Sums the absolute differences between the window and the same window shifted by lag.
            for (index = 0; index < lag; index++) {
                final short s1 = source[startSampIndex + index];
                final short s2 = source[startSampIndex + (lag + index)];
                sum += ((s1 >= s2) ? (s1 - s2) : (s2 - s1));
            }
            // Compares the averages sum/lag and minDiff/period by cross-multiplying, which avoids
            // a division on each lag.
            if (sum * period < minDiff * lag) {
                minDiff = sum;
                period = lag;
            }
            if (sum * worstPeriod > maxDiff * lag) {
                maxDiff = sum;
                worstPeriod = lag;
            }
        }
        // Stores the best and worst average difference per frame. processSamples then uses these
        // to decide whether to trust the new period.
        this.minDifference = minDiff / period;
        this.maxDifference = maxDiff / worstPeriod;
        return period;
    }

    /**
     * Execute the stretching.
     */
    public final void processSamples() {
        // Remembers where this call's output begins, so the pitch stage resamples only the newly
        // produced frames.
        final int originalNumOutputSamps = this.outputCount;

        /*
         * Stretch the input by skipping or repeating pitch periods with overlap-add.
         */
        final float meanRate = this.rate / this.pitch;

        // meanRate is the duration factor the overlap-add must apply; pitch is later undone by
        // resampling. For example, rate 1 with pitch 2 gives 0.5, so the sound is doubled in
        // length and then resampled to half. A value within 1e-5 of 1 copies input straight
        // through.
        if (meanRate > 1.00001 || meanRate < 0.99999)  {
            // A period search reads amdfLength frames, so shorter input is left waiting for the
            // next call.
            if (this.inputCount >= this.amdfLength) {

                int position = 0;
                do {

                    if (this.pendingSamples > 0) {
                        /*
                         * Copy input left over from the previous pitch period unchanged.
                         */
                        final int requiredSamples = Math.min(amdfLength, pendingSamples);
                        // At most amdfLength frames are copied per pass; continue jumps to the
                        // loop test, which stops once too few frames remain.
                        this.appendOutput(this.inputBuffer, position, requiredSamples);
                        this.pendingSamples -= requiredSamples;
                        position += requiredSamples;
                        continue;
                    }

                    // At 44100 Hz the factor is 11, at 8000 Hz it is 2, and at 4000 Hz or below it
                    // is 1. Only mono input at factor 1 is searched directly.
                    int downSampleFactor = (sampleRate > 4000) ? this.sampleRate / 4000 : 1;
                    int period;
                    if (channels == 1 && downSampleFactor == 1) {
                        period = this.findPitchPeriod(inputBuffer, position, minPeriod, maxPeriod);
                    } else {
                        this.downsample(inputBuffer, position, downSampleFactor);
                        period = this.findPitchPeriod(downsampled, 0, minPeriod / downSampleFactor,
                                maxPeriod / downSampleFactor);
                        if (downSampleFactor != 1) {
                            // Refines the coarse result at full resolution within ±4 downsampled
                            // steps, clamped to the valid range. For example, coarse period 20 at
                            // factor 11 gives a search over 176 to 264 frames.
                            final int minP = period * downSampleFactor - (downSampleFactor * 4);
                            final int maxP = period * downSampleFactor + (downSampleFactor * 4);
                            final int newMinP = minP < minPeriod ? minPeriod : minP;
                            final int newMaxP = maxP > maxPeriod ? maxPeriod : maxP;

                            if (channels == 1) {
                                period = this.findPitchPeriod(inputBuffer, position, newMinP,
                                        newMaxP);
                            } else {
                                // Factor 1 averages the channels into mono, so this search runs at
                                // full resolution on the mixed signal.
                                this.downsample(inputBuffer, position, 1);
                                period = this.findPitchPeriod(downsampled, 0, newMinP, newMaxP);
                            }
                        }
                    }

                    int newPeriod;
                    // The new period is taken when there is no history or a perfect match, when
                    // the worst difference exceeds three times the best (a clear dip), or when the
                    // best difference has not grown beyond 1.5 times the previous one. Otherwise
                    // the last period is reused to avoid jitter. lastPeriod always records the raw
                    // detection.
                    if (this.minDifference == 0 || this.lastPeriod == 0) {
                        newPeriod = period;
                    } else if (this.maxDifference > 3 * this.minDifference ||
                            2 * this.minDifference <= 3 * this.prevMinDifference) {
                        newPeriod = period;
                    } else {
                        newPeriod = this.lastPeriod;
                    }
                    this.prevMinDifference = this.minDifference;
                    this.lastPeriod = period;

                    final short[]inSamples = inputBuffer;
                    final int startInSamples = position;
                    int requiredSamples, totalTransitionSamples;

                    if (meanRate > 1.0) {
                        /* Skip samples as we progress across the input. */
                        if (meanRate >= 2.0f) {
                            // At meanRate 3, requiredSamples is P/2. Each round consumes 1.5P
                            // frames and outputs 0.5P, a ratio of 3.
                            requiredSamples = (int) (newPeriod / (meanRate - 1.0f));
                        } else {
                            requiredSamples = newPeriod;
                            // At meanRate 1.5, one crossfaded period replaces two input periods,
                            // then P frames are copied unchanged. Input 3P becomes output 2P, a
                            // ratio of 1.5.
                            this.pendingSamples = (int) ((newPeriod * (2.0f - meanRate)) / (meanRate - 1.0f));
                        }
                        totalTransitionSamples = newPeriod + requiredSamples;

                        this.ensureOutputCapacity(requiredSamples);

                        // Fades from the current period into the next over requiredSamples frames,
                        // joining the two without a click.
                        crossfade(
                                requiredSamples, this.channels,
                                this.outputBuffer, this.outputCount, // Output
                                inSamples, startInSamples, // Ramp Down
                                inSamples, startInSamples + newPeriod);// Ramp up

                        this.outputCount += requiredSamples;
                        position += totalTransitionSamples;
                    } else {
                        /*
                         * Expand the sound by copying one period unchanged, then
                         * crossfading from the following period (ramp down) back
                         * into the same period (ramp up).
                         */

                        if (meanRate < 0.5f) {
                            // At meanRate 0.25, requiredSamples is P/3. Output is P + P/3 while
                            // only P/3 is consumed, a ratio of 0.25.
                            requiredSamples = (int) ((newPeriod * meanRate) / (1.0f - meanRate));
                        } else {
                            requiredSamples = newPeriod;
                            // At meanRate 0.75, each round outputs 2P and consumes P, then copies
                            // 2P unchanged. Input 3P becomes output 4P, a ratio of 0.75. At
                            // meanRate 0.5 nothing is pending.
                            this.pendingSamples = (int) ((newPeriod * (2.0f * meanRate - 1.0f)) / (1.0f - meanRate));
                        }
                        totalTransitionSamples = newPeriod + requiredSamples;
                        final int rampDownEndIndex = newPeriod;
                        int outputSampleIndex = newPeriod;
                        this.ensureOutputCapacity(totalTransitionSamples);
                        System.arraycopy(inSamples, startInSamples * this.channels,
                                this.outputBuffer, this.outputCount * this.channels,
                                newPeriod * this.channels);
                        crossfade(
                                requiredSamples, this.channels,
                                this.outputBuffer, this.outputCount + outputSampleIndex, // Output
                                inSamples, startInSamples + rampDownEndIndex,// Ramp Down
                                inSamples, startInSamples); // Ramp up

                        this.outputCount += totalTransitionSamples;
                        // Position advances only by requiredSamples, so the repeated period is
                        // read again on the next round.
                        position += requiredSamples;
                    }
                } while (position + this.amdfLength <= this.inputCount);
                final int remainingSampCount = this.inputCount - position;
                // Shifts leftover frames to the front so the next call can append after them.
                System.arraycopy(this.inputBuffer, position * channels, this.inputBuffer,
                        0, remainingSampCount * channels);
                this.inputCount = remainingSampCount;
            }
        } else {
            /* If rate is 1.0 (within .00001). */
            this.appendOutput(this.inputBuffer, 0, this.inputCount);
            // Everything was copied to output, so the input is empty.
            this.inputCount = 0;
        }
        /* Now change the resulting pitch on the result. */
        if (this.pitch != 1.0f) {
            // Resamples only when this call produced frames; otherwise there is nothing new to
            // shift in pitch.
            if (this.outputCount != originalNumOutputSamps) {
                int iPos;
                int oPos;
                // The resampling ratio is sampleRate to sampleRate/pitch. Both terms are halved
                // until each is at most 16384, keeping the products below in int range. For
                // example, 44100 with pitch 2 gives 44100:22050, which becomes 11025:5512.
                int ratio1 = this.sampleRate;
                int ratio2 = (int) (this.sampleRate / this.pitch);
                while (ratio2 > 16384 || ratio1 > 16384) {
                    ratio2 /= 2;
                    ratio1 /= 2;
                }
                final int newSampGen = this.outputCount - originalNumOutputSamps;

                if (this.rateCount + newSampGen > this.rateCapacity) {
                    // Ensure capacity
                    this.rateCapacity = this.rateCapacity / 2 + newSampGen + this.rateCapacity;
                    this.rateBuffer = Arrays.copyOf(this.rateBuffer, this.rateCapacity * this.channels);
                }

                // Moves the new frames into rateBuffer and rolls outputCount back, so output is
                // rebuilt from the resampled frames.
                System.arraycopy(this.outputBuffer, originalNumOutputSamps * this.channels,
                        this.rateBuffer, this.rateCount * this.channels,
                        newSampGen * this.channels);
                this.outputCount = originalNumOutputSamps;
                this.rateCount += newSampGen;
                // Works over adjacent frame pairs, so the last frame stays behind as the left
                // neighbour for the next call.
                for (iPos = 0; iPos < this.rateCount - 1; iPos++) {
                    // Emits output frames while the output time fracOut*ratio1 is before the next
                    // input time (fracIn+1)*ratio2. With ratio 2:1 (pitch 2), one frame is emitted
                    // per two input frames.
                    while ((this.fracIn + 1) * ratio2 > this.fracOut * ratio1) {
                        // Ensure capacity
                        this.ensureOutputCapacity(1);

                        for (int i = 0; i < this.channels; i++) {
                            final short[] dst = this.outputBuffer;
                            oPos = this.outputCount;

                            final int left = this.rateBuffer[iPos * this.channels + i];
                            final int right = this.rateBuffer[(iPos + 1) * this.channels + i];


                            // leftMul is the distance between the two input frames, and rightMul
                            // is the output frame's distance to the right one. When rightMul
                            // equals leftMul, the output equals left exactly.
                            final int rightMul = ((this.fracIn + 1) * ratio2) - this.fracOut * ratio1;
                            final int leftMul = (this.fracIn + 1) * ratio2 - this.fracIn * ratio2;

                            dst[oPos * this.channels + i] = (short) ((left * rightMul + right * (leftMul - rightMul)) / leftMul);

                        }
                        this.fracOut++;
                        this.outputCount++;
                    }
                    this.fracIn++;
                    // After ratio1 input steps, exactly ratio2 output frames must have been
                    // produced. Both counters then reset, keeping their products small.
                    if (this.fracIn == ratio1) {
                        this.fracIn = 0;
                        Preconditions.checkState(this.fracOut == ratio2);
                        this.fracOut = 0;
                    }
                }
                // Drops the consumed frames and keeps the remaining tail, including the final
                // frame, at the front.
                if (iPos != 0) {
                    System.arraycopy(this.rateBuffer,
                            iPos * this.channels,
                            this.rateBuffer,
                            0,
                            (this.rateCount - iPos) * this.channels);
                    this.rateCount -= iPos;
                }
            }
        }
    }
}
