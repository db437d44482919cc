/*
 * Tests the route list screen, reached as a user would reach it through the RouteScreens helpers.
 * The host is prepared, Find Route is opened from Home, the destination and stops are picked by
 * voice, and calculate is pressed. The tests check the per-leg sections, the history row saved for
 * the search, the confirmed favourite, a leg's map button, and that a second resume does not add a
 * second ad banner. Database rows are read through a new DatabaseHandler on the test application.
 */
package com.zenratia.city.distance;

import static com.zenratia.city.distance.RouteScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.core.FirstRouteAdapter;
import app.core.RouteHistoryItem;
import app.core.SecondRouteAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class RouteListActivityTest {
    /**
     * Supplies the maps service that the predictions and route calculation are fetched from.
     */
    @Rule
    public MapsServiceRule maps = new MapsServiceRule();

    /** Start here, destination the station, one stop at the garden, driving in km. */
    static RouteListActivity routeWithOneStop() throws InterruptedException {
        // Runs from the host's position: the destination is the railway station, with one stop at
        // the garden.
        return calculate(planned("railway station", "gandhi garden"));
    }

    @Test
    public void eachLegHasItsSectionAndTheSearchIsSavedAsShown() throws Exception {
        RouteListActivity list = routeWithOneStop();
        assertEquals(HERE, text(list, R.id.startpoint));
        assertEquals(STATION, text(list, R.id.endpoint));
        // One stop means two legs, so the second section is shown, and the third and fourth stay
        // hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.secon).getVisibility());
        assertEquals(STATION, text(list, R.id.startpoint2));
        assertEquals(GARDEN, text(list, R.id.endpoint2));
        assertEquals(3, ((ListView) list.findViewById(R.id.routlist2)).getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.thrd).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.four).getVisibility());

        // The history row is written asynchronously, so the test waits until exactly one exists.
        MapsServiceRule.idleUntil(() -> database().getAllHistory().size() == 1);
        RouteHistoryItem saved = database().getAllHistory().get(0);
        assertEquals(HERE, saved.name);
        assertEquals(STATION, saved.address);
        assertEquals(GARDEN, saved.start);
        assertEquals("", saved.stop1);
        assertEquals("yes", saved.stop4);
        assertEquals("yes", saved.stop7);
        assertEquals("no", saved.flag);
        // The coordinates are kept in LatLng's text form: note holds the host's fix, extra1 the
        // station and extra2 the garden, matching the geocoder entries.
        assertEquals("lat/lng: (21.1789,72.8125)", saved.note);
        assertEquals("lat/lng: (21.2049,72.8407)", saved.extra1);
        assertEquals("lat/lng: (21.1868,72.8178)", saved.extra2);
        assertEquals("no,no", saved.extra3);
    }

    @Test
    public void theFavouriteButtonAsksAndSavesOnlyWhenConfirmed() throws Exception {
        RouteListActivity list = routeWithOneStop();
        // Answering no must keep the button visible and save nothing; only yes stores a favourite,
        // with flag "yes", and shows the second button.
        list.favoriteButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to save this in favorite?", text(dialog.getWindow().getDecorView(), R.id.dialog_conform_txt_message));
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertEquals(View.VISIBLE, list.favoriteButton.getVisibility());
        assertTrue(database().getAllFavourites().isEmpty());

        list.favoriteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        List<RouteHistoryItem> favourites = database().getAllFavourites();
        assertEquals(1, favourites.size());
        assertEquals(GARDEN, favourites.get(0).start);
        assertEquals("yes", favourites.get(0).flag);
        assertEquals(View.VISIBLE, list.favoriteButton2.getVisibility());
    }

    @Test
    public void aLegsMapButtonOpensTheMapForThatLeg() throws Exception {
        RouteListActivity list = routeWithOneStop();
        // Tapping the first row's map button in the second leg sets only SecondRouteAdapter's
        // mode; host() had reset all the modes to 0.
        row((ListView) list.findViewById(R.id.routlist2), 0).findViewById(R.id.mapnevigation).performClick();
        assertEquals(1, SecondRouteAdapter.selectedMode);
        assertEquals(0, FirstRouteAdapter.selectedMode);
        assertTrue(next(list) instanceof MapDistanceActivity);
    }

    @Test
    public void aSecondResumeKeepsOneBanner() throws Exception {
        routeWithOneStop();
        // A count of 1 means the second resume did not add another banner to the ad container.
        assertEquals(1, bannersAfterASecondResume(RouteListActivity.class));
    }
}
