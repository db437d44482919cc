/*
 * Shows a map that follows the device location along a route between two points given by the
 * caller. onCreate reads both points from intent extras and takes the route points from
 * EUGeneralHelper. It then asks for the map asynchronously, warns if location providers are off,
 * and connects an ApiClient. Once connected, location permissions are requested, and periodic
 * updates begin when they are granted. Each update moves the camera to the current position, draws
 * the route once, and places or animates the current, source and destination markers; this needs
 * onMapReady to have stored the map first. onStop removes the updates and disconnects, and onStart
 * reconnects.
 */
package com.zenratia.city.distance.NearBy;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.R;

import java.util.ArrayList;
import java.util.List;

import app.core.MapFactory;
import app.core.LocationClient;
import app.core.LocationCallback;
import app.core.LocationServicesApi;
import com.google.android.gms.common.ConnectionResult;
import app.core.GoogleMap;
import app.core.MarkerMoveInterpolator;
import app.core.GpsCancelClickListener;
import app.core.PermissionListener;
import app.core.OnMapReadyCallback;
import app.core.GpsEnableClickListener;
import app.core.Preconditions;
import app.core.PermissionRequest;
import app.core.IconDescriptor;
import app.core.MapMarkerHandle;
import app.core.MarkerConfig;
import app.core.Api;
import app.core.RouteLine;
import app.core.RouteLineOptions;
import app.core.ApiClient;
import app.core.MarkerAnimator;

public class MapNavigationActivity extends AppCompatActivity implements ApiClient.ConnectionCallbacks, ApiClient.OnConnectionFailedListener, OnMapReadyCallback {
    public LatLng destinationLatLng;
    public LatLng sourceLatLng;
    public ApiClient googleApiClient;
    /**
     * Intervals in milliseconds given to the LocationRequest; both are 5 seconds.
     */
    public long updateInterval = 5000;
    public long fastestInterval = 5000;
    public int trackingMode = 1;
    /**
     * Most recent fix, overwritten by each location result even before the map exists.
     */
    public Location lastLocation;
    public LocationManager locationManager;
    public LocationClient locationClient;
    public LocationRequest locationRequest;
    public GoogleMap googleMap;
    /**
     * Replaced in onCreate by the list held in EUGeneralHelper.latLngPoints; as the same object,
     * later changes to that list show up here.
     */
    public ArrayList<LatLng> routePoints = new ArrayList<>();
    public RouteLine routePolyline;
    /**
     * Lets the route polyline be drawn on the first result after the map is ready and not again by
     * later results; onDestroy sets it back to true.
     */
    public boolean shouldDrawRoute = true;
    /**
     * Null until the first result after the map is ready; after that the marker is moved, not
     * recreated.
     */
    public MapMarkerHandle currentLocationMarker;
    public MapMarkerHandle sourceMarker;
    public MapMarkerHandle destinationMarker;
    public final LocationCallback locationCallback = new LocationCallback(){
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            lastLocation = locationResult.getLastLocation();
            // A result that comes before the map is ready is only kept in lastLocation.
            if (googleMap == null) {
                return;
            }

            // The route points are copied into a fresh list, any earlier polyline is removed, and
            // a red line of width 8 is added in its place.
            if (shouldDrawRoute && googleMap != null) {
                ArrayList<LatLng> points = new ArrayList<LatLng>();
                RouteLineOptions polylineOptions = new RouteLineOptions();

                for (int i = 0; i < routePoints.size(); i++) {
                    points.add(routePoints.get(i));
                }

                polylineOptions.addPoints(points);
                polylineOptions.width = 8f;
                polylineOptions.color = Color.RED;
                if (routePolyline != null) {
                    routePolyline.remove();
                }
                routePolyline = googleMap.addPolyline(polylineOptions);

                shouldDrawRoute = false;
            }

            // The camera jumps to each new fix at zoom 12 with no tilt or bearing, so every update
            // recenters the map on the user.
            LatLng cameraTarget = new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude());
            CameraPosition cameraPosition = new CameraPosition(cameraTarget, 12, 0, 0);
            googleMap.moveCamera(MapFactory.newCameraPosition(cameraPosition));
            LatLng currentLocationPoint = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            // Markers are created on the first result, and later results go through MarkerAnimator instead.
            // sourceLatLng and destinationLatLng are only set in onCreate, so those two keep the
            // same position.
            if (currentLocationMarker == null) {
                IconDescriptor bitmapDescriptor = drawableToMarkerIcon(getResources().getDrawable(R.drawable.current_marker));
                MarkerConfig markerConfig = new MarkerConfig();
                markerConfig.icon = bitmapDescriptor;
                markerConfig.setPosition(currentLocationPoint);
                // Anchor 0.5, 0.5 centres the icon on the point; the destination marker keeps the
                // default anchor.
                markerConfig.anchorU = .5f;
                markerConfig.anchorV = .5f;
                currentLocationMarker = googleMap.addMarker(markerConfig);
            } else {
                MarkerAnimator.animateMarker(currentLocationMarker, currentLocationPoint, new MarkerMoveInterpolator.Default());
            }

            if (sourceMarker == null) {
                IconDescriptor bitmapDescriptor = drawableToMarkerIcon(getResources().getDrawable(R.drawable.source_marker));
                MarkerConfig markerConfig = new MarkerConfig();
                markerConfig.icon = bitmapDescriptor;
                markerConfig.setPosition(sourceLatLng);
                markerConfig.anchorU = .5f;
                markerConfig.anchorV = .5f;
                sourceMarker = googleMap.addMarker(markerConfig);
            } else {
                MarkerAnimator.animateMarker(sourceMarker, sourceLatLng, new MarkerMoveInterpolator.Default());
            }

            if (destinationMarker == null) {
                IconDescriptor bitmapDescriptor = drawableToMarkerIcon(getResources().getDrawable(R.drawable.marker_pin));
                MarkerConfig markerConfig = new MarkerConfig();
                markerConfig.icon = bitmapDescriptor;
                markerConfig.setPosition(destinationLatLng);
                destinationMarker = googleMap.addMarker(markerConfig);
            } else {
                MarkerAnimator.animateMarker(destinationMarker, destinationLatLng, new MarkerMoveInterpolator.Default());
            }
        }
    };

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once; onConnected then requests permissions and updates again.
        googleApiClient.connect();
    }

    /**
     * GoogleMap Callbacks
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only stored; nothing is drawn until the next location result arrives.
        this.googleMap = googleMap;
    }

    public final void startLocationUpdates() {
        // Fine and coarse location are asked for together in one request.
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };

        PermissionRequest.Builder permissionsBuilder = PermissionRequest.with(MapNavigationActivity.this);

        permissionsBuilder.permissions = PERMISSIONS;
        permissionsBuilder.permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Log.i("HomeActivity", "createLocationRequest()");
                // The request is built and sent only inside onPermissionGranted(). onPermissionDenied does nothing, so nothing
                // here requests updates when that path runs.
                locationRequest = new LocationRequest();
                locationRequest.setInterval(updateInterval);
                locationRequest.setFastestInterval(fastestInterval);
                locationRequest.setPriority(102);

                // Results arrive at locationCallback, which updates the camera, route and markers.
                locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }

            @Override
            public void onPermissionDenied(List<String> list) {

            }
        };
        permissionsBuilder.request();
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it as a marker
     * icon. The drawable needs a positive intrinsic width and height, because createBitmap rejects
     * sizes of zero or less.
     */
    public final IconDescriptor drawableToMarkerIcon(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Bounds match the bitmap, so the whole drawable is painted into it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return MapFactory.fromBitmap(bitmap);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A resolvable failure opens the resolution screen under request code 9000, with no
        // fill-in intent, flags or options.
        if (connectionResult.hasResolution()) {
            try {
                if (connectionResult.hasResolution()) {
                    PendingIntent pendingIntent = connectionResult.getResolution();
                    Preconditions.checkNotNull(pendingIntent);
                    startIntentSenderForResult(
                            pendingIntent.getIntentSender(),
                            9000, null,
                            0, 0,
                            0);
                }
            } catch (IntentSender.SendIntentException e) {
                // Ignore the error
            }
        } else {
            // When hasResolution() is false, the error code is only logged and no retry happens here.
            Log.e("Error", "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Each connection, including the one made again in onStart, starts a new permission
        // request and, if that is granted, a new update request.
        startLocationUpdates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_navigation);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        routePoints = EUGeneralHelper.latLngPoints;
        mapFragment.getMapAsync(this);

        String source = getIntent().getStringExtra("source");
        // Both extras must hold text of the form latitude,longitude; a missing extra, a value with
        // no comma or a non-numeric part throws here.
        String sourceArray[] = source.split(",");
        sourceLatLng = new LatLng(Double.parseDouble(sourceArray[0]), Double.parseDouble(sourceArray[1]));

        String destination = getIntent().getStringExtra("destination");
        String destinationArray[] = destination.split(",");
        destinationLatLng = new LatLng(Double.parseDouble(destinationArray[0]), Double.parseDouble(destinationArray[1]));

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider counts as enabled, so the dialog shows only when
        // both are off.
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gpsEnabled) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so the user must pick one of its two buttons.
            builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Enable", new GpsEnableClickListener(this))
                    .setNegativeButton("Cancel", new GpsCancelClickListener(this));
            final AlertDialog alert = builder.create();
            alert.show();
        }

        // Both fields are null on a fresh instance, so this branch runs. Updates then begin only
        // when onConnected calls startLocationUpdates.
        if (googleApiClient == null || locationClient == null) {
            Api<Api.ApiOptions.NoOptions> api = LocationServicesApi.api;
            locationClient = new LocationClient(this);
            ApiClient.Builder builder = new ApiClient.Builder(this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(api);
            googleApiClient = builder.build();
            googleApiClient.connect();
        } else {
            startLocationUpdates();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onStop normally disconnects first, so this acts only when the client is still connected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        shouldDrawRoute = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            // Reconnects after onStop's disconnect, and onConnected then restarts the location
            // updates.
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart connects again, and onConnected requests the updates again.
        locationClient.removeLocationUpdates(locationCallback);
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
