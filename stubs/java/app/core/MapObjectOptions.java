// Stand-in for the Maps SDK's map object options.
package app.core;

public class MapObjectOptions {
}
