// Stand-in for the media player's decoder handle.
package app.core;

public class DecoderHandle {
}
