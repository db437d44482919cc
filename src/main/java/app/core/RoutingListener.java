package app.core;

import java.util.ArrayList;

/**
 * Receives the outcome of a RouteTask on the main thread.
 */
public interface RoutingListener {
    void onRoutingFailure(RouteError e);

    void onRoutingStart();

    void onRoutingSuccess(ArrayList<RouteInfo> route, int shortestRouteIndex);

    void onRoutingCancelled();
}
