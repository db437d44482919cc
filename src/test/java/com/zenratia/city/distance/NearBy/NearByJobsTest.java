/*
 * These tests drive the nearby-places screens under Robolectric the way a user would: build an
 * activity, click its views, then follow each started intent with next, which steps past the
 * permission screen. setUp grants the location permissions, empties the shared search fields and
 * simulates a GPS fix at LAT/LNG, so every test starts from the same place and an empty keyword.
 * Screens hand data to each other through static fields of EUGeneralHelper, so tests read those
 * fields after a click. Result screens load in the background, and pick waits until the loading
 * animation is gone before anything reads the list.
 */
package com.zenratia.city.distance.NearBy;

import static com.zenratia.city.distance.RouteScreens.bannersAfterASecondResume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.HomeActivity;
import com.zenratia.city.distance.HostGeocoder;
import com.zenratia.city.distance.MapsServiceRule;
import com.zenratia.city.distance.NearByActivity;
import com.zenratia.city.distance.NearBy.clicknumberpicker.ClickNumberPickerView;
import com.zenratia.city.distance.R;

import com.google.android.gms.maps.model.LatLng;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.core.ApiKeyLoader;
import app.core.FavouritesDbHelper;
import app.core.PlaceType;

/** The nearby jobs as a user runs them: hub, place types, nearby results against the local service, settings. */
@RunWith(RobolectricTestRunner.class)
public class NearByJobsTest {
    /** Athwa, Surat: two cafes of the data lie within 3 km, the zoo 15 km away, nothing of Ahmedabad. */
    static final double LAT = 21.18, LNG = 72.81;

    @Rule
    public MapsServiceRule service = new MapsServiceRule();

    Application app;

    @Before
    public void setUp() {
        // Permissions are granted before any activity is built, so the location screens find them
        // already held.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // These EUGeneralHelper fields are static, so without this reset a keyword, address or
        // favourite left by an earlier test could leak into the next one.
        EUGeneralHelper.searchKeyword = "";
        EUGeneralHelper.destinationAddress = "";
        EUGeneralHelper.favouriteItems = new ArrayList<>();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix reaches location listeners and becomes the last known location;
        // placeTypesShowEveryType checks that it lands in EUGeneralHelper.currentLatitude and
        // currentLongitude.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /**
     * Reads the next intent that from started. If that intent is for TedPermissionActivity, it
     * builds that screen so it can answer, then calls itself again to read the intent that
     * follows. Otherwise it asserts the target class and builds it through setup. Each call
     * consumes one intent, so a second call reads whatever started after the first.
     */
    static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        if (intent.getComponent().getClassName().equals(TedPermissionActivity.class.getName())) {
            // The permissions are held: the permission screen answers at once and the asking screen goes on.
            Robolectric.buildActivity(TedPermissionActivity.class, intent).setup();
            return next(from, expected);
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Built with no intent, as the hub's tile would build it.
     */
    static PlaceTypesSearchActivity openPlaceTypes() {
        return Robolectric.buildActivity(PlaceTypesSearchActivity.class).setup().get();
    }

    /** Picks the type with this name in the grid as shown and waits for the results. */
    static NearByPlacesActivity pick(PlaceTypesSearchActivity types, String typeName) throws InterruptedException {
        // The type is matched by typeName rather than position, so tests do not depend on the
        // order of R.array.place_type_name.
        GridView grid = types.findViewById(R.id.placesearch_place_types_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((PlaceType) grid.getAdapter().getItem(i)).typeName.equals(typeName)) {
                // getView(i, null, grid) builds a fresh row view because the grid may not have
                // laid out children yet; the click then starts NearByPlacesActivity.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                NearByPlacesActivity results = (NearByPlacesActivity) next(types, NearByPlacesActivity.class);
                // The results load in the background, so this blocks until the loading animation
                // is GONE; any result, error or empty answer has to hide it, or this wait does not
                // end.
                MapsServiceRule.idleUntil(() -> results.loadingAnimation.getVisibility() == View.GONE);
                return results;
            }
        }
        // Reached only when no adapter item has this name, which fails the test and names the
        // missing type.
        throw new AssertionError("no type " + typeName);
    }

    /** "name | distance" of each row the results list shows. */
    static List<String> listed(View view) {
        // The walk is depth-first over the view tree. Each name TextView is paired with the
        // distance view in its parent row, giving rows in layout order, such as "Riverside Cafe |
        // 0.27 km".
        List<String> rows = new ArrayList<>();
        if (view.getId() == R.id.nearby_place_txt_name) {
            View row = (View) view.getParent();
            rows.add(((TextView) view).getText() + " | " + ((TextView) row.findViewById(R.id.nearby_place_txt_distance)).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rows.addAll(listed(((ViewGroup) view).getChildAt(i)));
        }
        return rows;
    }

    /**
     * Computes the expected distance text the same way the rows show it. distanceBetween writes
     * metres into metres[0]; for example 1530 m becomes 1.53 and then "1.53 km". Locale.US keeps
     * the decimal point a dot whatever the default locale is.
     */
    static String km(double lat, double lng) {
        float[] metres = new float[1];
        Location.distanceBetween(LAT, LNG, lat, lng, metres);
        return String.format(Locale.US, "%.2f km", metres[0] / 1000);
    }

    @Test
    public void homeOpensTheHubAndEachTileOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each tile click is followed by next, which consumes that intent, so the next next call
        // reads the intent of the following tile.
        home.findViewById(R.id.nearby_rel).performClick();
        Activity hub = next(home, NearByActivity.class);

        hub.findViewById(R.id.near_cat_rel).performClick();
        next(hub, PlaceTypesSearchActivity.class);
        hub.findViewById(R.id.near_fav_rel).performClick();
        next(hub, FavouritePlacesActivity.class);
        hub.findViewById(R.id.near_setting_rel).performClick();
        next(hub, NearBySettingActivity.class);
    }

    @Test
    public void placeTypesShowEveryTypeAroundTheCurrentLocation() {
        PlaceTypesSearchActivity types = openPlaceTypes();

        GridView grid = types.findViewById(R.id.placesearch_place_types_gridview);
        String[] names = app.getResources().getStringArray(R.array.place_type_name);
        // The grid shows exactly the entries of the string array, in array order.
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            PlaceType type = (PlaceType) grid.getAdapter().getItem(i);
            assertEquals(names[i], type.typeName);
            assertNotNull(type.typeCode, type.image);
        }
        // The custom types row stays hidden because this test inserts no custom place types.
        assertEquals(View.GONE, types.findViewById(R.id.placesearch_rel_custom_place_types).getVisibility());
        // The screen copies the simulated fix into EUGeneralHelper, so these values equal LAT and
        // LNG exactly.
        assertEquals(LAT, EUGeneralHelper.currentLatitude, 1e-9);
        assertEquals(LNG, EUGeneralHelper.currentLongitude, 1e-9);
    }

    @Test
    public void pickedTypeListsNearbyPlacesOnceAndARowOpensItsDetails() throws InterruptedException {
        NearByPlacesActivity results = pick(openPlaceTypes(), "Cafe");

        assertEquals("Cafe", ((TextView) results.findViewById(R.id.toolbar_title)).getText().toString());
        // Comparing the whole list, not just its size, catches rows that were added twice or out
        // of order; both distances are recomputed from the place coordinates with km.
        assertEquals(List.of("Riverside Cafe | " + km(21.1789, 72.8125), "Chowk Corner Cafe | " + km(21.1959, 72.8155)),
                listed(results.recyclerView));
        // The request asks for results ranked by distance, with the lower-case type code as
        // keyword.
        assertTrue(results.placesUrl.contains("rankby=distance&keyword=cafe"));
        assertEquals(View.GONE, results.noDataView.getVisibility());

        // findViewById returns the first matching view, which is the first row's name.
        TextView firstName = results.findViewById(R.id.nearby_place_txt_name);
        ((View) firstName.getParent()).performClick();
        // Clicking a row stores that row's place into static EUGeneralHelper fields before the
        // details screen starts; the assertions below read them back.
        next(results, PlaceDetailsFreeActivity.class);
        assertEquals("s-riverside-cafe", EUGeneralHelper.placeId);
        assertEquals("Riverside Cafe", EUGeneralHelper.destinationName);
        assertEquals("21.1789", EUGeneralHelper.placeLatitude);
        assertEquals("72.8125", EUGeneralHelper.placeLongitude);
        assertEquals("4.4", EUGeneralHelper.placeRating);
        assertEquals(km(21.1789, 72.8125), EUGeneralHelper.placeDistance);
        assertEquals("Cafe", EUGeneralHelper.placeType);
    }

    @Test
    public void settingsAreSavedReadBackAndUsedByTheResults() throws InterruptedException {
        NearBySettingActivity settings = Robolectric.buildActivity(NearBySettingActivity.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.setting_rb_mile)).performClick();
        ClickNumberPickerView picker = settings.findViewById(R.id.setting_picker_radius);
        picker.decreaseButton.performClick();
        picker.decreaseButton.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("DISTANCE_UNIT", false));
        assertEquals(48, PreferenceManager.getDefaultSharedPreferences(app).getInt("RADIUS_SEARCH", 0));

        // A fresh instance proves that the unit and radius are read back from preferences, not
        // kept by the first instance.
        NearBySettingActivity reopened = Robolectric.buildActivity(NearBySettingActivity.class).setup().get();
        assertTrue(reopened.mileButton.isChecked());
        assertFalse(reopened.kmButton.isChecked());
        assertEquals("48", reopened.radiusPicker.valueText.getText().toString());

        NearByPlacesActivity results = pick(openPlaceTypes(), "Zoo");
        // The saved radius goes into the URL as 48 × 1000 = 48000 even with miles chosen; only the
        // row text switches to miles.
        assertTrue(results.placesUrl.contains("&radius=48000&"));
        String row = listed(results.recyclerView).get(0);
        // The row ends in two decimals and "miles", for example "Nature Park Zoo | 9.32 miles".
        assertTrue(row, row.matches("Nature Park Zoo \\| \\d+\\.\\d\\d miles"));
    }

    @Test
    public void zeroResultsRetriesOnceWithTheSavedRadius() throws InterruptedException {
        // The zoo lies about 15 km out, so it needs the retry. With no saved radius, the final URL
        // carries 50000, and 50 km reaches it.
        NearByPlacesActivity results = pick(openPlaceTypes(), "Zoo");

        // placesUrl holds the last request sent, so this checks the retry and not the first
        // search.
        assertTrue(results.placesUrl, results.placesUrl.contains("&radius=50000&keyword=zoo"));
        assertEquals(1, listed(results.recyclerView).size());
        assertEquals(View.VISIBLE, results.recyclerView.getVisibility());
    }

    @Test
    public void secondZeroResultsShowsNoData() throws InterruptedException {
        // A saved radius of 5 becomes 5000 m, too short for the zoo 15 km away, so the retry also
        // comes back empty.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("RADIUS_SEARCH", 5).commit();
        NearByPlacesActivity results = pick(openPlaceTypes(), "Zoo");

        assertTrue(results.placesUrl.contains("&radius=5000&"));
        // After the second empty answer, the no-data view replaces the list.
        assertEquals(View.VISIBLE, results.noDataView.getVisibility());
        assertEquals(View.GONE, results.recyclerView.getVisibility());
    }

    @Test
    public void unusableAnswersStopTheSpinner() throws Exception {
        // Port 0 lets the system choose a free port. The handler answers status 200 with an HTML
        // body, so the response arrives but cannot be read as JSON.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            byte[] body = "<html>Service unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        down.start();
        // Points the app's requests at this server instead of the rule's service.
        ApiKeyLoader.serviceUrl = "http://127.0.0.1:" + down.getAddress().getPort();
        PlaceTypesSearchActivity types = openPlaceTypes();
        // pick returns only once the spinner is GONE, so returning at all shows that an unreadable
        // body stops the loading animation; the no-data view also stays hidden.
        NearByPlacesActivity notJson = pick(types, "Cafe");
        assertEquals(View.GONE, notJson.noDataView.getVisibility());

        // With the server stopped, the connection itself fails; the same types screen is reused
        // for a second pick.
        down.stop(0);
        NearByPlacesActivity failed = pick(types, "Cafe");
        assertEquals(View.GONE, failed.noDataView.getVisibility());
    }

    @Test
    public void filterShowsMatchesOrElseEveryType() {
        PlaceTypesSearchActivity types = openPlaceTypes();
        EditText search = types.findViewById(R.id.placesearch_et_place_types);
        GridView grid = types.findViewById(R.id.placesearch_place_types_gridview);
        int all = grid.getAdapter().getCount();

        // "STAT" matches regardless of case and leaves only the three station types, in their
        // original order.
        search.setText("STAT");
        assertEquals(List.of("Bus Station", "Gas Station", "Train Station"), shown(grid));
        // The position refers to the filtered adapter, so position 2 is Train Station; the null
        // view shows that the click handler uses only the position.
        grid.performItemClick(null, 2, 2);
        next(types, NearByPlacesActivity.class);
        // Picking a type stores its code as the keyword, then clears the search box and restores
        // the full grid.
        assertEquals("train_station", EUGeneralHelper.searchKeyword);
        assertEquals("", search.getText().toString());
        assertEquals(all, grid.getAdapter().getCount());

        // A filter that matches nothing shows every type instead of an empty grid.
        search.setText("volcano");
        assertEquals(all, grid.getAdapter().getCount());
        assertTrue(types.ready);
    }

    /**
     * Lists the adapter's type names in order, as the grid currently shows them.
     */
    static List<String> shown(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((PlaceType) grid.getAdapter().getItem(i)).typeName);
        }
        return names;
    }

    @Test
    public void customTypesRowShowsOnlyWithRowsAndATapSearchesIt() {
        ContentValues row = new ContentValues();
        row.put("place_type_code", "riverside");
        row.put("place_type_name", "By the river");
        // The row goes straight into the custom types table before the screen opens, so the screen
        // finds it when it loads.
        new FavouritesDbHelper(app).open().database.insert(FavouritesDbHelper.TABLE_CUSTOM_PLACE_TYPES, null, row);
        PlaceTypesSearchActivity types = openPlaceTypes();

        assertEquals(View.VISIBLE, types.findViewById(R.id.placesearch_rel_custom_place_types).getVisibility());
        RecyclerView custom = types.findViewById(R.id.place_search_rv_custom_cat);
        assertEquals(1, custom.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out its row before the touch events hit it.
        shadowOf(Looper.getMainLooper()).idle();
        // A down and an up at the same point, 50 ms apart, form a tap on the first row; it is sent
        // as touch events because the row is tapped through touch handling, not performClick.
        custom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        custom.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        next(types, NearByPlacesActivity.class);
        // Tapping a custom type searches by its code and stores its name as the destination
        // address.
        assertEquals("riverside", EUGeneralHelper.searchKeyword);
        assertEquals("By the river", EUGeneralHelper.destinationAddress);
    }

    @Test
    public void everyProviderOffShowsTheGpsDisabledDialog() {
        LocationManager locations = app.getSystemService(LocationManager.class);
        // All three providers are turned off, which is the case that brings up the GPS-disabled
        // dialog.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        PlaceTypesSearchActivity types = openPlaceTypes();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your GPS seems to be disabled, do you want to enable it?",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(types).getNextStartedActivity().getAction());
    }

    @Test
    public void placeTypesShowOneBannerAfterResuming() {
        // Resuming a second time must still leave one banner, not two.
        assertEquals(1, bannersAfterASecondResume(PlaceTypesSearchActivity.class));
    }

    @Test
    public void nearbyResultsShowOneBannerAfterResuming() {
        assertEquals(1, bannersAfterASecondResume(NearByPlacesActivity.class));
    }

    @Test
    public void leavingPlaceTypesStopsItsLocationUpdates() {
        ActivityController<PlaceTypesSearchActivity> controller = Robolectric.buildActivity(PlaceTypesSearchActivity.class).setup();
        LocationManager locations = app.getSystemService(LocationManager.class);
        // During setup, the activity registers itself as a location listener.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(controller.get()));

        // Once the activity has been paused, stopped and destroyed, it must no longer be among the
        // listeners.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(controller.get()));
    }

    /** A device geocoder whose backend answers null where no address matches, noting the thread it is asked on. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder extends HostGeocoder {
        /**
         * Static so the test can read it after the lookup finishes on another thread.
         */
        static Thread askedOn;

        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present makes the app take the device geocoder path.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            askedOn = Thread.currentThread();
            return super.getFromLocation(latitude, longitude, maxResults);
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = super.getFromLocationName(name, maxResults);
            // An empty match list becomes null, which AppHelper and EUGeneralHelper must handle.
            return found.isEmpty() ? null : found;
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void addressLookupGivesTheBestMatch() {
        HostGeocoder.addresses.clear();
        // Both addresses contain "Riverside Cafe"; the lookup must return the Athwa entry at
        // 21.1789, 72.8125, the first one added.
        HostGeocoder.add("Riverside Cafe, Athwa, Surat", 21.1789, 72.8125);
        HostGeocoder.add("Riverside Cafe, Adajan, Surat", 21.1959, 72.7955);

        LatLng best = AppHelper.getLatLngFromAddress(app, "Riverside Cafe");
        assertEquals(21.1789, best.latitude, 1e-9);
        assertEquals(72.8125, best.longitude, 1e-9);
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void addressLookupWithNoMatchGivesNone() {
        // With no addresses, the name lookup returns null, and both helpers must return null
        // instead of a position.
        HostGeocoder.addresses.clear();
        assertNull(AppHelper.getLatLngFromAddress(app, "Nowhere Lane"));
        assertNull(EUGeneralHelper.getLatLngFromAddress(app, "Nowhere Lane"));
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void placeTypesLookUpTheFixAddressOffTheMainThread() throws InterruptedException {
        // The field is static, so it is cleared first; otherwise a thread left by an earlier test
        // could satisfy the wait.
        DeviceGeocoder.askedOn = null;
        openPlaceTypes();

        // The address of the fix is looked up in the background, so this waits until the geocoder
        // has been asked.
        MapsServiceRule.idleUntil(() -> DeviceGeocoder.askedOn != null);
        // The lookup must not run on the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), DeviceGeocoder.askedOn);
    }

    @Test
    public void fewItemsStayInPlaceWhenScrolled() {
        // A bare activity hosts the list, so no app layout is involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalListView list = new HorizontalListView(host, null);
        list.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, List.of("Cafe", "Zoo")));
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // The first of two short items starts at the left edge.
        assertEquals(0, list.getChildAt(0).getLeft());

        // A drag from x 200 to x 100 would move the content 100 px left, but two items fit on
        // screen, so the first item still starts at 0.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildAt(0).getLeft());
    }
}
