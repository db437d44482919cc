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

import app.core.bj1;
import app.core.cv5;
import app.core.dv5;
import app.core.ev5;
import app.core.fg0;
import app.core.fw5;
import app.core.fx6;
import app.core.gx6;
import app.core.ht6;
import app.core.hw5;
import app.core.hx6;
import app.core.j50;
import app.core.kt6;
import app.core.kx5;
import app.core.nx5;
import app.core.ox5;
import app.core.qg0;
import app.core.qx5;
import app.core.rx5;
import app.core.ug0;
import app.core.yt6;

public class MapNavigationActivity extends AppCompatActivity implements ug0.b, ug0.c, hw5 {
    public LatLng destinationLatLng;
    public LatLng sourceLatLng;
    public ug0 googleApiClient;
    public long updateInterval = 5000;
    public long fastestInterval = 5000;
    public int trackingMode = 1;
    public Location lastLocation;
    public LocationManager locationManager;
    public cv5 locationClient;
    public LocationRequest locationRequest;
    public fw5 googleMap;
    public ArrayList<LatLng> routePoints = new ArrayList<>();
    public qx5 routePolyline;
    public boolean shouldDrawRoute = true;
    public nx5 currentLocationMarker;
    public nx5 sourceMarker;
    public nx5 destinationMarker;
    public final dv5 locationCallback = new dv5(){
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Each location result recenters the camera and moves the markers. The route is drawn
            // only once per instance, guarded by shouldDrawRoute.
            lastLocation = locationResult.q();

            if (shouldDrawRoute && googleMap != null) {
                // The shared routePoints list gets copied before the polyline is built.
                ArrayList<LatLng> points = new ArrayList<LatLng>();
                rx5 polylineOptions = new rx5();

                for (int i = 0; i < routePoints.size(); i++) {
                    points.add(routePoints.get(i));
                }

                polylineOptions.q(points);
                polylineOptions.m = 8f;
                polylineOptions.n = Color.RED;
                if (routePolyline != null) {
                    routePolyline.a();
                }
                routePolyline = googleMap.b(polylineOptions);

                shouldDrawRoute = false;
            }

            Location updatedLocation = lastLocation;
            LatLng cameraTarget = new LatLng(updatedLocation.getLatitude(),updatedLocation.getLongitude());
            // The arguments are target, zoom 12, tilt 0 and bearing 0.
            CameraPosition cameraPosition = new CameraPosition(cameraTarget, 12, 0, 0);
            googleMap.c(bj1.O(cameraPosition));
            LatLng currentLocationPoint = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            LatLng destLat = destinationLatLng;
            LatLng sourceLat = sourceLatLng;

            // Markers are created on the first result, and later results go through yt6.a instead.
            // sourceLatLng and destinationLatLng are only set in onCreate, so those two keep the
            // same position.
            if (currentLocationMarker == null) {
                kx5 bitmapDescriptor = drawableToMarkerIcon(getResources().getDrawable(R.drawable.current_marker));
                ox5 markerConfig = new ox5();
                markerConfig.o_3 = bitmapDescriptor;
                markerConfig.q(currentLocationPoint);
                markerConfig.p = .5f;
                markerConfig.q = .5f;
                currentLocationMarker = googleMap.a(markerConfig);
            } else {
                yt6.a(currentLocationMarker, currentLocationPoint, new fx6.a());
            }

            if (sourceMarker == null) {
                kx5 bitmapDescriptor = drawableToMarkerIcon(getResources().getDrawable(R.drawable.source_marker));
                ox5 markerConfig = new ox5();
                markerConfig.o_3 = bitmapDescriptor;
                markerConfig.q(sourceLat);
                markerConfig.p = .5f;
                markerConfig.q = .5f;
                sourceMarker = googleMap.a(markerConfig);
            } else {
                yt6.a(sourceMarker, sourceLat, new fx6.a());
            }

            if (destinationMarker == null) {
                kx5 bitmapDescriptor = drawableToMarkerIcon(getResources().getDrawable(R.drawable.marker_pin));
                ox5 markerConfig = new ox5();
                markerConfig.o_3 = bitmapDescriptor;
                markerConfig.q(destLat);
                destinationMarker = googleMap.a(markerConfig);
            } else {
                yt6.a(destinationMarker, destLat, new fx6.a());
            }
        }
    };

    @Override
    public void U(int i) {
        googleApiClient.d();
    }

    /**
     * GoogleMap Callbacks
     */
    @Override
    public void e(fw5 googleMap) {
        this.googleMap = googleMap;
    }

    public final void startLocationUpdates() {
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };

        kt6.b permissionsBuilder = kt6.b(MapNavigationActivity.this);

        permissionsBuilder.b = PERMISSIONS;
        permissionsBuilder.a = new ht6() {
            @Override
            public void a() {
                Log.i("HomeActivity", "createLocationRequest()");
                // The request is built and sent only inside a(). b(List) does nothing, so nothing
                // here requests updates when that path runs.
                locationRequest = new LocationRequest();
                locationRequest.r(updateInterval);
                locationRequest.q(fastestInterval);
                locationRequest.s(102);

                locationClient.e(locationRequest, locationCallback, null);
            }

            @Override
            public void b(List<String> list) {

            }
        };
        permissionsBuilder.a();
    }

    public final kx5 drawableToMarkerIcon(Drawable drawable) {
        Canvas canvas = new Canvas();
        // Bitmap.createBitmap throws for a width or height ≤ 0. The drawable must have a positive
        // intrinsic size, and it is drawn at exactly that size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bj1.s(bitmap);
    }

    @Override
    public void h0(fg0 connectionResult) {
        if (connectionResult.q()) {
            try {
                if (connectionResult.q()) {
                    PendingIntent pendingIntent = connectionResult.n;
                    j50.j(pendingIntent);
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
            // When q() is false, the code m is only logged and no retry happens here.
            Log.e("Error", "Location services connection failed with code " + connectionResult.m);
        }
    }

    @Override
    public void o0(Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_navigation);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().H(R.id.map);
        // This is the same list object as EUGeneralHelper.latLngPoints, not a copy.
        routePoints = EUGeneralHelper.latLngPoints;
        mapFragment.d(this);

        String source = getIntent().getStringExtra("source");
        // The "source" and "destination" extras must be "lat,lng" text. For example, "12.5,77.25"
        // becomes LatLng(12.5, 77.25). A missing extra or a missing comma makes the parse throw.
        String sourceArray[] = source.split(",");
        sourceLatLng = new LatLng(Double.parseDouble(sourceArray[0]), Double.parseDouble(sourceArray[1]));

        String destination = getIntent().getStringExtra("destination");
        String destinationArray[] = destination.split(",");
        destinationLatLng = new LatLng(Double.parseDouble(destinationArray[0]), Double.parseDouble(destinationArray[1]));

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The prompt appears only when both the GPS and network providers are off.
        // setCancelable(false) forces a button choice.
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gpsEnabled) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Enable", new hx6(this))
                    .setNegativeButton("Cancel", new gx6(this));
            final AlertDialog alert = builder.create();
            alert.show();
        }

        // Both fields are null on a fresh instance, so this branch runs. Updates then begin only
        // when o0 calls startLocationUpdates.
        if (googleApiClient == null || locationClient == null) {
            qg0<qg0.d.c> api = ev5.a;
            locationClient = new cv5(this);
            ug0.a builder = new ug0.a(this);
            builder.b(this);
            builder.c(this);
            builder.a(api);
            googleApiClient = builder.d();
            googleApiClient.d();
        } else {
            startLocationUpdates();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (googleApiClient != null && googleApiClient.h()) {
            googleApiClient.e();
        }
        shouldDrawRoute = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            googleApiClient.d();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient.h()) {
            googleApiClient.e();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
