// Stand-in for the media player's crypto info of an input buffer.
package app.core;

import android.media.MediaCodec;

public class BufferCryptoInfo {
    public byte[] iv;
    public byte[] key;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public int numSubSamples;
    public int mode;
    public MediaCodec.CryptoInfo frameworkCryptoInfo;
    public CryptoInfoWrapper patternHolder;
}
