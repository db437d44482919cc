// Stand-in for the media player's stream read error.
package app.core;

import java.io.IOException;

public class StreamReadException extends IOException {
}
