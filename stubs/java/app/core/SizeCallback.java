// Stand-in for the media player's video size callback.
package app.core;

public interface SizeCallback {
    void onSizeChanged(int width, int height);
}
