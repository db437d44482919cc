// Stand-in for the media player's player host.
package app.core;

public class PlayerHost {
    public SizeCallback sizeCallback;
}
