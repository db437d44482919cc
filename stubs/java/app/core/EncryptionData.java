// Stand-in for the media player's sample encryption data.
package app.core;

public class EncryptionData {
    public byte[] encryptionKey;
}
