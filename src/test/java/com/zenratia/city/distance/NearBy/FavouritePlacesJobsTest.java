/*
 * Checks the favourite places flow under the nearby hub: a place is saved from its details screen,
 * listed, opened, routed to and removed. Place data passes between screens through static fields
 * of EUGeneralHelper. saveRiversideCafe fills those fields, saves through
 * PlaceDetailsFreeActivity, then blanks the id, name and address. Two details screens are
 * exercised: the free one asks before removing, while FavouritePlaceDetailsActivity fetches the
 * place from the maps server and removes it at once. Both end by opening a fresh favourites list.
 * Only the last test adds HostGeocoder.
 */
package com.zenratia.city.distance.NearBy;

import static com.zenratia.city.distance.RouteScreens.bannersAfterASecondResume;
import static com.zenratia.city.distance.NearBy.PlaceDetailsJobsTest.clickYesInDialog;
import static com.zenratia.city.distance.NearBy.PlaceDetailsJobsTest.next;
import static com.zenratia.city.distance.NearBy.PlaceDetailsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.HostGeocoder;
import com.zenratia.city.distance.MapsServiceRule;
import com.zenratia.city.distance.NearByActivity;
import com.zenratia.city.distance.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.FavouritesDbHelper;

/** Favourite places and their details (issue 8), reached from the nearby hub. */
@RunWith(RobolectricTestRunner.class)
public class FavouritePlacesJobsTest {
    /**
     * The rule starts the maps server that FavouritePlaceDetailsActivity fetches place details
     * from.
     */
    @Rule
    public MapsServiceRule service = new MapsServiceRule();

    /** Saves the riverside cafe with the details screen's favourite button, as a nearby row hands it over. */
    static void saveRiversideCafe() {
        // Coordinates and distance are stored as strings, and later screens show them back as
        // written, for example "21.1789" and "0.05 km".
        EUGeneralHelper.placeId = "s-riverside-cafe";
        EUGeneralHelper.destinationAddress = "Cafe";
        EUGeneralHelper.destinationName = "Riverside Cafe";
        EUGeneralHelper.placeAddress = "12 Athwa Lines, Surat";
        EUGeneralHelper.placeLatitude = "21.1789";
        EUGeneralHelper.placeLongitude = "72.8125";
        EUGeneralHelper.placeDistance = "0.05 km";
        EUGeneralHelper.placeDuration = "";
        PlaceDetailsFreeActivity details = Robolectric.buildActivity(PlaceDetailsFreeActivity.class).setup().get();
        details.findViewById(R.id.place_detail_rel_place_favourite).performClick();
        // what the screens show next must come from the saved row
        EUGeneralHelper.placeId = "";
        EUGeneralHelper.destinationName = "";
        EUGeneralHelper.placeAddress = "";
    }

    static FavouritePlacesActivity openFavourites() {
        // The favourites list is entered through the hub's near_fav_rel button, and next returns
        // the activity that click started.
        NearByActivity hub = Robolectric.buildActivity(NearByActivity.class).setup().get();
        hub.findViewById(R.id.near_fav_rel).performClick();
        return next(hub, FavouritePlacesActivity.class);
    }

    static FavouritePlaceDetailsFreeActivity openFirstFavourite() {
        saveRiversideCafe();
        FavouritePlacesActivity favourites = openFavourites();
        // The no-data label must be gone once a place is saved, otherwise the row click below has
        // no row to hit.
        assertEquals(View.GONE, favourites.findViewById(R.id.txt_no_data).getVisibility());
        shadowOf((ListView) favourites.findViewById(R.id.favourite_places_list)).performItemClick(0);
        FavouritePlaceDetailsFreeActivity details = next(favourites, FavouritePlaceDetailsFreeActivity.class);
        // Three seconds of main looper time are run so the work the details screen has scheduled
        // is done before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return details;
    }

    @Test
    public void favouritesListTheSavedPlacesAndARowOpensOne() {
        // Before any save, the list shows its no-data label.
        assertEquals(View.VISIBLE, openFavourites().findViewById(R.id.txt_no_data).getVisibility());

        FavouritePlaceDetailsFreeActivity details = openFirstFavourite();
        assertEquals("Riverside Cafe", text(details, R.id.toolbar_title));
        assertEquals("12 Athwa Lines, Surat", text(details, R.id.place_detail_txt_address));
        assertEquals("21.1789", text(details, R.id.place_detail_txt_latitude));
        assertEquals("0.05 km", text(details, R.id.place_detail_txt_distance));
        // The marker title joins the name and the address with " - ".
        assertEquals("Riverside Cafe - 12 Athwa Lines, Surat", details.googleMap.markers.get(0).getTitle());
    }

    @Test
    public void removeAsksFirstThenRefreshesTheList() {
        FavouritePlaceDetailsFreeActivity details = openFirstFavourite();
        FavouritesDbHelper db = details.favouritesDb;

        // On the free details screen the favourite button removes the place only after a confirm
        // dialog; No keeps it saved.
        details.findViewById(R.id.place_detail_rel_place_favourite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_no).performClick();
        assertTrue(db.isFavourite("s-riverside-cafe"));

        details.findViewById(R.id.place_detail_rel_place_favourite).performClick();
        // Yes removes the place, finishes the details screen and opens a new favourites list,
        // which is empty again.
        clickYesInDialog();
        assertEquals("Place remove from your favourite one successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(db.isFavourite("s-riverside-cafe"));
        assertTrue(details.isFinishing());
        FavouritePlacesActivity refreshed = next(details, FavouritePlacesActivity.class);
        assertEquals(View.VISIBLE, refreshed.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void favouriteDetailsFetchThePlaceAndRemoveItAtOnce() throws InterruptedException {
        saveRiversideCafe();
        FavouritePlacesActivity favourites = openFavourites();
        // The row hands the place over; nothing in the app starts this screen, so it is built here.
        shadowOf((ListView) favourites.findViewById(R.id.favourite_places_list)).performItemClick(0);
        final FavouritePlaceDetailsActivity details = Robolectric.buildActivity(FavouritePlaceDetailsActivity.class).setup().get();
        // The loading animation is hidden once the place answer has been handled, so the fields
        // can be read after the wait.
        MapsServiceRule.idleUntil(() -> details.animationView.getVisibility() == View.GONE);

        // The address, phone and two reviews come from the server's answer; the saved row holds
        // the shorter address.
        assertEquals("12 Athwa Lines, Surat, Gujarat, India", text(details, R.id.placedetail_txt_address));
        assertEquals("+91 261 240 1122", text(details, R.id.placedetail_txt_calldetail));
        assertEquals(2, ((ListView) details.findViewById(R.id.placedetail_reviews_list)).getAdapter().getCount());
        assertEquals("Riverside Cafe - 12 Athwa Lines, Surat, Gujarat, India", details.googleMap.markers.get(0).getTitle());

        // This details screen removes the favourite at once, with no dialog.
        details.findViewById(R.id.place_detail_rel_place_favourite).performClick();
        assertEquals("Place remove from your favourite one successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(details.favouriteStore.isFavourite("s-riverside-cafe"));

        // Back also finishes the favourites screen underneath and opens a fresh one.
        details.onBackPressed();
        assertTrue(favourites.isFinishing());
        FavouritePlacesActivity refreshed = next(details, FavouritePlacesActivity.class);
        assertEquals(View.VISIBLE, refreshed.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void favouritesKeepOneBannerWhenReturnedTo() {
        assertEquals(1, bannersAfterASecondResume(FavouritePlacesActivity.class));
    }

    @Test
    public void favouriteDetailsKeepOneBannerWhenReturnedTo() {
        assertEquals(1, bannersAfterASecondResume(FavouritePlaceDetailsFreeActivity.class));
    }

    @Test
    public void theListEmptiesWhenItsLastPlaceWasRemovedMeanwhile() {
        saveRiversideCafe();
        // A controller keeps the screen so it can be paused and resumed in place.
        ActivityController<FavouritePlacesActivity> favourites = Robolectric.buildActivity(FavouritePlacesActivity.class).setup();
        ListView list = favourites.get().findViewById(R.id.favourite_places_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());

        // The place is removed through a separate FavouritesDbHelper, and the pause and resume
        // that follow must reread the table, leaving no rows and the no-data label showing.
        new FavouritesDbHelper(RuntimeEnvironment.getApplication()).removeFavourite("s-riverside-cafe");
        favourites.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, favourites.get().findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void navigationWithoutStoredCoordinatesStaysOnTheDetails() {
        FavouritePlaceDetailsFreeActivity details = openFirstFavourite();
        // as a row saved without its latitude hands it over
        EUGeneralHelper.placeLatitude = "";
        // With an empty latitude, navigation starts nothing and the details screen stays open.
        details.findViewById(R.id.place_detail_rel_place_navigation).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
        assertFalse(details.isFinishing());
    }

    @Test
    @Config(shadows = HostGeocoder.class)
    public void favouriteDetailsRouteToThePlacesAddress() throws InterruptedException {
        // The address list is static and shared across tests, so it is cleared first. Only the
        // address the server returns is then made findable.
        HostGeocoder.addresses.clear();
        HostGeocoder.add("12 Athwa Lines, Surat, Gujarat, India", 21.1789, 72.8125);
        saveRiversideCafe();
        shadowOf((ListView) openFavourites().findViewById(R.id.favourite_places_list)).performItemClick(0);
        final FavouritePlaceDetailsActivity details = Robolectric.buildActivity(FavouritePlaceDetailsActivity.class).setup().get();
        MapsServiceRule.idleUntil(() -> details.animationView.getVisibility() == View.GONE);

        details.findViewById(R.id.place_detail_rel_place_navigation).performClick();
        PlaceRouteNavigationActivity route = next(details, PlaceRouteNavigationActivity.class);
        // The route screen's destination is the geocoder's point for that address.
        assertEquals(new LatLng(21.1789, 72.8125), route.destLatLng);
    }
}
