/*
 * Input stream filter whose skip keeps going until the requested count is skipped or the stream
 * ends.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkipInputStream extends FilterInputStream {
    public SkipInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public long skip(long skipBytes) throws IOException {
        long skipped = 0;
        while (skipped < skipBytes) {
            // When the wrapped stream skips 0 bytes, one byte is read to tell a stall from the
            // end. Asking for 10 bytes with 4 left returns 4, and a count of zero or less returns
            // 0.
            long skip = this.in.skip(skipBytes - skipped);
            if (skip == 0) {
                if (read() < 0) {
                    break;
                }
                skip = 1;
            }
            skipped += skip;
        }
        return skipped;
    }
}
