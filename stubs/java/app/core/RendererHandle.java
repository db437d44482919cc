// Stand-in for the media player's renderer handle.
package app.core;

public class RendererHandle {
}
