// Stand-in for the media player's sample extras holder.
package app.core;

public class SampleExtras {
    public int size;
    public long offset;
    public long nextOffset;
    public EncryptionData cryptoData;
}
