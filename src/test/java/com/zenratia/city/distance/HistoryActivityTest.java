/*
 * Checks the history screen. Each route calculated on the find screen is saved, then listed,
 * restored, favourited or deleted from its row. historyAfter runs each given find screen through
 * calculate and waits for the history table to grow by one. It then opens History from the Home
 * screen, so the list it shows includes those saves. Rows are reached by index, with row 0 the
 * newest, and menu acts on row 0 through its popup menu.
 */
package com.zenratia.city.distance;

import static com.zenratia.city.distance.RouteScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class HistoryActivityTest {
    /**
     * Calculating a route needs the maps server, which the rule starts before each test and stops
     * after it.
     */
    @Rule
    public MapsServiceRule maps = new MapsServiceRule();

    /** Calculates the planned route, waits for the route list to save it, and opens History from Home. */
    static HistoryActivity historyAfter(FindRouteActivity... finds) throws InterruptedException {
        // The loop waits for exactly one more history row per find screen, because the save only
        // lands after the route answer comes back. With no arguments the loop is skipped and
        // History opens on whatever is already saved.
        for (FindRouteActivity find : finds) {
            // The count is read before calculate, so the wait below looks for that count plus one.
            int saved = database().getAllHistory().size();
            calculate(find);
            MapsServiceRule.idleUntil(() -> database().getAllHistory().size() == saved + 1);
        }
        return open(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.history_rel);
    }

    static ListView list(HistoryActivity history) {
        return history.findViewById(R.id.Historylist);
    }

    static void menu(HistoryActivity history, int item) {
        // The popup is opened from row 0's menu button, and the chosen item is run by its id as if
        // tapped.
        row(list(history), 0).findViewById(R.id.menubtn).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void aSavedRouteIsListedAndItsRowRestoresItIntoFindRoute() throws Exception {
        HistoryActivity history = historyAfter(planned("railway station", "gandhi garden"));
        View row = row(list(history), 0);
        // A saved row shows HERE as the start, the destination in entpt and the single stop in
        // stoppt1.
        assertEquals(HERE, text(row, R.id.startpt));
        assertEquals(STATION, text(row, R.id.entpt));
        assertEquals(GARDEN, text(row, R.id.stoppt1));
        assertEquals(View.GONE, history.findViewById(R.id.nohis).getVisibility());

        // Tapping the row reopens FindRouteActivity with names, points and the stop row restored.
        // Driving and km are expected here because neither was changed before calculating.
        FindRouteActivity find = open(history, R.id.historyitemrel);
        assertEquals(HERE, FindRouteActivity.startText.getText().toString());
        assertEquals(STATION, find.destinationText.getText().toString());
        assertEquals(GARDEN, find.stop1Text.getText().toString());
        assertEquals(View.VISIBLE, FindRouteActivity.firstStopLayout.getVisibility());
        assertEquals(21.1789, find.startLatLng.latitude, 1e-9);
        assertEquals(72.8178, find.stop1LatLng.longitude, 1e-9);
        assertTrue(find.drivingRadio.isChecked() && find.kmRadio.isChecked());
    }

    @Test
    public void aRouteWithStopsInMilesByTransitComesBackTheSame() throws Exception {
        // Miles and transit are chosen before calculating, so the restored radios can be told
        // apart from the defaults.
        FindRouteActivity planned = planned("railway station", "gandhi garden", "bus stand", "shopping mall");
        planned.milesRadio.performClick();
        planned.transitRadio.performClick();
        FindRouteActivity find = open(historyAfter(planned), R.id.historyitemrel);

        assertEquals(MALL, find.stop3Text.getText().toString());
        assertEquals(View.VISIBLE, FindRouteActivity.thirdStopLayout.getVisibility());
        assertEquals(21.1446, find.stop3LatLng.latitude, 1e-9);
        assertTrue(find.milesRadio.isChecked());
        assertFalse(find.kmRadio.isChecked());
        assertTrue(find.transitRadio.isChecked());
        assertFalse(find.drivingRadio.isChecked());
    }

    @Test
    public void emptyHistorySaysSoAndRoutesAreListedNewestFirst() throws Exception {
        host(true);
        // With nothing saved, History shows its no-history label.
        HistoryActivity empty = historyAfter();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nohis).getVisibility());

        FindRouteActivity find = planned("railway station");
        // The same screen is calculated twice with different destinations. The bus stand route is
        // saved second, so it must be listed above the station route.
        calculate(find);
        pick(find, find.destinationText, "bus stand");
        HistoryActivity history = historyAfter(find);
        assertEquals(BUS, text(row(list(history), 0), R.id.entpt));
        assertEquals(STATION, text(row(list(history), 1), R.id.entpt));
    }

    @Test
    public void theRowMenuSavesTheRouteAsAFavourite() throws Exception {
        HistoryActivity history = historyAfter(planned("railway station", "gandhi garden"));
        // The favourite stores the row's stop, the garden, in its start field and sets its flag to
        // "yes".
        menu(history, R.id.Fav);
        assertEquals("Successfully add in favourite!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, database().getAllFavourites().size());
        assertEquals(GARDEN, database().getAllFavourites().get(0).start);
        assertEquals("yes", database().getAllFavourites().get(0).flag);
    }

    @Test
    public void deleteAsksAndRemovesTheRowOnlyOnYes() throws Exception {
        HistoryActivity history = historyAfter(planned("railway station"));
        // Answering NO must leave one route in both the list and the table. The looper is idled
        // after each answer so the dialog's work finishes before the counts are read.
        menu(history, R.id.Delete);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("NO", question.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(history).getAdapter().getCount());
        assertEquals(1, database().getAllHistory().size());

        menu(history, R.id.Delete);
        // YES removes the route from both the list and the table and brings back the no-history
        // label.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(history).getAdapter().getCount());
        assertEquals(0, database().getAllHistory().size());
        assertEquals(View.VISIBLE, history.findViewById(R.id.nohis).getVisibility());
    }

    @Test
    public void aRouteWithoutStopsIsFavouritedWithoutTheStopsOfTheOneBefore() throws Exception {
        // The first route has one stop and is awaited directly; the route saved after it has no
        // stops.
        calculate(planned("railway station", "gandhi garden"));
        MapsServiceRule.idleUntil(() -> database().getAllHistory().size() == 1);
        HistoryActivity history = historyAfter(planned("bus stand"));
        // Row 1 is the older route with the garden stop and is favourited first; menu then
        // favourites row 0.
        row(list(history), 1).findViewById(R.id.menubtn).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.Fav, 0);
        menu(history, R.id.Fav);
        // The stop-free favourite keeps BUS as its address with empty start and extra2, so nothing
        // carries over from the favourite saved before it.
        assertEquals(GARDEN, database().getAllFavourites().get(0).start);
        assertEquals(BUS, database().getAllFavourites().get(1).address);
        assertEquals("", database().getAllFavourites().get(1).start);
        assertEquals("", database().getAllFavourites().get(1).extra2);
    }

    @Test
    public void aSecondResumeKeepsOneBanner() throws Exception {
        assertEquals(1, bannersAfterASecondResume(HistoryActivity.class));
    }
}
