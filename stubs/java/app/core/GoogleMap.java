// Stand-in for the Maps SDK's GoogleMap: draws nothing, records markers, polylines and camera moves.
package app.core;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class GoogleMap {
    public interface InfoViewAdapter {
        View getInfoWindow(MapMarkerHandle marker);

        View getInfoContents(MapMarkerHandle marker);
    }

    public final ArrayList<MapMarkerHandle> markers = new ArrayList<>();
    public final ArrayList<RouteLine> polylines = new ArrayList<>();
    public final ArrayList<CameraAction> cameraMoves = new ArrayList<>();
    private final MapUiSettings uiSettings = new MapUiSettings();

    /**
     * Does nothing here, while the Maps SDK shows the location layer and throws SecurityException
     * without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraAction action) {
        cameraMoves.add(action);
    }

    public void animateCamera(CameraAction action) {
        cameraMoves.add(action);
    }

    public MapMarkerHandle addMarker(MarkerConfig config) {
        // Keeps only position and title, while the Maps SDK marker also carries the icon, snippet
        // and other options.
        MapMarkerHandle marker = new MapMarkerHandle(new RecordedMarker(config.position, config.title));
        markers.add(marker);
        return marker;
    }

    public RouteLine addPolyline(RouteLineOptions options) {
        RouteLine line = new RouteLine(this, options);
        polylines.add(line);
        return line;
    }

    public MapUiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Ignored here, so info windows never use the adapter.
     */
    public void setInfoWindowAdapter(InfoViewAdapter adapter) {
    }

    static final class RecordedMarker implements MarkerDelegate {
        LatLng position;
        final String title;

        RecordedMarker(LatLng position, String title) {
            this.position = position;
            this.title = title;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public void setPosition(LatLng position) {
            this.position = position;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean equalsRemote(MarkerDelegate other) {
            return other == this;
        }

        @Override
        public int hashCodeRemote() {
            return System.identityHashCode(this);
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
