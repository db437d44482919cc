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
        long skipBytes2 = 0;
        while (skipBytes2 < skipBytes) {
            long skip = this.in.skip(skipBytes - skipBytes2);
            // A zero from the wrapped skip is ambiguous, so one byte is read to tell a stall from
            // end of stream.
            if (skip == 0) {
                if (read() < 0) {
                    break;
                }
                skip = 1;
            }
            skipBytes2 += skip;
        }
        return skipBytes2;
    }
}
