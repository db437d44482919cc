/*
 * Wraps another InputStream and forwards every read, skip, mark, reset and close call to it
 * unchanged. Only available() differs: on every call it returns the limit passed to the
 * constructor, however many bytes have been read.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

  public final InputStream wrapped;
  /**
   * The limit is not checked when it is set, so a negative value would be reported as it is.
   */
  public final int limit;

  public LimitedInputStream(InputStream wrapped, int limit) {
    this.wrapped = wrapped;
    this.limit = limit;
  }

  @Override
  public int available() {
    return limit;
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  @Override
  public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public int read() throws IOException {
    return wrapped.read();
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return wrapped.read(buffer);
  }

  @Override
  public int read(byte[] buffer, int offset, int count) throws IOException {
    return wrapped.read(buffer, offset, count);
  }

  @Override
  public void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    return wrapped.skip(byteCount);
  }
}
