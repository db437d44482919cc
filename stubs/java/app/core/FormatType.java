// Stand-in for the media player's format type.
package app.core;

public class FormatType {
}
