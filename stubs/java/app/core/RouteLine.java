// Stand-in for the Maps SDK's Polyline: a line recorded on a GoogleMap stand-in.
package app.core;

public final class RouteLine {
    private final GoogleMap map;
    public final RouteLineOptions options;

    RouteLine(GoogleMap map, RouteLineOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.polylines.remove(this);
    }
}
