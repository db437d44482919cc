// Stand-in for the media player's renderer configuration.
package app.core;

public class RendererConfiguration {
}
