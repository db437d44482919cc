/*
 * Drives the route-planning screen end to end under Robolectric. HostGeocoder answers place
 * lookups, and the maps server from MapsServiceRule answers route requests. Each test opens
 * FindRouteActivity and fills the start, destination and stops by spoken or picked names. It then
 * presses calculate and checks the toasts, the next started activity or the RouteListActivity
 * rows. The points asserted below are the ones the screens end up holding: start 21.1789, 72.8125;
 * station 21.2049, 72.8407; garden 21.1868, 72.8178; bus stand 21.2059, 72.8432. Several views and
 * points are static fields of FindRouteActivity, so they hold whatever the most recently opened
 * screen set.
 */
package com.zenratia.city.distance;

import static com.zenratia.city.distance.RouteScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.ApiKeyLoader;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class FindRouteActivityTest {
    /**
     * A new maps server is started before each test and ApiKeyLoader.serviceUrl is pointed at it,
     * so a test that rewrites serviceUrl affects only itself.
     */
    @Rule
    public MapsServiceRule maps = new MapsServiceRule();

    /**
     * Straight-line distance in kilometres: Location.distanceBetween writes metres into the first
     * array slot, so 3456 metres comes back as 3.456. Tests compare the app's figures against this
     * within a tolerance instead of hard-coding them.
     */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        float[] metres = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, metres);
        return metres[0] / 1000;
    }

    /**
     * Reads the number at the front of a distance text. "3,46 km" splits on the space to "3,46",
     * the comma becomes a dot, and 3.46 is returned, so the check holds whether the number is
     * written with a decimal comma or a decimal point.
     */
    static double shown(View row) {
        return Double.parseDouble(text(row, R.id.Distancetxt).split(" ")[0].replace(',', '.'));
    }

    @Test
    public void startIsHereDestinationIsSpokenAndTheRouteListShowsEachAlternative() throws Exception {
        // With true, the start field reads HERE once the screen is open; the GPS test below shows
        // that false brings up the enable dialog instead.
        host(true);
        FindRouteActivity find = openFindRoute();
        assertEquals(HERE, FindRouteActivity.startText.getText().toString());

        // A name the geocoder cannot match still opens the predictions dialog, but with its empty
        // label visible, and cancel must close it.
        Dialog nothing = speak(find, find.destinationText, "xyzzy");
        assertEquals(View.VISIBLE, nothing.findViewById(R.id.dialog_predictions_lbl_empty).getVisibility());
        nothing.findViewById(R.id.dialog_predictions_btn_cancel).performClick();
        assertFalse(nothing.isShowing());

        Dialog dialog = speak(find, find.destinationText, "railway station");
        assertEquals("Destination Place Predictions", text(dialog.getWindow().getDecorView(), R.id.dialog_predictions_txt_header));
        // Choosing the first prediction must copy both the name and its point into the
        // destination.
        shadowOf((ListView) dialog.findViewById(R.id.dialog_predictions_prediction_list)).performItemClick(0);
        assertEquals(STATION, find.destinationText.getText().toString());
        assertEquals(21.2049, find.destinationLatLng.latitude, 1e-9);

        RouteListActivity list = calculate(find);
        ListView routes = list.findViewById(R.id.routlist);
        // One row per route alternative; three are expected for this start and destination.
        assertEquals(3, routes.getAdapter().getCount());
        View first = row(routes, 0);
        assertEquals("Route 1", text(first, R.id.Routname));
        assertTrue(text(first, R.id.Distancetxt).endsWith(" km"));
        // The shown distance must lie within 0.05 km of the straight line between the start and
        // the station.
        assertEquals(km(21.1789, 72.8125, 21.2049, 72.8407), shown(first), 0.05);
        // A short trip leaves the hour field empty and gives only the "N minute" text.
        assertEquals("", text(first, R.id.hour));
        assertTrue(text(first, R.id.minute).matches("\\d+ minute"));
    }

    @Test
    public void milesScaleTheDistanceAndLongTripsSplitIntoHoursAndMinutes() throws Exception {
        // planned returns a find screen that starts at HERE with the named destination already
        // chosen.
        FindRouteActivity find = planned("shopping mall");
        // Walking stays selected for both calculations, so the unit is the only thing that differs
        // between the two rows.
        find.walkingRadio.performClick();
        View kmRow = row((ListView) calculate(find).findViewById(R.id.routlist), 0);
        find.milesRadio.performClick();
        View milesRow = row((ListView) calculate(find).findViewById(R.id.routlist), 0);

        // Miles are kilometres times 0.621371. A 6.9 km row must therefore show about 4.29 miles,
        // within 0.01.
        assertEquals(shown(kmRow) * 0.621371, shown(milesRow), 0.01);
        assertTrue(text(milesRow, R.id.Distancetxt).endsWith(" miles"));
        // About 6.9 km on foot at 5 km/h.
        assertEquals("1 hour ", text(kmRow, R.id.hour));
        // The minute remainder must be 0 to 59: an optional tens digit from 1 to 5, then a units
        // digit.
        assertTrue(text(kmRow, R.id.minute).matches("[1-5]?\\d minute"));
    }

    @Test
    public void stopRowsOpenOneAtATimeAndDeletingShiftsTheLaterStopsUp() throws Exception {
        host(true);
        FindRouteActivity find = openFindRoute();
        // The first press opens only the first stop row; the second row stays hidden until add is
        // pressed again.
        find.addStopButton.performClick();
        assertEquals(View.VISIBLE, FindRouteActivity.firstStopLayout.getVisibility());
        assertEquals(View.GONE, FindRouteActivity.secondStopLayout.getVisibility());
        pick(find, find.stop1Text, "railway station");
        find.addStopButton.performClick();
        pick(find, find.stop2Text, "bus stand");
        find.addStopButton.performClick();
        pick(find, find.stop3Text, "gandhi garden");

        // Deleting stop 1 moves the bus stand into stop 1 and the garden into stop 2, names and
        // points together. It then hides the third row and clears its point.
        find.deleteStop1Button.performClick();
        assertEquals(BUS, find.stop1Text.getText().toString());
        assertEquals(21.2059, FindRouteActivity.savedStop1LatLng.latitude, 1e-9);
        assertEquals(GARDEN, find.stop2Text.getText().toString());
        assertEquals(21.1868, find.stop2LatLng.latitude, 1e-9);
        assertEquals(View.GONE, FindRouteActivity.thirdStopLayout.getVisibility());
        assertNull(find.stop3LatLng);

        // With two stops left, deleting stop 2 hides its row and leaves stop 1 alone. Deleting the
        // last stop hides its row and clears its text.
        find.deleteStop2Button.performClick();
        assertEquals(View.GONE, FindRouteActivity.secondStopLayout.getVisibility());
        assertEquals(BUS, find.stop1Text.getText().toString());
        find.deleteStop1Button.performClick();
        assertEquals(View.GONE, FindRouteActivity.firstStopLayout.getVisibility());
        assertEquals("", find.stop1Text.getText().toString());
    }

    @Test
    public void missingPointsAndNoNetworkAreToldAndNothingOpens() throws Exception {
        // With no last known GPS location the start stays empty, so the first calculate press must
        // report both the missing start and the missing destination.
        shadowOf(host(true).getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        FindRouteActivity find = openFindRoute();
        find.calculateButton.performClick();
        assertTrue(ShadowToast.showedToast("Please choose starting point!"));
        assertTrue(ShadowToast.showedToast("Please choose destination!"));

        // Places the geocoder cannot place keep their name but get no point.
        pick(find, FindRouteActivity.startText, "hospital");
        pick(find, find.destinationText, "zoo");
        find.calculateButton.performClick();
        // Points that have a name but no location get their own pair of toasts, separate from the
        // ones for empty fields.
        assertTrue(ShadowToast.showedToast("Choose Starting Location from Place Picker!"));
        assertTrue(ShadowToast.showedToast("Choose Destination Location from Place Picker!"));

        // Offline, calculate stops at the connectivity toast and starts no activity.
        offline();
        find.calculateButton.performClick();
        assertEquals("No internet connectivity!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void aFailedRouteRequestClosesTheProgressAndSaysWhy() throws Exception {
        FindRouteActivity find = planned("railway station");

        // The server URL with an extra path must produce the generic failure toast. The toast is
        // awaited because the answer arrives on another thread.
        ApiKeyLoader.serviceUrl = maps.server.url() + "/elsewhere";
        find.calculateButton.performClick();
        MapsServiceRule.idleUntil(() -> ShadowToast.showedToast("Something went wrong, Try again!"));
        // Each failure must dismiss the progress dialog, and neither may open the route list.
        assertFalse(find.routeProgressDialog.isShowing());

        // Port 1 on the loopback address is not the maps server. The request itself errors, and
        // the toast must start with "Error: " followed by the cause.
        ApiKeyLoader.serviceUrl = "http://127.0.0.1:1";
        find.calculateButton.performClick();
        // String.valueOf turns a missing toast (null) into "null", so the check can safely run
        // before any toast exists.
        MapsServiceRule.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error: "));
        assertFalse(find.routeProgressDialog.isShowing());
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void airlineGivesStraightDistancesPerLegWithoutTheNetwork() throws Exception {
        // Airline is the straight-line mode, so the network is cut after choosing it to show that
        // no request is needed.
        FindRouteActivity find = planned("railway station", "gandhi garden");
        find.airlineRadio.performClick();
        offline();

        RouteListActivity list = calculate(find);
        // Each leg gets its own row with two decimals: start to station, then station to garden.
        // With one stop there is no third leg, so its row stays hidden.
        assertEquals(String.format("%.02f km", km(21.1789, 72.8125, 21.2049, 72.8407)), text(list, R.id.Airdtxt).trim());
        assertEquals(String.format("%.02f km", km(21.2049, 72.8407, 21.1868, 72.8178)), text(list, R.id.Airdtxt2).trim());
        assertEquals(View.GONE, list.findViewById(R.id.airlinere3).getVisibility());

        find.milesRadio.performClick();
        list = calculate(find);
        // In miles the same leg is the kilometre figure times 0.621371, formatted to two decimals.
        assertEquals(String.format("%.02f miles", km(21.2049, 72.8407, 21.1868, 72.8178) * 0.621371), text(list, R.id.Airdtxt2));
    }

    @Test
    public void gpsOffAsksToEnableItAndTheStartFollowsOnceItIsOn() throws Exception {
        LocationManager locationManager = host(false).getSystemService(LocationManager.class);
        FindRouteActivity find = openFindRoute();
        // With the GPS provider off, opening the screen brings up the GPS Enable confirm dialog
        // and leaves the start empty.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("GPS Enable", text(dialog.getWindow().getDecorView(), R.id.dialog_conform_txt_header));
        assertEquals("", FindRouteActivity.startText.getText().toString());

        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        // Yes opens the location source settings for a result. The test then switches GPS on and
        // hands back RESULT_OK as the settings screen would.
        Intent settings = shadowOf(find).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(find).receiveResult(settings, Activity.RESULT_OK, null);
        // The start is filled in on the main looper after the result, so 200 ms of it are run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HERE, FindRouteActivity.startText.getText().toString());
    }

    @Test
    public void aSecondResumeKeepsOneBanner() throws Exception {
        host(true);
        // bannersAfterASecondResume returns the banner count; resuming a second time must not add
        // another banner.
        assertEquals(1, bannersAfterASecondResume(FindRouteActivity.class));
    }

    @Test
    public void airlineWithoutADestinationAsksForIt() throws Exception {
        host(true);
        FindRouteActivity find = openFindRoute();
        // The start is already HERE, so the airline check is expected to complain only about the
        // destination.
        find.airlineRadio.performClick();
        find.calculateButton.performClick();
        assertEquals("Please choose destination!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void aThreeStopRouteCalculatedAgainListsTheLastLegOnce() throws Exception {
        // The plan has four legs: start to station, station to garden, garden to bus stand, bus
        // stand to mall. After a second calculation, the routlist4 list must still hold three rows
        // rather than gaining the first run's rows again.
        FindRouteActivity find = planned("railway station", "gandhi garden", "bus stand", "shopping mall");
        calculate(find);
        assertEquals(3, ((ListView) calculate(find).findViewById(R.id.routlist4)).getAdapter().getCount());
    }
}
