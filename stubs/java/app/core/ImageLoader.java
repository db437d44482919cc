// Stand-in for the ads SDK's image loader.
package app.core;

public class ImageLoader {
}
