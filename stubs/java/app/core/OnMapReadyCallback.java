// Stand-in for the Maps SDK's OnMapReadyCallback.
package app.core;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
