/*
 * Collects the start, destination and visible stop points from FindRouteActivity's static state in
 * a fixed order. It writes one straight-line distance per consecutive pair, in km or miles, and
 * draws the points once the map is ready. The points and names lists are filled in onCreate before
 * getMapAsync's callback runs. That callback reads them to place one marker per point and a
 * two-point line from each point to the one before it.
 */
package com.zenratia.city.distance;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.DistanceUtil;
import app.core.FragmentTransactionRecord;
import app.core.GoogleMap;
import app.core.MapFactory;
import app.core.MapInitializer;
import app.core.MarkerConfig;
import app.core.OnMapReadyCallback;
import app.core.RouteLineOptions;

/**
 * Shows the points chosen on FindRouteActivity in order (start, destination, then the visible
 * stops) as markers joined by straight lines, with each leg's straight distance in the unit chosen
 * there. The points come in through FindRouteActivity's static fields.
 */
public class AirLineMapActivity extends AppCompatActivity {
    public GoogleMap googleMap;
    public RelativeLayout backButtonLayout;
    public TextView distanceText;
    public List<LatLng> points = new ArrayList<>();
    public List<String> names = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_line_map);
        getSupportActionBar().hide();
        MapInitializer.initialize(this);

        backButtonLayout = findViewById(R.id.backbtnrel);
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The call order fixes the marker order and which pairs form legs; a stop counts only
        // while its row on FindRouteActivity is visible, so a hidden stop with a saved point is
        // skipped.
        addPoint(FindRouteActivity.savedStartLatLng, "Start", true);
        addPoint(FindRouteActivity.savedDestinationLatLng, "Destination", true);
        addPoint(FindRouteActivity.savedStop1LatLng, "Stop 1", FindRouteActivity.firstStopLayout.getVisibility() == View.VISIBLE);
        addPoint(FindRouteActivity.savedStop2LatLng, "Stop 2", FindRouteActivity.secondStopLayout.getVisibility() == View.VISIBLE);
        addPoint(FindRouteActivity.savedStop3LatLng, "Stop 3", FindRouteActivity.thirdStopLayout.getVisibility() == View.VISIBLE);

        // One line per leg, e.g. "Start - Destination: 12.34 km".
        StringBuilder legs = new StringBuilder();
        // Only neighbours are paired, so n points give n-1 legs; fewer than two points leave the
        // text empty.
        for (int i = 1; i < points.size(); i++) {
            LatLng from = points.get(i - 1), to = points.get(i);
            // The result of distanceBetween is divided by 1000 and labelled km.
            double distance = DistanceUtil.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude) / 1000.0;
            String unit = " km";
            // When the km radio is not checked the leg is shown in miles, e.g. 12.34 km times
            // 0.621371 is about 7.67 miles.
            if (!FindRouteActivity.kmRadio.isChecked()) {
                distance = distance * 0.621371;
                unit = " miles";
            }
            if (legs.length() > 0) {
                legs.append("\n");
            }
            legs.append(names.get(i - 1)).append(" - ").append(names.get(i)).append(": ")
                    .append(String.format("%.02f", distance)).append(unit);
        }
        distanceText = findViewById(R.id.airline_map_txt_distance);
        distanceText.setText(legs.toString());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Reuses a map fragment already in the container, otherwise adds a new one, so getMapAsync
        // always has a fragment to call.
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransactionRecord fragmentTransaction = new FragmentTransactionRecord(fragmentManager);
            fragmentTransaction.addOperation(R.id.map, mapFragment, null, 2);
            fragmentTransaction.commit();
        }
        // Drawing waits for the map; googleMap stays null until this callback runs.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                drawPoints();
            }
        });
    }

    /**
     * A point that was never picked, or a stop whose row is hidden, is left out.
     */
    public void addPoint(LatLng point, String name, boolean shown) {
        if (point != null && shown) {
            points.add(point);
            names.add(name);
        }
    }

    /**
     * Marker hues as on MapDistanceActivity: 0 (red) for the start, 120 (green) for the others.
     */
    public void drawPoints() {
        // Marker i goes at point i, red for the first and green after; from the second point on, a
        // line also joins each point to the previous one.
        for (int i = 0; i < points.size(); i++) {
            MarkerConfig marker = new MarkerConfig();
            marker.setPosition(points.get(i));
            marker.title = names.get(i);
            marker.icon = MapFactory.defaultMarker(i == 0 ? 0.0f : 120.0f);
            googleMap.addMarker(marker);
            if (i > 0) {
                RouteLineOptions line = new RouteLineOptions();
                line.color = getResources().getColor(R.color.route_airline);
                line.width = 10;
                line.addPoints(Arrays.asList(points.get(i - 1), points.get(i)));
                googleMap.addPolyline(line);
            }
        }
        // Centres the camera on the first point at zoom 12; with no points the camera is left as
        // it is.
        if (points.size() > 0) {
            googleMap.moveCamera(MapFactory.newLatLngZoom(points.get(0), 12.0f));
        }
    }
}
