// Stand-in for the ads SDK's video controller.
package app.core;

public class VideoController {
}
