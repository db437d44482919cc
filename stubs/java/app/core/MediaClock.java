// Stand-in for the media player's media clock.
package app.core;

public interface MediaClock {
}
