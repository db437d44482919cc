// Stand-in for the media player's format holder.
package app.core;

public class FormatSlot {
    public Object session;
    public Format format;
}
