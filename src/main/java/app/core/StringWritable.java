/*
 * Wraps one string and writes it, unchanged, to a Writer through writeString.
 */
package app.core;

public final class StringWritable implements Writable {
  public final String value;

  public StringWritable(String value) {
    this.value = value;
  }

  @Override
  public void writeTo(Writer w) {
    w.writeString(value);
  }
}
