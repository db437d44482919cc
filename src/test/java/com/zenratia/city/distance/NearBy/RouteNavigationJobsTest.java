/*
 * Robolectric tests for the route screen reached from a place's details and for the navigation map
 * that the route screen starts. openRoute puts the device position and the place into the shared
 * EUGeneralHelper fields, builds the details screen, taps its navigation button and builds the
 * started route activity. It then waits until the route activity's progress dialog closes, which
 * is when the route request to the rule's local maps service has been answered. The tests check
 * the drawn polylines, markers, texts and started intents. The navigation tests feed GPS fixes
 * through the shadow LocationManager and compare counts of the fake map's polylines and camera
 * moves.
 */
package com.zenratia.city.distance.NearBy;

import static com.zenratia.city.distance.NearBy.PlaceDetailsJobsTest.clickYesInDialog;
import static com.zenratia.city.distance.NearBy.PlaceDetailsJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.widget.ListView;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.HostGeocoder;
import com.zenratia.city.distance.MapsServiceRule;
import com.zenratia.city.distance.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.GoogleMap;

/** Route to a place and the navigation map (issue 9), reached from a place's details screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class RouteNavigationJobsTest {
    /**
     * Runs the local maps service that answers the route requests; the offline case stops its
     * server to make a request fail.
     */
    @Rule
    public MapsServiceRule service = new MapsServiceRule();

    /**
     * STATION is the usual device position and the route's start; CAFE is the place that openRoute
     * always sets as the destination.
     */
    static final LatLng STATION = new LatLng(21.2049, 72.8407);
    static final LatLng CAFE = new LatLng(21.1789, 72.8125);

    /** The navigation button of the riverside cafe's details, with the device at the given point. */
    static PlaceRouteNavigationActivity openRoute(LatLng current) throws InterruptedException {
        // These fields are filled before the details screen is built. Later the route screen shows
        // placeAddress as the destination, and the navigation intent carries placeLatitude and
        // placeLongitude.
        EUGeneralHelper.currentLatitude = current.latitude;
        EUGeneralHelper.currentLongitude = current.longitude;
        EUGeneralHelper.destinationName = "Riverside Cafe";
        EUGeneralHelper.placeAddress = "12 Athwa Lines, Surat";
        // The coordinates are stored as strings, and String.valueOf(21.1789) gives "21.1789",
        // which is why the expected destination extra reads "21.1789,72.8125".
        EUGeneralHelper.placeLatitude = String.valueOf(CAFE.latitude);
        EUGeneralHelper.placeLongitude = String.valueOf(CAFE.longitude);
        PlaceDetailsFreeActivity details = Robolectric.buildActivity(PlaceDetailsFreeActivity.class).setup().get();
        details.findViewById(R.id.place_detail_rel_place_navigation).performClick();
        final PlaceRouteNavigationActivity route = next(details, PlaceRouteNavigationActivity.class);
        // The test waits on the dialog rather than a fixed delay. The no-route and failed-request
        // cases also close it, so openRoute returns in those cases too.
        MapsServiceRule.idleUntil(() -> !route.progressDialog.isShowing());
        return route;
    }

    /**
     * Drawn points need not equal the inputs exactly, so each coordinate gets a tolerance of 1e-5
     * degrees.
     */
    static void assertNear(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-5);
        assertEquals(expected.longitude, actual.longitude, 1e-5);
    }

    /**
     * Fails unless exactly one polyline is on the map, so a refetch that adds a line instead of
     * replacing it is caught.
     */
    static List<LatLng> drawnRoute(GoogleMap map) {
        assertEquals(1, map.polylines.size());
        return map.polylines.get(0).options.points;
    }

    @Test
    public void routeFromTheCurrentLocationToThePlace() throws InterruptedException {
        PlaceRouteNavigationActivity route = openRoute(STATION);

        // With the device at STATION, the source shows the fixed label rather than an address.
        assertEquals("Current Location", route.sourceView.getText().toString());
        assertEquals("12 Athwa Lines, Surat", route.destinationView.getText().toString());
        // Accepts, for example, "12 mins(3.4 km)" or "1 min(0.8 km)": the s is optional and the
        // kilometres have one decimal.
        assertTrue(route.timeDistanceView.getText().toString().matches("\\d+ mins?\\(\\d+\\.\\d km\\)"));
        List<LatLng> points = drawnRoute(route.googleMap);
        assertNear(STATION, points.get(0));
        assertNear(CAFE, points.get(points.size() - 1));
        // The drawn route is also kept in the shared latLngPoints, which the navigation map later
        // draws without a new request.
        assertEquals(points, EUGeneralHelper.latLngPoints);
        assertNear(STATION, route.currentMarker.getPosition());
        assertNear(CAFE, route.destMarker.getPosition());

        route.findViewById(R.id.ic_route_navigate).performClick();
        Intent navigation = shadowOf(route).getNextStartedActivity();
        assertEquals(MapNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // The destination extra is the place's latitude and longitude joined by a comma.
        assertEquals("21.1789,72.8125", navigation.getStringExtra("destination"));
    }

    @Test
    public void noRoutesOrAFailedRequestCloseTheLoadingDialog() throws InterruptedException {
        // Before the first fix the current location is 0,0, out at sea: the service finds no route.
        PlaceRouteNavigationActivity atSea = openRoute(new LatLng(0, 0));
        // The service's empty answer gives a toast and leaves the map without a line.
        assertEquals("No routes found!", ShadowToast.getTextOfLatestToast());
        assertTrue(atSea.googleMap.polylines.isEmpty());

        // With the server stopped the request fails; only an empty map and a closed dialog are
        // checked here.
        service.server.stop();
        PlaceRouteNavigationActivity offline = openRoute(STATION);
        assertTrue(offline.googleMap.polylines.isEmpty());
    }

    @Test
    public void spokenSourceIsPickedFromPredictionsAndTheRouteFetchedAgain() throws InterruptedException {
        // Leaves the host geocoder knowing only the garden, whose address the source field is
        // expected to show.
        HostGeocoder.addresses.clear();
        HostGeocoder.add("Spice Garden Restaurant, 88 Ghod Dod Road, Surat, Gujarat, India", 21.1802, 72.8063);
        final PlaceRouteNavigationActivity route = openRoute(STATION);

        route.findViewById(R.id.textview_source).performClick();
        // Tapping the source field starts speech recognition for a result; the next lines answer
        // it as the recognizer would, with "spice garden".
        Intent speech = shadowOf(route).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("spice garden")));
        shadowOf(route).receiveResult(speech, android.app.Activity.RESULT_OK, spoken);
        final ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_predictions_prediction_list);
        // The predictions arrive asynchronously; the adapter is set only once they have been
        // loaded.
        MapsServiceRule.idleUntil(() -> list.getAdapter() != null);

        // Choosing the first prediction reopens the progress dialog, because the route is fetched
        // again from the new source.
        list.performItemClick(null, 0, 0);
        assertTrue(route.progressDialog.isShowing());
        MapsServiceRule.idleUntil(() -> !route.progressDialog.isShowing());
        // The extra second lets work posted after the dialog closes run before the texts and map
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Spice Garden Restaurant, 88 Ghod Dod Road, Surat, Gujarat, India", route.sourceView.getText().toString());
        LatLng garden = new LatLng(21.1802, 72.8063);
        // The new route starts at the garden, and the current-location marker moves there as well.
        assertNear(garden, drawnRoute(route.googleMap).get(0));
        assertNear(garden, route.currentMarker.getPosition());
    }

    @Test
    public void mapsButtonAsksThenOpensAMapsAppOrSaysThereIsNone() throws InterruptedException {
        PlaceRouteNavigationActivity route = openRoute(STATION);

        // The maps button first asks for confirmation; only the yes answer starts the external
        // maps intent, with saddr set to the device and daddr set to the place.
        route.findViewById(R.id.ic_navigation).performClick();
        clickYesInDialog();
        Intent maps = shadowOf(route).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        assertTrue(maps.getData().toString().contains("saddr=21.2049,72.8407&daddr=21.1789,72.8125"));

        // With checkActivities on, starting an activity that nothing resolves throws. The screen
        // answers that with the install toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        route.findViewById(R.id.ic_navigation).performClick();
        clickYesInDialog();
        assertEquals("Please install a maps application!", ShadowToast.getTextOfLatestToast());
    }

    /** The navigation map as the route screen's button opens it. */
    static MapNavigationActivity openNavigation() throws InterruptedException {
        // The device is at STATION, so STATION becomes the navigation map's source marker.
        PlaceRouteNavigationActivity route = openRoute(STATION);
        route.findViewById(R.id.ic_route_navigate).performClick();
        MapNavigationActivity navigation = next(route, MapNavigationActivity.class);
        // Runs the navigation screen's posted startup work, including the map hand-over, before
        // the test uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return navigation;
    }

    /**
     * simulateLocation delivers the fix to the LocationManager's listeners. The time and
     * elapsed-realtime stamps make the fix count as current.
     */
    static void moveDeviceTo(LatLng point) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(point.latitude);
        fix.setLongitude(point.longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // the screen asks for a fix every 5 s at most
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void navigationMapFollowsTheDeviceAlongTheStoredRoute() throws InterruptedException {
        // Granting the permissions first makes the permission screen finish at once instead of
        // waiting for an answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapNavigationActivity navigation = openNavigation();
        // the permissions are held, so the permission screen answers at once
        next(navigation, TedPermissionActivity.class);

        LatLng onTheWay = new LatLng(21.19, 72.83);
        moveDeviceTo(onTheWay);
        // The navigation map draws the route that the route screen stored, unchanged.
        assertEquals(EUGeneralHelper.latLngPoints, drawnRoute(navigation.googleMap));
        assertNear(onTheWay, navigation.currentLocationMarker.getPosition());
        assertNear(STATION, navigation.sourceMarker.getPosition());
        assertNear(CAFE, navigation.destinationMarker.getPosition());
        // The camera moves are counted now, so the next fix can be shown to move the camera
        // further.
        int cameraMoves = navigation.googleMap.cameraMoves.size();

        moveDeviceTo(CAFE);
        // A second fix must not add another copy of the route.
        assertEquals(1, navigation.googleMap.polylines.size());
        assertNear(CAFE, navigation.currentLocationMarker.getPosition());
        assertTrue(navigation.googleMap.cameraMoves.size() > cameraMoves);
    }

    @Test
    public void navigationMapAsksForGpsAndLocationPermission() throws InterruptedException {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the screen asks to enable GPS before anything else.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MapNavigationActivity navigation = openNavigation();
        assertEquals("Your GPS seems to be disabled, do you want to enable it?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // GPS is turned back on, and then both location permissions are denied; after that a fix
        // creates no current marker, and the screen stays open.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TedPermissionActivity ask = next(navigation, TedPermissionActivity.class);
        ask.onRequestPermissionsResult(TedPermissionActivity.REQUEST_CODE, ask.permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        moveDeviceTo(CAFE);
        assertNull(navigation.currentLocationMarker);
        assertFalse(navigation.isFinishing());
    }

    @Test
    public void aFixBeforeTheMapIsReadyLeavesTheScreenUp() {
        // The intent is built by hand with the same comma-joined "lat,lng" extras that the route
        // screen sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapNavigationActivity.class)
                .putExtra("source", "21.2049,72.8407").putExtra("destination", "21.1789,72.8125");
        // Only create() runs, and the main looper is not idled, so the map has not been handed
        // over yet.
        MapNavigationActivity navigation = Robolectric.buildActivity(MapNavigationActivity.class, intent).create().get();
        // the map is handed over on the main looper, after this fix
        assertNull(navigation.googleMap);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(CAFE.latitude);
        fix.setLongitude(CAFE.longitude);
        // The callback is called directly. The fix is stored as lastLocation, and the null map
        // does not close the screen.
        navigation.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        assertEquals(fix, navigation.lastLocation);
        assertFalse(navigation.isFinishing());
    }

    @Test
    public void navigationMapStopsFollowingTheDeviceOnceLeft() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PlaceRouteNavigationActivity route = openRoute(STATION);
        route.findViewById(R.id.ic_route_navigate).performClick();
        // The controller is kept so the test can drive the navigation screen through pause, stop
        // and destroy.
        ActivityController<MapNavigationActivity> controller =
                Robolectric.buildActivity(MapNavigationActivity.class, shadowOf(route).getNextStartedActivity()).setup();
        MapNavigationActivity navigation = controller.get();
        next(navigation, TedPermissionActivity.class);
        moveDeviceTo(new LatLng(21.19, 72.83));
        int cameraMoves = navigation.googleMap.cameraMoves.size();

        // After destroy, a new fix must not move the camera, so the screen has stopped taking
        // location updates.
        controller.pause().stop().destroy();
        moveDeviceTo(CAFE);
        assertEquals(cameraMoves, navigation.googleMap.cameraMoves.size());
    }
}
