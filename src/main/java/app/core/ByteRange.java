/*
 * Immutable start position and length with value equality; EMPTY and DEFAULT are the same
 * zero-length range at position 0.
 */
package app.core;

public final class ByteRange {

  public static final ByteRange EMPTY = new ByteRange(0L, 0L);

  public static final ByteRange DEFAULT;

  public final long position;

  public final long length;

  static {
    Preconditions.checkArgument(Long.MAX_VALUE >= 0L);
    Preconditions.checkArgument(Long.MAX_VALUE >= 0L);
    Preconditions.checkArgument(Long.MAX_VALUE >= 0L);
    Preconditions.checkArgument(0L >= 0L);
    Preconditions.checkArgument(0L >= 0L);
    Preconditions.checkArgument(Long.MAX_VALUE >= 0L);
    DEFAULT = EMPTY;
  }

  /**
   * Creates an instance with the given position and length, both of which must not be negative.
   */
  public ByteRange(long position, long length) {
    Preconditions.checkArgument(position >= 0);
    Preconditions.checkArgument(length >= 0);
    this.position = position;
    this.length = length;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    ByteRange other = (ByteRange) obj;
    return position == other.position && length == other.length;
  }

  @Override
  public int hashCode() {
    // Each long is cast to int, keeping its low 32 bits; e.g. position 2 and length 5 give 2*31+5
    // = 67. Values that differ only above bit 31 hash alike, but equals still tells them apart.
    return ((int) position) * 31 + (int) length;
  }
}
