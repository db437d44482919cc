/*
 * Holds a MediaCodec.CryptoInfo alongside key and size arrays.
 */
package app.core;

import android.media.MediaCodec;

public final class CryptoInfoHolder {

    public final MediaCodec.CryptoInfo cryptoInfo;
    public final CryptoInfoWrapper cryptoInfoWrapper;
    public byte[] key;

    public int[] encryptedSizes;
    public int[] clearSizes;

    public CryptoInfoHolder()
    {
        this.cryptoInfo = new MediaCodec.CryptoInfo();
        // The wrapper exists only when PlatformUtil.SDK_INT is at least 24; on older levels
        // callers see null.
        this.cryptoInfoWrapper = PlatformUtil.SDK_INT >= 24 ? new CryptoInfoWrapper(this.cryptoInfo) : null;
    }
}
