// Stand-in for the media player's decoder input buffer.
package app.core;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public ByteBuffer data;
    public long timeUs;
    public int flags;
    public BufferCryptoInfo cryptoInfo;

    public boolean isEndOfStream() {
        return getFlag(4);
    }

    public boolean getFlag(int flag) {
        return (flags & flag) == flag;
    }

    /**
     * Empty here; the player's version reallocates data larger.
     */
    public void createReplacementByteBuffer(int requiredCapacity) {
    }
}
