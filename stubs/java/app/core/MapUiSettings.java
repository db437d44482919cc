// Stand-in for the Maps SDK's UiSettings.
package app.core;

public final class MapUiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
