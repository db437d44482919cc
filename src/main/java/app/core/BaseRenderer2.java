/*
 * Renderer base that keeps a state of 0, 1 or 2 and checks it in every transition: enable goes
 * from 0 to 1, start from 1 to 2, stop from 2 to 1, and disable from 1 to 0. So the calls must
 * come in the order enable, then any number of start/stop pairs, then disable. Each transition
 * calls the matching subclass hook. readSource pulls formats and samples for the current stream
 * from its period's sample queue. It decodes any encryption header, copies the payload out of the
 * queue's allocations into the buffer, and shifts timestamps by streamOffset.
 */
package app.core;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * An abstract implementation of {@link Renderer}, which handles transitions to different states.
 * Subclasses implement {@code #onEnabled(boolean)}, {@code #onPositionReset(long, boolean)},
 * {@code #onStart()}, {@code #onStop()} and {@code #onDisabled()}, and may optionally override
 * {@code #onStreamChanged(Format[], long)}.
 */
public abstract class BaseRenderer2 implements Renderer {

  public final int trackType;
  public RendererConfiguration configuration;
  /**
   * Set only through setIndex.
   */
  public int trackIndex;
  /**
   * 0 after construction or disable, 1 after enable or stop, 2 after start.
   */
  public int state;
  public SampleStream stream;
  /**
   * Set by setCurrentStreamFinal and cleared by resetPosition and disable. While it is set,
   * replaceStream fails its state check.
   */
  public boolean streamIsFinal;
  /**
   * Cleared when a stream is set or the position is reset. readSource sets it once it reads an
   * end-of-stream buffer.
   */
  public boolean streamEnded;
  /**
   * readSource adds this to each sample timestamp and to any format subsample offset.
   */
  public long streamOffset;

  /**
   * @param trackType The type of the track to which this renderer will be bound.
   */
  public BaseRenderer2(int trackType) {
    this.trackType = trackType;
    // Starts true, so a renderer without a stream reports that it has read to the end.
    streamEnded = true;
  }

  public abstract void onEnabled(boolean joining);

  /**
   * Default does nothing; enable and replaceStream call it with each new stream.
   */
  public void onStreamChanged(Format[] formats, long offsetUs) {}

  public abstract void onPositionReset(long positionUs, boolean joining)
      throws ExoPlaybackException;

  public abstract void onStart();

  public abstract void onStop();

  public abstract void onDisabled();

  @Override
  public final void setIndex(int index) {
    trackIndex = index;
  }

  @Override
  public final int getTrackType() {
    return trackType;
  }

  @Override
  public final BaseRenderer2 getSelf() {
    return this;
  }

  @Override
  public MediaClock getMediaClock() {
    return null;
  }

  @Override
  public final int getState() {
    return state;
  }

  @Override
  public final void enable(
      RendererConfiguration configuration, Format[] formats,
      SampleStream stream, long positionUs, boolean joining,
      long offsetUs)
      throws ExoPlaybackException {
    // Enabling is only allowed from state 0.
    CommonUtils.checkState(state == 0);
    this.configuration = configuration;
    // The state becomes 1 before the hooks run. They run in this order: onEnabled, then
    // onStreamChanged through replaceStream, then onPositionReset.
    state = 1;
    onEnabled(joining);
    replaceStream(formats, stream, offsetUs);
    onPositionReset(positionUs, joining);
  }

  @Override
  public final void start() {
    CommonUtils.checkState(state == 1);
    state = 2;
    onStart();
  }

  @Override
  public final void replaceStream(Format[] formats, SampleStream stream, long offsetUs) {
    // A stream marked final cannot be replaced until resetPosition or disable clears the flag.
    CommonUtils.checkState(!streamIsFinal);
    this.stream = stream;
    streamEnded = false;
    streamOffset = offsetUs;
    onStreamChanged(formats, offsetUs);
  }

  @Override
  public final SampleStream getStream() {
    return stream;
  }

  @Override
  public final boolean hasReadStreamToEnd() {
    return streamEnded;
  }

  @Override
  public final boolean isCurrentStreamFinal() {
    return streamIsFinal;
  }

  @Override
  public final void setCurrentStreamFinal() {
    streamIsFinal = true;
  }

  @Override
  public final void resetPosition(long positionUs) throws ExoPlaybackException {
    // Reopens the stream for replacement and for further reads, then passes joining as false to
    // the subclass.
    streamIsFinal = false;
    streamEnded = false;
    onPositionReset(positionUs, false);
  }

  @Override
  public final void stop() {
    CommonUtils.checkState(state == 2);
    state = 1;
    onStop();
  }

  @Override
  public final void disable() {
    CommonUtils.checkState(state == 1);
    // Drops the stream and its final flag but leaves streamEnded as it was.
    state = 0;
    stream = null;
    streamIsFinal = false;
    onDisabled();
  }

  @Override
  public final void release() {
    // disable() has already dropped the stream, so a released renderer has nothing left to read.
    if (stream != null) {
      stream.period.loader.maybeThrowError(Integer.MIN_VALUE);
    }
  }


  /**
   * Reads the next format or sample from the stream into {@code holder} or {@code buffer}.
   * Returns -5 if a format was read, -4 if a buffer was read and -3 if nothing was read.
   * Buffer timestamps and subsample offsets are shifted by the stream offset.
   */
  public final int readSource(
      FormatHolder holder, DecoderInputBuffer buffer, boolean formatRequired) {
    // Needs a stream set by enable or replaceStream.
    SampleStream sampleStream = this.stream;
    ExtractorPeriod period = sampleStream.period;
    int track = sampleStream.track;
    int result;
    // While the period has a pending discontinuity or reset, nothing is read and the result is -3.
    if (!period.notifyDiscontinuity && !period.isPendingReset()) {
      TrackSampleQueue queue = period.sampleQueues.valueAt(track);
      boolean loadingFinished = period.loadingFinished;
      // Samples timed before this point get flag 0x80000000 further down.
      long decodeOnlyUntilUs = period.lastSeekPositionUs;
      SampleInfoQueue infoQueue = queue.infoQueue;
      Format downstreamFormat = queue.downstreamFormat;
      SampleExtras extras = queue.extras;
      int peekResult;
      // Each labelled break picks a result: leaving bufferRead gives -4, nothingRead gives -3 and
      // formatRead gives -5. Reaching the end of the lock block at end of stream also gives -4.
      readResult: {
        formatRead: {
          nothingRead: {
            bufferRead: {
              // The sample info is read and the read index is advanced while the queue's lock is
              // held.
              synchronized (infoQueue) {
                if (infoQueue.hasNextSample()) {
                  // With formatRequired set, a queued sample is not read, and its format is
                  // reported instead.
                  if (!formatRequired) {
                    Format[] formats = infoQueue.formats;
                    int readIndex = infoQueue.relativeReadIndex;
                    if (formats[readIndex] == downstreamFormat) {
                      // If the buffer has no data array, the sample stays queued and the result is
                      // -3.
                      if (buffer.data != null) {
                        long timeUs = buffer.timeUs = infoQueue.timesUs[readIndex];
                        buffer.flags = infoQueue.flags[readIndex];
                        extras.size = infoQueue.sizes[readIndex];
                        extras.offset = infoQueue.offsets[readIndex];
                        extras.cryptoData = infoQueue.cryptoDatas[readIndex];
                        infoQueue.largestReadTimestampUs =
                            Math.max(infoQueue.largestReadTimestampUs, timeUs);
                        // Consumes one entry and wraps the ring index. With capacity 1000, read
                        // index 999 moves to 0.
                        int samplesLeft = --infoQueue.length;
                        int nextIndex = infoQueue.relativeReadIndex + 1;
                        infoQueue.relativeReadIndex = nextIndex;
                        infoQueue.absoluteReadIndex++;
                        if (nextIndex == infoQueue.capacity) {
                          infoQueue.relativeReadIndex = 0;
                          nextIndex = 0;
                        }
                        extras.nextOffset =
                            samplesLeft > 0 ? infoQueue.offsets[nextIndex] : extras.offset + extras.size;
                        break bufferRead;
                      }
                      break nothingRead;
                    }
                  }
                  holder.format = infoQueue.formats[infoQueue.relativeReadIndex];
                  break formatRead;
                }
                // Queue empty but still loading: the upstream format is reported if it is required
                // or differs from the downstream one; otherwise nothing is read.
                if (!loadingFinished) {
                  Format upstreamFormat = infoQueue.upstreamFormat;
                  if (upstreamFormat != null
                      && (formatRequired || upstreamFormat != downstreamFormat)) {
                    holder.format = upstreamFormat;
                    break formatRead;
                  }
                  break nothingRead;
                }
                // Queue empty and loading finished: the flags become 4 and the result is -4, with
                // no sample bytes copied.
                buffer.flags = 4;
              }
            }
            peekResult = -4;
            break readResult;
          }
          peekResult = -3;
          break readResult;
        }
        peekResult = -5;
      }
      if (peekResult == -5) {
        queue.downstreamFormat = holder.format;
        result = -5;
      } else if (peekResult == -4) {
        if (!buffer.isEndOfStream()) {
          if (buffer.timeUs < decodeOnlyUntilUs) {
            buffer.flags |= 0x80000000;
          }
          // Flag 1073741824 selects the encrypted-sample path.
          if (buffer.getFlag(1073741824)) {
            // Encrypted sample: read the signal byte, the IV and the subsample layout.
            SampleExtras encryptedExtras = queue.extras;
            long signalOffset = encryptedExtras.offset;
            queue.scratch.reset(1);
            queue.readData(signalOffset, queue.scratch.data, 1);
            long ivOffset = signalOffset + 1L;
            byte signalByte = queue.scratch.data[0];
            // The top bit of the signal byte says whether a subsample table follows, and the low
            // seven bits give the IV length. For example, 0x88 means a table is present and the IV
            // is 8 bytes.
            int subsampleEncryption = signalByte & 0x80;
            int ivSize = signalByte & 0x7f;
            BufferCryptoInfo cryptoInfo = buffer.cryptoInfo;
            // The 16-byte IV array is allocated once and then reused for later samples.
            if (cryptoInfo.iv == null) {
              cryptoInfo.iv = new byte[16];
            }
            queue.readData(ivOffset, cryptoInfo.iv, ivSize);
            long position = ivOffset + ivSize;
            int subsampleCount;
            // With a table, a 2-byte unsigned count follows the IV. Without one, a single
            // subsample covers the rest of the payload.
            if (subsampleEncryption != 0) {
              queue.scratch.reset(2);
              queue.readData(position, queue.scratch.data, 2);
              position += 2L;
              subsampleCount = queue.scratch.readUnsignedShort();
            } else {
              subsampleCount = 1;
            }
            BufferCryptoInfo targetInfo = buffer.cryptoInfo;
            int[] clearDataSizes = targetInfo.numBytesOfClearData;
            // The existing size arrays are reused if they are large enough; otherwise new ones are
            // allocated.
            if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
              clearDataSizes = new int[subsampleCount];
            }
            int[] encryptedDataSizes = targetInfo.numBytesOfEncryptedData;
            if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
              encryptedDataSizes = new int[subsampleCount];
            }
            if (subsampleEncryption != 0) {
              // Each table entry is 6 bytes: a 2-byte clear size, then a 4-byte encrypted size.
              // Three subsamples take 18 bytes.
              int subsampleDataLength = subsampleCount * 6;
              queue.scratch.reset(subsampleDataLength);
              queue.readData(position, queue.scratch.data, subsampleDataLength);
              position += (long) subsampleDataLength;
              queue.scratch.setPosition(0);
              for (int i = 0; i < subsampleCount; i++) {
                clearDataSizes[i] = queue.scratch.readUnsignedShort();
                encryptedDataSizes[i] = queue.scratch.readUnsignedIntToInt();
              }
            } else {
              clearDataSizes[0] = 0;
              // With no table, everything after the header is encrypted. For example, size 1000 at
              // offset 0 with an 8-byte IV leaves 1000 minus 9, which is 991.
              encryptedDataSizes[0] =
                  encryptedExtras.size - (int) (position - encryptedExtras.offset);
            }
            EncryptionData cryptoData = encryptedExtras.cryptoData;
            BufferCryptoInfo info = buffer.cryptoInfo;
            byte[] key = cryptoData.encryptionKey;
            byte[] iv = info.iv;
            info.numSubSamples = subsampleCount;
            info.numBytesOfClearData = clearDataSizes;
            info.numBytesOfEncryptedData = encryptedDataSizes;
            info.key = key;
            info.iv = iv;
            info.mode = MediaCodec.CRYPTO_MODE_AES_CTR;
            int sdkInt = PlatformUtil.SDK_INT;
            // The framework CryptoInfo is filled only on SDK 16 and later. On SDK 24 and later its
            // pattern is also set to 0,0.
            if (sdkInt >= 16) {
              MediaCodec.CryptoInfo frameworkInfo = info.frameworkCryptoInfo;
              frameworkInfo.numSubSamples = subsampleCount;
              frameworkInfo.numBytesOfClearData = clearDataSizes;
              frameworkInfo.numBytesOfEncryptedData = encryptedDataSizes;
              frameworkInfo.key = key;
              frameworkInfo.iv = iv;
              frameworkInfo.mode = MediaCodec.CRYPTO_MODE_AES_CTR;
              if (sdkInt >= 24) {
                CryptoInfoWrapper patternHolder = info.patternHolder;
                patternHolder.pattern.set(0, 0);
                patternHolder.frameworkCryptoInfo.setPattern(patternHolder.pattern);
              }
            }
            // Skips the header just parsed, so the copy below reads only the payload. Offset 0 and
            // size 1000 with a 9-byte header become offset 9 and size 991.
            long oldOffset = encryptedExtras.offset;
            int bytesRead = (int) (position - oldOffset);
            encryptedExtras.offset = oldOffset + bytesRead;
            encryptedExtras.size -= bytesRead;
          }
          int size = queue.extras.size;
          ByteBuffer data = buffer.data;
          if (data == null) {
            buffer.createReplacementByteBuffer(size);
            throw null;
          }
          int capacity = data.capacity();
          int requiredCapacity = buffer.data.position() + size;
          if (capacity < requiredCapacity) {
            buffer.createReplacementByteBuffer(requiredCapacity);
            throw null;
          }
          // Copy the sample data out of the allocations, releasing each one once fully read.
          SampleExtras readExtras = queue.extras;
          long readPosition = readExtras.offset;
          ByteBuffer target = buffer.data;
          int bytesLeft = readExtras.size;
          queue.dropDownstreamTo(readPosition);
          // Each pass copies the smaller of bytesLeft and 65536 minus the position inside the
          // current allocation. At position 65000 with 1000 bytes left, 536 bytes are copied and
          // the rest comes from the next node.
          while (bytesLeft > 0) {
            int positionInAllocation = (int) (readPosition - queue.readNode.startPosition);
            int toCopy = Math.min(bytesLeft, 65536 - positionInAllocation);
            Allocation allocation = queue.readNode.allocation;
            target.put(allocation.data, positionInAllocation, toCopy);
            readPosition += (long) toCopy;
            bytesLeft -= toCopy;
            // An allocation read to its end is handed back to the allocator, and reading moves on
            // to the next node.
            if (readPosition == queue.readNode.endPosition) {
              queue.allocator.release(allocation);
              AllocationNode node = queue.readNode;
              node.allocation = null;
              queue.readNode = node.next;
            }
          }
          queue.dropDownstreamTo(queue.extras.nextOffset);
        }
        result = -4;
      } else {
        result = -3;
      }
    } else {
      result = -3;
    }
    if (result == -4) {
      // An end-of-stream buffer marks the stream as ended. It is reported as -4 only if the stream
      // is final, and as -3 otherwise.
      if (buffer.isEndOfStream()) {
        streamEnded = true;
        return streamIsFinal ? -4 : -3;
      }
      buffer.timeUs += streamOffset;
    } else if (result == -5) {
      Format format = holder.format;
      if (format.subsampleOffsetUs != Long.MAX_VALUE) {
        holder.format =
            new Format(format.id, format.containerMimeType, format.sampleMimeType, format.codecs,
                format.bitrate, format.maxInputSize, format.width, format.height, format.frameRate,
                format.rotationDegrees, format.pixelWidthHeightRatio, format.projectionData,
                format.stereoMode, format.colorInfo, format.channelCount, format.sampleRate,
                format.pcmEncoding, format.encoderDelay, format.encoderPadding,
                format.selectionFlags, format.language, format.accessibilityChannel,
                format.subsampleOffsetUs + streamOffset, format.initializationData,
                format.drmInitData, format.metadata);
      }
    }
    return result;
  }

}
