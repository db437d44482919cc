/*
 * Plans a route from the railway station to the Gandhi garden, picks the airline mode and opens
 * the airline map from the route list. Once the map is ready, it checks for three markers, two
 * lines and the two-leg distance text.
 */
package com.zenratia.city.distance;

import static com.zenratia.city.distance.RouteScreens.*;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import com.google.android.gms.maps.model.LatLng;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class AirLineMapActivityTest {
    @Rule
    public MapsServiceRule maps = new MapsServiceRule();

    @Test
    public void theAirlineButtonShowsThePointsJoinedByStraightLinesWithEachLegsDistance() throws Exception {
        FindRouteActivity find = planned("railway station", "gandhi garden");
        find.airlineRadio.performClick();
        AirLineMapActivity map = open(calculate(find), R.id.airbtn2);
        MapsServiceRule.idleUntil(() -> map.googleMap != null);

        // Start, Destination and Stop 1, because the two planned places fill the destination and
        // stop 1.
        assertEquals(3, map.googleMap.markers.size());
        assertEquals("Stop 1", map.googleMap.markers.get(2).getTitle());
        assertEquals(2, map.googleMap.polylines.size());
        List<LatLng> second = map.googleMap.polylines.get(1).options.points;
        assertEquals(2, second.size());
        assertEquals(21.2049, second.get(0).latitude, 1e-9);
        assertEquals(21.1868, second.get(1).latitude, 1e-9);
        // The expected text uses FindRouteActivityTest.km with the same two-decimal format, so it
        // matches the activity's rounding.
        assertEquals(String.format("Start - Destination: %.02f km\nDestination - Stop 1: %.02f km",
                FindRouteActivityTest.km(21.1789, 72.8125, 21.2049, 72.8407), FindRouteActivityTest.km(21.2049, 72.8407, 21.1868, 72.8178)),
                text(map, R.id.airline_map_txt_distance));
    }
}
