/*
 * Checks the map screen opened from a route list row. It covers what the screen records on
 * googleMap (polylines, markers and camera moves), the confirm dialog that hands the route to the
 * maps app, and how a re-picked destination, failed requests and lost connectivity are reported.
 * mapOfLeg plans a route from HERE to the station with any given stops and selects the travel mode
 * by its radio id. It then calculates, taps the map button in the first row of the chosen list,
 * and waits until a line has been drawn. Route answers arrive on other threads, so every wait goes
 * through MapsServiceRule.idleUntil.
 */
package com.zenratia.city.distance;

import static com.zenratia.city.distance.RouteScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.ApiKeyLoader;
import app.core.FirstRouteAdapter;
import app.core.RouteAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class MapDistanceActivityTest {
    @Rule
    public MapsServiceRule maps = new MapsServiceRule();

    /** Finds the route by the travel mode with the given stops and opens the map from the leg's first row. */
    static MapDistanceActivity mapOfLeg(int listId, int mode, String... stops) throws InterruptedException {
        // listId picks the list whose first row opens the map; the tests use routlist, and
        // routlist3 for the transit leg.
        FindRouteActivity find = planned("railway station", stops);
        find.findViewById(mode).performClick();
        RouteListActivity list = calculate(find);
        row((ListView) list.findViewById(listId), 0).findViewById(R.id.mapnevigation).performClick();
        MapDistanceActivity map = next(list);
        // The map object and its first polyline both appear after the activity starts, so the
        // helper returns only once both exist.
        MapsServiceRule.idleUntil(() -> map.googleMap != null && !map.googleMap.polylines.isEmpty());
        return map;
    }

    /**
     * The tolerance is 1e-5 degrees, about a metre of latitude.
     */
    static void assertAt(double latitude, double longitude, LatLng point) {
        assertEquals(latitude, point.latitude, 1e-5);
        assertEquals(longitude, point.longitude, 1e-5);
    }

    @Test
    public void theLegIsDrawnWithMarkersAndTheCameraGoesToTheStart() throws Exception {
        MapDistanceActivity map = mapOfLeg(R.id.routlist, R.id.driving);
        assertFalse(map.progressDialog.isShowing());
        // A leg without stops draws three polylines; the first runs from the start point to the
        // station.
        assertEquals(3, map.googleMap.polylines.size());
        List<LatLng> line = map.googleMap.polylines.get(0).options.points;
        assertAt(21.1789, 72.8125, line.get(0));
        assertAt(21.2049, 72.8407, line.get(line.size() - 1));
        assertEquals(2, map.googleMap.markers.size());
        assertEquals(HERE, map.googleMap.markers.get(0).getTitle());
        assertEquals(STATION, map.googleMap.markers.get(1).getTitle());
        // At least one camera move must target the start latitude.
        assertTrue(map.googleMap.cameraMoves.stream().anyMatch(move -> move.target != null && move.target.latitude == 21.1789));

        // Back finishes the screen and leaves FirstRouteAdapter.selectedMode at 0.
        map.findViewById(R.id.backbtnrel).performClick();
        assertTrue(map.isFinishing());
        assertEquals(0, FirstRouteAdapter.selectedMode);
    }

    @Test
    public void drivingWithStopsIsOneRouteThroughEveryStop() throws Exception {
        MapDistanceActivity map = mapOfLeg(R.id.routlist, R.id.driving, "gandhi garden", "bus stand");
        // With stops, driving gives a single polyline that starts at the start point, passes the
        // station and the garden, and ends at the bus stand. There is one marker for each of the
        // four points.
        assertEquals(1, map.googleMap.polylines.size());
        List<LatLng> line = map.googleMap.polylines.get(0).options.points;
        assertAt(21.1789, 72.8125, line.get(0));
        assertTrue(line.stream().anyMatch(p -> Math.abs(p.latitude - 21.2049) < 1e-5));
        assertTrue(line.stream().anyMatch(p -> Math.abs(p.latitude - 21.1868) < 1e-5));
        assertAt(21.2059, 72.8432, line.get(line.size() - 1));
        assertEquals(4, map.googleMap.markers.size());
    }

    @Test
    public void transitShowsOnlyTheFlaggedLegAndHandsThatLegToTheMapsApp() throws Exception {
        MapDistanceActivity map = mapOfLeg(R.id.routlist3, R.id.Transit, "gandhi garden", "bus stand");
        // Choosing from the transit list sets RouteAdapter.selectedMode to 1. Only the garden to
        // bus stand leg is drawn, and its two ends become the markers.
        assertEquals(1, RouteAdapter.selectedMode);
        assertEquals(1, map.googleMap.polylines.size());
        List<LatLng> line = map.googleMap.polylines.get(0).options.points;
        assertAt(21.1868, 72.8178, line.get(0));
        assertAt(21.2059, 72.8432, line.get(line.size() - 1));
        assertEquals(GARDEN, map.googleMap.markers.get(0).getTitle());
        assertEquals(BUS, map.googleMap.markers.get(1).getTitle());

        // For that leg, Go To Map sends just the leg's two names in the maps query form, with
        // dirflg=r.
        map.gotoMapButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        Intent view = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://maps.google.com/maps?saddr=" + GARDEN + "&daddr=" + BUS + "&dirflg=r", view.getData().toString());
    }

    @Test
    public void goToMapAsksFirstAndSendsTheWholeRoute() throws Exception {
        MapDistanceActivity map = mapOfLeg(R.id.routlist, R.id.driving, "gandhi garden");
        map.gotoMapButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Go To Map", text(dialog.getWindow().getDecorView(), R.id.dialog_conform_txt_header));
        // No closes the dialog and starts nothing.
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(map).getNextStartedActivity());

        map.gotoMapButton.performClick();
        // Yes sends the whole route as path segments: the start, then the destination, then each
        // stop.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        // The start is the device's own location, which the maps app fills in itself.
        assertEquals("https://www.google.com/maps/dir//" + STATION + "/" + GARDEN,
                shadowOf(map).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aDestinationSpokenAgainIsFetchedAndMarkedAgainAndSendRepeatsIt() throws Exception {
        MapDistanceActivity map = mapOfLeg(R.id.routlist, R.id.walking);
        // Picking a new destination makes the screen fetch again. The wait needs three lines, the
        // first of which passes the bus stand latitude, and the newest marker must be titled BUS.
        pick(map, map.destinationText, "bus stand");
        assertEquals(BUS, map.destinationText.getText().toString());
        MapsServiceRule.idleUntil(() -> map.googleMap.polylines.size() == 3
                && map.googleMap.polylines.get(0).options.points.stream().anyMatch(p -> Math.abs(p.latitude - 21.2059) < 1e-5));
        assertEquals(BUS, map.googleMap.markers.get(map.googleMap.markers.size() - 1).getTitle());

        // Send fetches the same route once more. It adds two markers but leaves three polylines,
        // so lines are redrawn while markers keep adding up.
        int markers = map.googleMap.markers.size();
        map.sendButton.performClick();
        MapsServiceRule.idleUntil(() -> map.googleMap.markers.size() == markers + 2);
        assertEquals(3, map.googleMap.polylines.size());
    }

    @Test
    public void missingPointsFailuresAndNoNetworkAreTold() throws Exception {
        MapDistanceActivity map = mapOfLeg(R.id.routlist, R.id.driving);
        // The hospital has no point, so picking it as the start gives the place picker toast;
        // athwa lines is then picked as the start for the sends below.
        pick(map, map.startText, "hospital");
        assertTrue(ShadowToast.showedToast("Choose Starting Location from Place Picker!"));
        pick(map, map.startText, "athwa lines");

        // A request to port 1 must end in an "Error: " toast. The extra-path URL must end in the
        // generic failure toast with the progress dialog closed.
        ApiKeyLoader.serviceUrl = "http://127.0.0.1:1";
        map.sendButton.performClick();
        MapsServiceRule.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error: "));
        ApiKeyLoader.serviceUrl = maps.server.url() + "/elsewhere";
        map.sendButton.performClick();
        MapsServiceRule.idleUntil(() -> ShadowToast.showedToast("Something went wrong, Try again!"));
        assertFalse(map.progressDialog.isShowing());

        // Offline, send stops at the connectivity toast.
        offline();
        map.sendButton.performClick();
        assertEquals("No internet connectivity!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goToMapWithAPickedStartBeginsTheRouteThere() throws Exception {
        FindRouteActivity find = planned("railway station");
        // Picking the garden as the start replaces HERE, so the garden fills the first path
        // segment.
        pick(find, FindRouteActivity.startText, "gandhi garden");
        find.findViewById(R.id.driving).performClick();
        RouteListActivity list = calculate(find);
        row((ListView) list.findViewById(R.id.routlist), 0).findViewById(R.id.mapnevigation).performClick();
        MapDistanceActivity map = next(list);
        map.gotoMapButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals("https://www.google.com/maps/dir/" + GARDEN + "/" + STATION,
                shadowOf(map).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aSecondResumeKeepsOneBanner() throws Exception {
        mapOfLeg(R.id.routlist, R.id.driving);
        assertEquals(1, bannersAfterASecondResume(MapDistanceActivity.class));
    }

    @Test
    public void sendWithNoTransitLegFlaggedLeavesNoProgressUp() throws Exception {
        MapDistanceActivity map = mapOfLeg(R.id.routlist3, R.id.Transit, "gandhi garden", "bus stand");
        // A second map screen (a double tap opens two) clears the leg flags when it is left.
        Robolectric.buildActivity(MapDistanceActivity.class).setup().get().onBackPressed();
        // With every leg flag cleared, send must not leave the progress dialog showing.
        map.sendButton.performClick();
        assertFalse(map.progressDialog.isShowing());
    }
}
