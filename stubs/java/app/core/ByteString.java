// Stand-in for protobuf's ByteString.
package app.core;

public class ByteString {
    public static final ByteString EMPTY = new ByteString();
}
