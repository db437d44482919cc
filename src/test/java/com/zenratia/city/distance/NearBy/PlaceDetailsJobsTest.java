/*
 * These tests walk the place details screens the way a user reaches them, with MapsServiceRule
 * providing the service answers and HostGeocoder shadowing Geocoder for every test. next idles the
 * main looper before reading the started intent, so activities that click handlers start through
 * posted work are also seen. openDetails fills the static EUGeneralHelper fields that
 * PlaceDetailsActivity reads, then waits for its loading animation to hide. The tests click action
 * rows, confirm dialogs, and check toasts, started intents, map markers and camera moves.
 */
package com.zenratia.city.distance.NearBy;

import static com.zenratia.city.distance.RouteScreens.bannersAfterASecondResume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.HostGeocoder;
import com.zenratia.city.distance.MapsServiceRule;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.zenratia.city.distance.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.MapMarkerHandle;

/** Place details screens (issue 8), reached as the user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class PlaceDetailsJobsTest {
    @Rule
    public MapsServiceRule service = new MapsServiceRule();

    /** Builds the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Idling first runs any posted work that starts the activity; without it, the intent could
        // still be missing.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The type check allows a caller to ask for the permission screen itself; for any other
        // type, the permission screen is built, answers at once, and the following intent is read.
        if (type != TedPermissionActivity.class && intent.getComponent().getClassName().equals(TedPermissionActivity.class.getName())) {
            // The permissions are held: the permission screen answers at once and the asking screen goes on.
            Robolectric.buildActivity(TedPermissionActivity.class, intent).setup();
            return next(from, type);
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyResultShowsItsPlaceAndOpensMapFavouritesAndRoute() throws InterruptedException {
        // The nearby search for cafes around Athwa Lines, Surat, as the place types screen starts it.
        EUGeneralHelper.currentLatitude = 21.1790;
        EUGeneralHelper.currentLongitude = 72.8120;
        EUGeneralHelper.searchKeyword = "cafe";
        EUGeneralHelper.destinationAddress = "Cafe";
        NearByPlacesActivity nearby = Robolectric.buildActivity(NearByPlacesActivity.class).setup().get();
        final RecyclerView list = nearby.findViewById(R.id.nearbyplace_recyclerview);
        // Waits until the first row exists, because the search result arrives in the background.
        MapsServiceRule.idleUntil(() -> list.findViewById(R.id.nearby_place_txt_name) != null);
        // The row's distance text is kept so the details screen can be checked against exactly
        // what the list showed.
        String rowDistance = ((TextView) list.findViewById(R.id.nearby_place_txt_distance)).getText().toString();
        ((View) list.findViewById(R.id.nearby_place_txt_name).getParent()).performClick();
        PlaceDetailsFreeActivity details = next(nearby, PlaceDetailsFreeActivity.class);
        // Advancing the main looper clock by 5 seconds lets delayed tasks on the details screen
        // run before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        assertEquals("Riverside Cafe", text(details, R.id.toolbar_title));
        assertEquals("12 Athwa Lines, Surat", text(details, R.id.place_detail_txt_address));
        assertEquals("21.1789", text(details, R.id.place_detail_txt_latitude));
        assertEquals("72.8125", text(details, R.id.place_detail_txt_longitude));
        assertEquals(rowDistance, text(details, R.id.place_detail_txt_distance));
        MapMarkerHandle marker = details.googleMap.markers.get(0);
        // The marker title is the place name and its address joined by " - ".
        assertEquals("Riverside Cafe - 12 Athwa Lines, Surat", marker.getTitle());

        details.findViewById(R.id.place_detail_rel_place_map).performClick();
        PlaceMapActivity map = next(details, PlaceMapActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, map.googleMap.markers.size());
        assertEquals(new LatLng(21.1789, 72.8125), map.googleMap.markers.get(0).getPosition());
        assertEquals("Riverside Cafe - 12 Athwa Lines, Surat", map.googleMap.markers.get(0).getTitle());
        // The map screen shows one marker at the place and moves the camera onto that same point
        // first.
        assertEquals(new LatLng(21.1789, 72.8125), map.googleMap.cameraMoves.get(0).target);

        details.findViewById(R.id.place_detail_rel_place_favourite).performClick();
        assertEquals("Place add successfully as your favourite!", ShadowToast.getTextOfLatestToast());
        // A second press finds the place already saved and adds nothing, as the second toast
        // shows.
        details.findViewById(R.id.place_detail_rel_place_favourite).performClick();
        assertEquals("Place is already in your favourite list!", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.place_detail_rel_place_navigation).performClick();
        PlaceRouteNavigationActivity route = next(details, PlaceRouteNavigationActivity.class);
        // The route screen receives the place's own coordinates as its destination.
        assertEquals(new LatLng(21.1789, 72.8125), route.destLatLng);
    }

    /** The details screen for a place as a nearby row hands it over (nothing in the app starts it). */
    static PlaceDetailsActivity openDetails(String placeId) throws InterruptedException {
        // Sets the static fields a nearby row would set before starting the details screen.
        EUGeneralHelper.placeId = placeId;
        EUGeneralHelper.destinationAddress = "Hotel";
        // The distance is shown as given, so "0.5 km" appears verbatim in the details view.
        EUGeneralHelper.placeDistance = "0.5 km";
        EUGeneralHelper.placeDuration = "";
        final PlaceDetailsActivity details = Robolectric.buildActivity(PlaceDetailsActivity.class).setup().get();
        // Blocks until the details request finishes and the loading animation is hidden.
        MapsServiceRule.idleUntil(() -> details.loadingAnimation.getVisibility() == View.GONE);
        return details;
    }

    static void clickYesInDialog() {
        // Presses Yes on the most recent dialog, then idles so the action it triggers runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsServiceFillsThePlaceAndItsTabs() throws InterruptedException {
        PlaceDetailsActivity details = openDetails("s-tapi-hotel");

        assertEquals(View.GONE, details.findViewById(R.id.txt_no_data).getVisibility());
        // The tolerance of 0.5 admits any rating from 3.5 to 4.5.
        assertEquals(4.0f, ((RatingBar) details.findViewById(R.id.placedetail_place_rating)).getRating(), 0.5f);
        assertEquals("Open Now", text(details, R.id.placedetail_txt_opennow));
        assertEquals("15 Athwa Gate, Surat, Gujarat, India", text(details, R.id.placedetail_txt_address));
        assertEquals("0.5 km", text(details, R.id.placedetail_txt_distance));
        assertEquals("+91 261 240 5555", text(details, R.id.placedetail_txt_calldetail));
        assertEquals(View.VISIBLE, details.findViewById(R.id.placedetail_rel_place_website).getVisibility());
        assertEquals("Tapi View Hotel - 15 Athwa Gate, Surat, Gujarat, India", details.googleMap.markers.get(0).getTitle());

        // The reviews tab hides the details section and shows the reviews; the details tab
        // reverses this.
        details.findViewById(R.id.place_detail_rel_btn_reviews).performClick();
        assertEquals(View.GONE, details.findViewById(R.id.place_detail_rel_details).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.place_detail_rel_reviews).getVisibility());
        ListView reviews = details.findViewById(R.id.placedetail_reviews_list);
        assertEquals(1, reviews.getAdapter().getCount());
        details.findViewById(R.id.place_detail_rel_btn_details).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.place_detail_rel_details).getVisibility());
    }

    @Test
    public void detailsActionsAskThenDialBrowseAndAddOnce() throws InterruptedException {
        PlaceDetailsActivity details = openDetails("s-tapi-hotel");

        details.findViewById(R.id.place_detail_rel_place_call).performClick();
        // Nothing starts before the dialog is confirmed, so a call needs the user's Yes.
        assertNull(shadowOf(details).peekNextStartedActivity());
        clickYesInDialog();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is passed in the tel: URI with its spaces kept.
        assertEquals("tel:+91 261 240 5555", dial.getData().toString());

        details.findViewById(R.id.place_detail_rel_place_website).performClick();
        clickYesInDialog();
        Intent browse = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertTrue(browse.getData().toString().startsWith("http"));

        details.findViewById(R.id.place_detail_rel_place_favourite).performClick();
        assertEquals("Place add successfully as your favourite!", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.place_detail_rel_place_favourite).performClick();
        assertEquals("Place is already in your favourite list!", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.place_detail_rel_place_map).performClick();
        next(details, PlaceMapActivity.class);

        // The geocoder list is static, so it is cleared before seeding two matches for this hotel.
        HostGeocoder.addresses.clear();
        HostGeocoder.add("Tapi View Hotel, 15 Athwa Gate, Surat", 21.183, 72.814);
        HostGeocoder.add("Tapi View Hotel Annex, Dumas Road, Surat", 21.146, 72.758);
        details.findViewById(R.id.place_detail_rel_place_navigation).performClick();
        PlaceRouteNavigationActivity route = next(details, PlaceRouteNavigationActivity.class);
        // The route destination equals the first geocoder entry, not a coordinate from the details
        // answer, so navigation from this screen goes through the address lookup.
        assertEquals(new LatLng(21.183, 72.814), route.destLatLng);
    }

    @Test
    public void detailsWithoutPhoneWebsiteOrResultHideThem() throws InterruptedException {
        PlaceDetailsActivity atm = openDetails("s-city-atm");
        // A place with no phone and no website hides both the info rows and the action rows.
        assertEquals(View.GONE, atm.findViewById(R.id.placedetail_rel_map_calldetail).getVisibility());
        assertEquals(View.GONE, atm.findViewById(R.id.placedetail_rel_place_call).getVisibility());
        assertEquals(View.GONE, atm.findViewById(R.id.placedetail_rel_map_webdetail).getVisibility());
        assertEquals(View.GONE, atm.findViewById(R.id.placedetail_rel_place_website).getVisibility());
        // Clicking the hidden call row must not open a dialog.
        atm.findViewById(R.id.place_detail_rel_place_call).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // An id the service does not know leaves nothing to show, so the no-data text becomes
        // visible.
        PlaceDetailsActivity unknown = openDetails("no-such-place");
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void placeDetailsKeepOneBannerWhenReturnedTo() {
        // Returning to the details screen a second time must still leave one banner.
        assertEquals(1, bannersAfterASecondResume(PlaceDetailsFreeActivity.class));
    }
}
