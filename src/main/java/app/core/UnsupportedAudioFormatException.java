package app.core;

/**
 * Thrown if an audio format is not supported with the requirements.
 */
public final class UnsupportedAudioFormatException extends Exception {

  public UnsupportedAudioFormatException(int rate, int channelCount, int encoding) {
    // The message joins rate, channel count and encoding, e.g. "Unhandled format: 44100 Hz, 2
    // channels in encoding 2".
    super(UrlBuilder.newBuilderIntStringIntStringInt(78, "Unhandled format: ", rate, " Hz, ", channelCount).append(" channels in encoding ").append(encoding).toString());
  }
}
