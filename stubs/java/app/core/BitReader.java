// Stand-in for the media player's parsable byte array.
package app.core;

public class BitReader {
    public byte[] data = new byte[0];
    public int position;

    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    /**
     * Values with the top bit set come back negative here, while the media library's reader throws
     * IllegalStateException.
     */
    public int readUnsignedIntToInt() {
        return readUnsignedShort() << 16 | readUnsignedShort();
    }
}
