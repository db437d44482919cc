// Stand-in for the media player's video event listener.
package app.core;

public interface VideoEventListener {
}
