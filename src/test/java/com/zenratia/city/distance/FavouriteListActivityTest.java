/*
 * Drives the favourites flow under Robolectric: a route is planned and saved as a favourite
 * through the route list's confirm dialog, then Favourites is opened from a fresh Home screen. The
 * tests check the listed texts and that tapping a row restores the route on FindRouteActivity.
 * They also check that delete asks first and empties both the list and the database, and that
 * resuming twice leaves one banner.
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class FavouriteListActivityTest {
    @Rule
    public MapsServiceRule maps = new MapsServiceRule();

    /** Saves the planned route from the route list's favourite button and opens Favourites from Home. */
    static FavouriteListActivity favouritesAfter(FindRouteActivity find) throws InterruptedException {
        // Passing null skips saving and only opens the list, to see what a list with nothing newly
        // saved shows.
        if (find != null) {
            RouteListActivity list = calculate(find);
            list.favoriteButton.performClick();
            // Confirming the dialog is the step that writes the favourite row.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        }
        return open(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.favourite_rel);
    }

    static ListView list(FavouriteListActivity favourites) {
        return favourites.findViewById(R.id.favouritelst);
    }

    @Test
    public void aFavouriteIsListedItsRowRestoresItAndBackLeaves() throws Exception {
        FindRouteActivity planned = planned("railway station", "gandhi garden");
        // Walking is chosen before saving, so the restored radio shows whether the mode was saved.
        planned.walkingRadio.performClick();
        FavouriteListActivity favourites = favouritesAfter(planned);
        View row = row(list(favourites), 0);
        assertEquals(STATION, text(row, R.id.entpt));
        assertEquals(GARDEN, text(row, R.id.stoppt1));

        FindRouteActivity find = open(favourites, R.id.historyitemrel);
        assertEquals(STATION, find.destinationText.getText().toString());
        assertEquals(GARDEN, find.stop1Text.getText().toString());
        // The destination point is restored from the saved point text as well as the typed name.
        assertEquals(21.2049, find.destinationLatLng.latitude, 1e-9);
        assertTrue(find.walkingRadio.isChecked());

        favourites.findViewById(R.id.backbtnrel).performClick();
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void deleteAsksFirstAndAnEmptyListSaysSo() throws Exception {
        FavouriteListActivity favourites = favouritesAfter(planned("railway station"));
        row(list(favourites), 0).findViewById(R.id.menubtn).performClick();
        // Answering "No" must leave the favourite in place, hence the count of one.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_no).performClick();
        assertEquals(1, database().getAllFavourites().size());

        row(list(favourites), 0).findViewById(R.id.menubtn).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("Delete", text(question.getWindow().getDecorView(), R.id.dialog_conform_btn_yes));
        question.findViewById(R.id.dialog_conform_btn_yes).performClick();
        // Deleting must update the adapter and the database together and show the empty-list view.
        assertEquals(0, list(favourites).getAdapter().getCount());
        assertEquals(0, database().getAllFavourites().size());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.nofav).getVisibility());
        // A freshly opened list reads the same database, so the empty view still shows after
        // reopening.
        assertEquals(View.VISIBLE, favouritesAfter(null).findViewById(R.id.nofav).getVisibility());
    }

    @Test
    public void aSecondResumeKeepsOneBanner() throws Exception {
        // A second resume must not add another banner, so exactly one is expected.
        assertEquals(1, bannersAfterASecondResume(FavouriteListActivity.class));
    }
}
