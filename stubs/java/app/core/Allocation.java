// Stand-in for the media player's buffer allocation.
package app.core;

public class Allocation {
    public byte[] data;
}
