/*
 * Shows a planned trip on a map and offers place predictions for a start or destination spoken by
 * the user. On creation it copies the place names and coordinates saved as statics on
 * FindRouteActivity, builds the Places, Volley and location clients, and requests a route as soon
 * as the map is ready and again on each send tap. fetchRoute makes either one driving request over
 * all visible stops or one transit request for a single leg, chosen from FindRouteActivity's radio
 * buttons and stop layouts and from the four route adapters' static selectedMode flags.
 * onRoutingSuccess reads the same shared state to place the camera, lines and markers. Spoken text
 * is sent to a place autocomplete URL, and the outcome reaches the predictions dialog through
 * handler messages 0 and 99, while onResume decides from stored preferences whether a banner ad is
 * loaded, a consent form is shown or the ad area is hidden.
 */
package com.zenratia.city.distance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.zenratia.city.distance.NearBy.AppHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.AppPreferences;
import app.core.MapFactory;
import app.core.RoutingBase;
import com.google.android.gms.ads.AdRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.gms.ads.AdSize;
import app.core.ApiKeyLoader;
import app.core.RouteInfo;
import app.core.LocationServicesApi;
import app.core.CameraAction;
import app.core.RouteError;
import com.google.android.gms.common.ConnectionResult;
import app.core.GoogleMap;
import app.core.RouteTask;
import app.core.MapInitializer;
import app.core.RoutingListener;
import app.core.PlacePrediction;
import app.core.OnMapReadyCallback;
import app.core.ConsentHelper;
import app.core.DistanceErrorListener;
import app.core.UrlBuilder;
import app.core.MapDistanceRequest;
import app.core.DirectionsClickListener;
import app.core.MarkerConfig;
import androidx.fragment.app.FragmentManager;
import app.core.DismissDialogListener;
import app.core.PredictionItemClickListener;
import app.core.RouteLine;
import app.core.RouteLineOptions;
import app.core.FragmentTransactionRecord;
import app.core.PredictionResponseListener;
import app.core.ApiClient;
import app.core.PredictionsAdapter;
import app.core.FirstRouteAdapter;
import com.android.volley.toolbox.Volley;
import app.core.SecondRouteAdapter;
import app.core.RouteAdapter;
import app.core.FourthRouteAdapter;

/**
 * Activity for the route map; the same instance receives RouteTask routing callbacks and the
 * connection callbacks of the ApiClient it builds.
 */
public class MapDistanceActivity extends AppCompatActivity implements RoutingListener, ApiClient.ConnectionCallbacks, ApiClient.OnConnectionFailedListener {
    public Animation buttonAnimation;
    public ApiClient googleApiClient;
    public GoogleMap googleMap;
    public LatLng sourceLatLng;
    public LatLng destinationLatLng;
    public String logTag = "MapDistanceActivity :";
    /**
     * Request codes for place autocomplete results. onActivityResult compares requestCode against
     * these and against speechRequestCode, so the three values must differ (1, 2 and 1234 here).
     */
    public int sourcePlaceRequestCode = 1;
    public int destinationPlaceRequestCode = 2;
    public TextView startText, destinationText;
    public Button gotoMapButton;
    public ImageView sendButton;
    /**
     * Lines drawn for the latest successful route; onRoutingSuccess removes each of them before
     * drawing the new set, so older routes don't pile up on the map.
     */
    public List<RouteLine> routePolylines;
    public ProgressDialog progressDialog;
    /**
     * Colors picked by route index as i % 5. Every entry is the same resource, so all routes share
     * one color and differ only by width.
     */
    public static final int[] routeColors = {
            R.color.rt5,
            R.color.rt5,
            R.color.rt5,
            R.color.rt5,
            R.color.rt5
    };

    static {
        new LatLngBounds(
                new LatLng(-57.965341647205726, 144.9987719580531), new LatLng(
                72.77492067739843, -9.998857788741589));
    }

    public RequestQueue requestQueue;
    public String searchText;
    /**
     * Prediction list handed to PredictionsAdapter when the handler gets message 0; its size
     * decides between showing the list and the empty label.
     */
    public ArrayList<PlacePrediction> routeResults = new ArrayList<>();
    public RelativeLayout backButtonLayout;
    /**
     * Request code for the speech recognizer; onActivityResult acts on it only together with
     * RESULT_OK.
     */
    public int speechRequestCode = 1234;
    public String spokenText;
    public TextView emptyLabel;
    public PredictionsAdapter placeListAdapter;
    public RelativeLayout adLayout;
    public ArrayList<String> speechResults = new ArrayList<>();
    public LatLng spokenLocation;
    public LottieAnimationView animationView;
    public ListView predictionList;
    /**
     * Which field the next spoken place is for, set to sourcePlaceKey or destinationPlaceKey by
     * the text taps. It is compared ignoring case when titling the predictions dialog, and any
     * other value leaves the title empty.
     */
    public String pendingPlaceField = "";
    public String sourcePlaceKey = "source_place";
    public String destinationPlaceKey = "destination_place";
    public PlacesClient placesClient;
    public AdRequest adRequest;

    /**
     * Launches the platform speech recognizer with a free-form language model and a prompt. Its
     * result comes back through onActivityResult under speechRequestCode (1234); callers set
     * pendingPlaceField first, because that field is what later titles the predictions dialog.
     */
    public static void startSpeechRecognition(MapDistanceActivity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
        activity.startActivityForResult(intent, activity.speechRequestCode);
    }


    /**
     * Builds clients and views, copies the trip saved by FindRouteActivity into this screen, wires
     * the buttons, and attaches or creates the map fragment whose readiness triggers the first
     * route request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All setup runs inside one try block. If any step throws, setup stops at that point, the
        // error is logged and the rest of the screen stays unwired.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_map_distance);
            buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);
            getSupportActionBar().hide();
            // The key is loaded only when the static key is empty, so an already loaded key is
            // reused; Places below and every routing and autocomplete request use this key.
            if (ApiKeyLoader.apiKey.length() == 0 || ApiKeyLoader.apiKey == null) {
                ApiKeyLoader apiKeyManager = new ApiKeyLoader(MapDistanceActivity.this);
                apiKeyManager.load();
            }

            // The guard keeps an existing Places setup in place when this screen is opened again.
            if (!Places.isInitialized()) {
                Places.initialize(getApplicationContext(), ApiKeyLoader.apiKey);
            }
            // Queue that carries the autocomplete request built in onActivityResult after speech
            // input.
            requestQueue = Volley.newRequestQueue(this);
            routePolylines = new ArrayList<>();
            placesClient = Places.createClient(MapDistanceActivity.this);

            // The client reports back to this activity's onConnected, onConnectionSuspended and
            // onConnectionFailed; connect() is called only after the builder has registered both
            // listeners.
            ApiClient.Builder builder = new ApiClient.Builder(MapDistanceActivity.this);
            builder.addApi(LocationServicesApi.api);
            builder.addConnectionCallbacks(MapDistanceActivity.this);
            builder.addOnConnectionFailedListener(MapDistanceActivity.this);
            googleApiClient = builder.build();

            MapInitializer.initialize(this);
            googleApiClient.connect();

            startText = findViewById(R.id.distance_txt_start);
            destinationText = findViewById(R.id.distance_txt_destination);
            sendButton = findViewById(R.id.send);
            gotoMapButton = findViewById(R.id.gotomap);

            // The back area plays the press animation and then runs onBackPressed, which also
            // clears the transit leg flags.
            backButtonLayout = findViewById(R.id.backbtnrel);
            backButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    onBackPressed();
                }
            });

            // Opens a confirmation dialog before leaving for a map app. Continue is handled by
            // DirectionsClickListener and Cancel by DismissDialogListener, and both receive this
            // dialog.
            gotoMapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    final Dialog dialog = new Dialog(MapDistanceActivity.this, R.style.TransparentBackground);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_rate);
                    Button btn_cancel = dialog.findViewById(R.id.dialog_conform_btn_no);
                    TextView txt_header = dialog.findViewById(R.id.dialog_conform_txt_header);
                    TextView txt_message = dialog.findViewById(R.id.dialog_conform_txt_message);
                    Button btn_continue = dialog.findViewById(R.id.dialog_conform_btn_yes);
                    txt_header.setText("Go To Map");
                    txt_message.setText("This function redirect you to mobile map app for displaying result.\nAre you sure you want to continue?");
                    btn_cancel.setText("Cancel");
                    btn_continue.setText("Continue");
                    btn_continue.setOnClickListener(new DirectionsClickListener(MapDistanceActivity.this, dialog));

                    btn_cancel.setOnClickListener(new DismissDialogListener(MapDistanceActivity.this, dialog));

                    dialog.show();
                }
            });
            // Starts from the names and coordinates saved as statics on FindRouteActivity;
            // fetchRoute refuses to route until both coordinates are non-null.
            startText.setText(FindRouteActivity.savedStartText);
            destinationText.setText(FindRouteActivity.savedDestinationText);
            sourceLatLng = FindRouteActivity.savedStartLatLng;
            destinationLatLng = FindRouteActivity.savedDestinationLatLng;

            // Tapping either text records which field is being filled before starting speech
            // input, since the result arrives later in onActivityResult with no other hint of the
            // field.
            startText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pendingPlaceField = sourcePlaceKey;
                    startSpeechRecognition(MapDistanceActivity.this);
                }
            });
            destinationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pendingPlaceField = destinationPlaceKey;
                    startSpeechRecognition(MapDistanceActivity.this);
                }
            });
            // Requests the route again with the current coordinates, for instance after a new
            // start or destination was set.
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fetchRoute();
                }
            });

            // Uses the map fragment from the layout if there is one; otherwise a new one is added
            // under the map container, so getMapAsync below registers its callback either way.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (mapFragment == null) {
                mapFragment = new SupportMapFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransactionRecord fragmentTransaction = new FragmentTransactionRecord(fragmentManager);
                fragmentTransaction.addOperation(R.id.map, mapFragment, null, 2);
                fragmentTransaction.commit();
            }

            // When the map becomes ready, the route is fetched right away and the camera is
            // centered on the start at zoom 14. Without a start point the camera stays where it is.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    googleMap = map;
                    fetchRoute();
                    if (sourceLatLng == null) {
                        return;
                    }
                    CameraAction sourceUpdate = MapFactory.newLatLng(sourceLatLng);
                    CameraAction zoomUpdate = MapFactory.zoomTo(14.0f);
                    googleMap.moveCamera(sourceUpdate);
                    googleMap.animateCamera(zoomUpdate);
                }
            });

        }catch (Exception e){
            Log.e(logTag, "Setup failed", e);
        }
    }

    /**
     * Checks the network and both endpoints, shows a progress dialog, then starts one RouteTask
     * whose result arrives in onRoutingSuccess or onRoutingFailure, both of which dismiss that
     * dialog. Example: not in transit mode, with first and second stops shown and the third
     * hidden, the route goes through source, destination, stop 1 and stop 2.
     */
    public void fetchRoute() {
        if (ConsentHelper.isNetworkAvailable(this)) {
            RoutingBase.TravelMode transit = RoutingBase.TravelMode.TRANSIT;
            RoutingBase.TravelMode driving = RoutingBase.TravelMode.DRIVING;

            // Each missing point gets its own toast: a non-empty label with no coordinates asks
            // for a place from the picker, an empty label asks for a point to be chosen. No
            // request is made in either case.
            if (sourceLatLng == null || destinationLatLng == null) {
                if (sourceLatLng == null) {
                    if (startText.getText().length() > 0) {
                        ConsentHelper.showToast(this, "Choose Starting Location from Place Picker!");
                    } else {
                        ConsentHelper.showToast(this, "Please choose starting point!");
                    }
                }
                if (destinationLatLng == null) {
                    if (destinationText.getText().length() > 0) {
                        ConsentHelper.showToast(this, "Choose Destination Location from Place Picker!");
                    } else {
                        ConsentHelper.showToast(this, "Please choose destination!");
                    }
                }
            } else {
                // Transit mode routes one leg at a time, always with two waypoints. The first
                // selectedMode flag equal to 1, checked in order, picks the leg: start to
                // destination, destination to stop 1, stop 1 to stop 2, then stop 2 to stop 3. If
                // no flag is 1, no request is made and the progress dialog is closed again.
                if (FindRouteActivity.transitRadio.isChecked()) {
                    // The dialog opens before the leg is chosen, which is why the final else has
                    // to close it when no leg flag is set.
                    progressDialog = ProgressDialog.show(this, "Please wait.", "Fetching route information.", true);
                    if (FirstRouteAdapter.selectedMode == 1) {
                        // build routes from source to destination
                        RouteTask.Builder routingBuilder = new RouteTask.Builder();
                        // Transit requests ask for no alternatives, unlike the driving requests
                        // below.
                        routingBuilder.apiKey = ApiKeyLoader.apiKey.trim();
                        routingBuilder.travelMode = transit;
                        routingBuilder.listener = this;
                        routingBuilder.alternatives = false;
                        // Transit legs read the coordinates saved on FindRouteActivity, not
                        // sourceLatLng and destinationLatLng, so a place picked on this screen
                        // does not change these legs.
                        LatLng[] destinations = new LatLng[]{
                                FindRouteActivity.savedStartLatLng,
                                FindRouteActivity.savedDestinationLatLng
                        };
                        // Waypoints are cleared before the array is copied in, so the builder
                        // holds exactly these points in this order.
                        routingBuilder.waypoints.clear();
                        Collections.addAll(routingBuilder.waypoints, destinations); // conversion from array to list
                        RouteTask routing = routingBuilder.build();
                        routing.execute();
                    } else if (SecondRouteAdapter.selectedMode == 1) {
                        // build routes from destination to the first stop
                        RouteTask.Builder routingBuilder = new RouteTask.Builder();
                        routingBuilder.apiKey = ApiKeyLoader.apiKey.trim();
                        routingBuilder.travelMode = transit;
                        routingBuilder.listener = this;
                        routingBuilder.alternatives = false;
                        LatLng[] destinations = new LatLng[]{
                                FindRouteActivity.savedDestinationLatLng,
                                FindRouteActivity.savedStop1LatLng
                        };
                        routingBuilder.waypoints.clear();
                        Collections.addAll(routingBuilder.waypoints, destinations); // conversion from array to list
                        RouteTask routing = routingBuilder.build();
                        routing.execute();
                    } else if (RouteAdapter.selectedMode == 1) {
                        // build routes from the first stop to the second stop
                        RouteTask.Builder routingBuilder = new RouteTask.Builder();
                        routingBuilder.apiKey = ApiKeyLoader.apiKey.trim();
                        routingBuilder.travelMode = transit;
                        routingBuilder.listener = this;
                        routingBuilder.alternatives = false;
                        LatLng[] destinations = new LatLng[]{
                                FindRouteActivity.savedStop1LatLng,
                                FindRouteActivity.savedStop2LatLng
                        };
                        routingBuilder.waypoints.clear();
                        Collections.addAll(routingBuilder.waypoints, destinations); // conversion from array to list
                        RouteTask routing = routingBuilder.build();
                        routing.execute();
                    } else if (FourthRouteAdapter.selectedMode == 1) {
                        // build routes from the second stop to the third stop
                        RouteTask.Builder routingBuilder = new RouteTask.Builder();
                        routingBuilder.apiKey = ApiKeyLoader.apiKey.trim();
                        routingBuilder.travelMode = transit;
                        routingBuilder.listener = this;
                        routingBuilder.alternatives = false;
                        LatLng[] destinations = new LatLng[]{
                                FindRouteActivity.savedStop2LatLng,
                                FindRouteActivity.savedStop3LatLng
                        };
                        routingBuilder.waypoints.clear();
                        Collections.addAll(routingBuilder.waypoints, destinations); // conversion from array to list
                        RouteTask routing = routingBuilder.build();
                        routing.execute();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    // Any mode other than transit uses driving travel with alternatives, in one
                    // request over every visible stop; the branch is chosen from the visibility of
                    // the three stop layouts on FindRouteActivity.
                    progressDialog = ProgressDialog.show(this, "Please wait.", "Fetching route information.", true);
                    // No first stop: a two-point route from source to destination.
                    if (FindRouteActivity.firstStopLayout.getVisibility() == View.GONE) {
                        RouteTask.Builder routingBuilder = new RouteTask.Builder();
                        routingBuilder.apiKey = ApiKeyLoader.apiKey.trim();
                        routingBuilder.travelMode = driving;
                        routingBuilder.listener = this;
                        routingBuilder.alternatives = true;
                        LatLng[] destinations = new LatLng[]{
                                sourceLatLng,
                                destinationLatLng
                        };
                        routingBuilder.waypoints.clear();
                        Collections.addAll(routingBuilder.waypoints, destinations); // conversion from array to list
                        RouteTask routing = routingBuilder.build();
                        routing.execute();
                    } else if (FindRouteActivity.firstStopLayout.getVisibility() == View.VISIBLE && FindRouteActivity.secondStopLayout.getVisibility() == View.GONE) {
                        RouteTask.Builder routingBuilder = new RouteTask.Builder();
                        routingBuilder.apiKey = ApiKeyLoader.apiKey.trim();
                        routingBuilder.travelMode = driving;
                        routingBuilder.listener = this;
                        routingBuilder.alternatives = true;
                        LatLng[] destinations = new LatLng[]{
                                sourceLatLng,
                                destinationLatLng,
                                FindRouteActivity.savedStop1LatLng
                        };
                        routingBuilder.waypoints.clear();
                        Collections.addAll(routingBuilder.waypoints, destinations); // conversion from array to list
                        RouteTask routing = routingBuilder.build();
                        routing.execute();
                    } else if (FindRouteActivity.secondStopLayout.getVisibility() == View.VISIBLE && FindRouteActivity.thirdStopLayout.getVisibility() == View.GONE) {
                        RouteTask.Builder routingBuilder = new RouteTask.Builder();
                        routingBuilder.apiKey = ApiKeyLoader.apiKey.trim();
                        routingBuilder.travelMode = driving;
                        routingBuilder.listener = this;
                        routingBuilder.alternatives = true;
                        LatLng[] destinations = new LatLng[]{
                                sourceLatLng,
                                destinationLatLng,
                                FindRouteActivity.savedStop1LatLng,
                                FindRouteActivity.savedStop2LatLng
                        };
                        routingBuilder.waypoints.clear();
                        Collections.addAll(routingBuilder.waypoints, destinations); // conversion from array to list
                        RouteTask routing = routingBuilder.build();
                        routing.execute();
                    } else if (FindRouteActivity.thirdStopLayout.getVisibility() == View.VISIBLE) {
                        RouteTask.Builder routingBuilder = new RouteTask.Builder();
                        routingBuilder.apiKey = ApiKeyLoader.apiKey.trim();
                        routingBuilder.travelMode = driving;
                        routingBuilder.listener = this;
                        routingBuilder.alternatives = true;
                        LatLng[] destinations = new LatLng[]{
                                sourceLatLng,
                                destinationLatLng,
                                FindRouteActivity.savedStop1LatLng,
                                FindRouteActivity.savedStop2LatLng,
                                FindRouteActivity.savedStop3LatLng
                        };
                        routingBuilder.waypoints.clear();
                        Collections.addAll(routingBuilder.waypoints, destinations); // conversion from array to list
                        RouteTask routing = routingBuilder.build();
                        routing.execute();
                    }
                }
            }
        } else {
            // Without network no dialog is shown and no request is made.
            ConsentHelper.showToast(this, "No internet connectivity!");
        }
    }

    /**
     * Closes the dialog opened by fetchRoute and shows the routing error's message, or a generic
     * retry text when no error object is given.
     */
    @Override
    public void onRoutingFailure(RouteError e) {
        progressDialog.dismiss();
        if (e != null) {
            ConsentHelper.showToast(this,
                    "Error: " + e.message);
        } else {
            ConsentHelper.showToast(this, "Something went wrong, Try again!");
        }
    }

    /**
     * Dismisses the progress dialog, positions the camera, replaces the drawn lines with one per
     * returned route in list order, then adds markers for the points that were routed.
     */
    @Override
    public void onRoutingSuccess(ArrayList<RouteInfo> route, int shortestRouteIndex) {
        progressDialog.dismiss();

        // In driving mode the camera jumps to the start without animation; the animated move to
        // zoom 12 follows later, with the markers.
        if (FindRouteActivity.drivingRadio.isChecked()) {
            CameraAction sourceUpdate = MapFactory.newLatLng(sourceLatLng);
            CameraAction zoomUpdate = MapFactory.zoomTo(16.0f);
            googleMap.moveCamera(sourceUpdate);
        }

        // In transit mode the camera jumps to the first point of the leg whose flag is 1. The
        // checks are separate ifs, so a later matching flag's move would replace an earlier one.
        if (FindRouteActivity.transitRadio.isChecked()) {
            if (FirstRouteAdapter.selectedMode == 1) {
                CameraAction stopUpdate = MapFactory.newLatLng(FindRouteActivity.savedStartLatLng);
                CameraAction zoomUpdate = MapFactory.zoomTo(16.0f);
                googleMap.moveCamera(stopUpdate);
            }
            if (SecondRouteAdapter.selectedMode == 1) {
                CameraAction stopUpdate = MapFactory.newLatLng(FindRouteActivity.savedDestinationLatLng);
                CameraAction zoomUpdate = MapFactory.zoomTo(16.0f);
                googleMap.moveCamera(stopUpdate);
            }
            if (RouteAdapter.selectedMode == 1) {
                CameraAction stopUpdate = MapFactory.newLatLng(FindRouteActivity.savedStop1LatLng);
                CameraAction zoomUpdate = MapFactory.zoomTo(16.0f);
                googleMap.moveCamera(stopUpdate);
            }
            if (FourthRouteAdapter.selectedMode == 1) {
                CameraAction stopUpdate = MapFactory.newLatLng(FindRouteActivity.savedStop2LatLng);
                CameraAction zoomUpdate = MapFactory.zoomTo(16.0f);
                googleMap.moveCamera(stopUpdate);
            }
        }

        // Removes the previous lines from the map before the list is replaced; on the first
        // success the list is empty and nothing is removed.
        if (routePolylines.size() > 0) {
            for (RouteLine poly : routePolylines) {
                poly.remove();
            }
        }
        routePolylines = new ArrayList<>();
        // The color index wraps with i % routeColors.length; for example route 6 uses entry 1.
        for (int i = 0; i <= route.size() - 1; i++) {
            int colorIndex = i % routeColors.length;
            RouteLineOptions polyOptions = new RouteLineOptions();
            polyOptions.color = getResources().getColor(routeColors[colorIndex]);
            // Width grows by 3 per index: routes 0, 1 and 2 are drawn 10, 13 and 16 wide, so later
            // routes are wider.
            polyOptions.width = 10 + (i * 3);
            polyOptions.addPoints(route.get(i).points);
            RouteLine polyline = googleMap.addPolyline(polyOptions);
            routePolylines.add(polyline);
        }

        // Marker hues: 0 is red for the start, 120 is green for the destination and the stops. In
        // driving or walking mode, the markers follow the same stop visibility as the request.
        if (!FindRouteActivity.transitRadio.isChecked()) {
            // set source marker
            MarkerConfig startMarker = new MarkerConfig();
            CameraPosition sourceCameraPosition = null;
            startMarker.setPosition(sourceLatLng);
            startMarker.title = startText.getText().toString();
            startMarker.icon = MapFactory.defaultMarker(0.0f);
            googleMap.addMarker(startMarker);
            // Animates to the start at zoom 12 with no tilt and no bearing, after the earlier
            // moveCamera, so the view ends centered on the start.
            sourceCameraPosition = new CameraPosition(
                    sourceLatLng, 12, 0, 0);
            googleMap.animateCamera(MapFactory.newCameraPosition(sourceCameraPosition));

            // set destination marker
            MarkerConfig endMarker = new MarkerConfig();
            endMarker.setPosition(destinationLatLng);
            endMarker.title = destinationText.getText().toString();
            endMarker.icon = MapFactory.defaultMarker(120.0f);
            googleMap.addMarker(endMarker);

            // set stop1 marker
            if (FindRouteActivity.firstStopLayout.getVisibility() == View.VISIBLE) {
                // Stop markers follow the same layout visibility used to build the driving
                // request, each titled with the saved stop name.
                MarkerConfig stop1Marker = new MarkerConfig();
                stop1Marker.setPosition(FindRouteActivity.savedStop1LatLng);
                stop1Marker.title = FindRouteActivity.savedStop1Text;
                stop1Marker.icon = MapFactory.defaultMarker(120.0f);
                googleMap.addMarker(stop1Marker);
            }

            // set stop2 marker
            if (FindRouteActivity.secondStopLayout.getVisibility() == View.VISIBLE) {
                MarkerConfig stop2Marker = new MarkerConfig();
                stop2Marker.setPosition(FindRouteActivity.savedStop2LatLng);
                stop2Marker.title = FindRouteActivity.savedStop2Text;
                stop2Marker.icon = MapFactory.defaultMarker(120.0f);
                googleMap.addMarker(stop2Marker);
            }

            // set stop3 marker
            if (FindRouteActivity.thirdStopLayout.getVisibility() == View.VISIBLE) {
                MarkerConfig stop3Marker = new MarkerConfig();
                stop3Marker.setPosition(FindRouteActivity.savedStop3LatLng);
                stop3Marker.title = FindRouteActivity.savedStop3Text;
                stop3Marker.icon = MapFactory.defaultMarker(120.0f);
                googleMap.addMarker(stop3Marker);
            }
        } else if (FindRouteActivity.transitRadio.isChecked()) {

            // set source marker
            MarkerConfig startMarker = new MarkerConfig();
            // In transit mode only the two ends of the selected leg get markers: leg 1 marks start
            // (red) and destination, leg 2 destination and stop 1, leg 3 stop 1 and stop 2, leg 4
            // stop 2 and stop 3. The camera animation runs only for leg 1.
            CameraPosition sourceCameraPosition = null;
            if (FirstRouteAdapter.selectedMode == 1) {
                startMarker.setPosition(sourceLatLng);
                startMarker.title = startText.getText().toString();
                startMarker.icon = MapFactory.defaultMarker(0.0f);
                googleMap.addMarker(startMarker);
                sourceCameraPosition = new CameraPosition(
                        sourceLatLng, 12, 0, 0);
                googleMap.animateCamera(MapFactory.newCameraPosition(sourceCameraPosition));
            }

            // set destination marker
            if (FirstRouteAdapter.selectedMode == 1 || SecondRouteAdapter.selectedMode == 1) {
                // The destination ends leg 1 and starts leg 2.
                MarkerConfig endMarker = new MarkerConfig();
                endMarker.setPosition(destinationLatLng);
                endMarker.title = destinationText.getText().toString();
                endMarker.icon = MapFactory.defaultMarker(120.0f);
                googleMap.addMarker(endMarker);
            }

            // set stop1 marker
            if (SecondRouteAdapter.selectedMode == 1 || RouteAdapter.selectedMode == 1) {
                // Stop 1 ends leg 2 and starts leg 3.
                MarkerConfig stop1Marker = new MarkerConfig();
                stop1Marker.setPosition(FindRouteActivity.savedStop1LatLng);
                stop1Marker.title = FindRouteActivity.savedStop1Text;
                stop1Marker.icon = MapFactory.defaultMarker(120.0f);
                googleMap.addMarker(stop1Marker);
            }

            // set stop2 marker
            if (RouteAdapter.selectedMode == 1 || FourthRouteAdapter.selectedMode == 1) {
                // Stop 2 ends leg 3 and starts leg 4.
                MarkerConfig stop2Marker = new MarkerConfig();
                stop2Marker.setPosition(FindRouteActivity.savedStop2LatLng);
                stop2Marker.title = FindRouteActivity.savedStop2Text;
                stop2Marker.icon = MapFactory.defaultMarker(120.0f);
                googleMap.addMarker(stop2Marker);
            }

            // set stop3 marker
            if (FourthRouteAdapter.selectedMode == 1) {
                // Stop 3 is only the end of leg 4.
                MarkerConfig stop3Marker = new MarkerConfig();
                stop3Marker.setPosition(FindRouteActivity.savedStop3LatLng);
                stop3Marker.title = FindRouteActivity.savedStop3Text;
                stop3Marker.icon = MapFactory.defaultMarker(120.0f);
                googleMap.addMarker(stop3Marker);
            }
        }

    }

    /**
     * Cancellation is only logged.
     */
    @Override
    public void onRoutingCancelled() {
        Log.i("MapDistanceActivity", "Routing was cancelled.");
    }

    @Override
    public void onRoutingStart() {
    }

    /**
     * Connection start and suspension need no handling here; only failures are logged.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    /**
     * Logs the failed connection result at verbose level.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.v("MapDistanceActivity", connectionResult.toString());
    }

    /**
     * Handles three kinds of results by request code: place autocomplete for the start (1), place
     * autocomplete for the destination (2) and speech input (1234). The checks are independent
     * ifs, so each result is matched against all three.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == sourcePlaceRequestCode) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.e(logTag, "Place: " + place.getName() + ", " + place.getId());
                String msg = place.getName();
                startText.setText(msg);
                // The new place replaces the old start point: its name goes to the label and its
                // coordinates to sourceLatLng, which the driving request and the start marker use.
                if (sourceLatLng != null) {
                    sourceLatLng = null;
                }
                sourceLatLng = place.getLatLng();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // On an autocomplete error the label and coordinates are left unchanged and only
                // the status message is logged.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(logTag, status.getStatusMessage());
            }
        }
        if (requestCode == destinationPlaceRequestCode) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.e(logTag, "Place: " + place.getName() + ", " + place.getId());
                String msg = place.getName();
                destinationText.setText(msg);
                if (destinationLatLng != null) {
                    destinationLatLng = null;
                }
                destinationLatLng = place.getLatLng();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(logTag, status.getStatusMessage());
            }
        }

        // Takes the recognized text, resolves it to a location, opens the predictions dialog and
        // starts an autocomplete request whose outcome the handler shows in that dialog.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK) {
            speechResults.clear();
            speechResults = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // The first entry of the recognizer's result list is the query; spokenLocation is
            // computed from the same text with surrounding spaces trimmed.
            spokenText = speechResults.get(0);

            // Place location
            spokenLocation = AppHelper.getLatLngFromAddress(this, spokenText.trim());

            // Place predictions dialog
            final Dialog dialog = new Dialog(this, R.style.TransparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_predictions);
            animationView = dialog.findViewById(R.id.animation_view);
            animationView.setVisibility(View.GONE);
            predictionList = dialog.findViewById(R.id.dialog_predictions_prediction_list);
            Button Btn_Cancel = dialog.findViewById(R.id.dialog_predictions_btn_cancel);
            TextView Txt_Header = dialog.findViewById(R.id.dialog_predictions_txt_header);
            emptyLabel = dialog.findViewById(R.id.dialog_predictions_lbl_empty);
            Btn_Cancel.setText("Cancel");
            String placeDetailsHeader = "";
            if (pendingPlaceField.equalsIgnoreCase(sourcePlaceKey)) {
                placeDetailsHeader = "Source Place Predictions";
            } else if (pendingPlaceField.equalsIgnoreCase(destinationPlaceKey)) {
                placeDetailsHeader = "Destination Place Predictions";
            }
            Txt_Header.setText(placeDetailsHeader);

            // The loading animation, hidden when the view was looked up, is shown here and stays
            // visible until the handler processes message 0 or 99.
            if (animationView != null) {
                animationView.setVisibility(View.VISIBLE);
            }

            // The URL joins serviceUrl, the autocomplete path, the encoded text as input and the
            // trimmed key. Example: spoken "city hall" is encoded as city+hall, giving
            // .../queryautocomplete/json?input=city+hall&key=...
            String url = ApiKeyLoader.serviceUrl + "/maps/api/place/queryautocomplete/json?";
            String query = spokenText;
            try {
                // If the encoding is refused, the stack trace is printed and the raw spoken text
                // goes into the URL unencoded.
                query = URLEncoder.encode(query, "utf8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url += "input=" + query;
            url += "&key=" + ApiKeyLoader.apiKey.trim();

            // The response and error listeners hold this activity, and they are expected to post
            // to the handler: case 0 on success and case 99 on failure.
            MapDistanceRequest request = new MapDistanceRequest(this, Request.Method.GET, url, new PredictionResponseListener(this), new DistanceErrorListener(this));
            // Volley runs the request asynchronously, so the dialog below is wired and shown
            // before any response arrives.
            requestQueue.add(request);

            // Item taps go to PredictionItemClickListener together with the dialog; Cancel only
            // dismisses it.
            predictionList.setOnItemClickListener(new PredictionItemClickListener(this, dialog));
            Btn_Cancel.setOnClickListener(new DismissDialogListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Decides ad display on every resume: REMOVE_ADS set or no network hides the ad area; users
     * flagged EEA_USER without ADS_CONSENT_SET get the consent form instead of ads; everyone else
     * goes to loadAds.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (ConsentHelper.isNetworkAvailable(MapDistanceActivity.this)) {
                if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
                    if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        loadAds();
                    } else {
                        // While consent is pending, the ad area is neither loaded nor hidden here.
                        ConsentHelper.showConsentForm(this, MapDistanceActivity.this);
                    }
                } else {
                    loadAds();
                }
            } else {
                hideAds();
            }
        } else {
            hideAds();
        }
    }

    /**
     * Builds the ad request, sizes an anchored adaptive banner to the screen width in dp and puts
     * a fresh AdView into ad_layout. Ads load only when GOOGLE_PLAY_STORE_USERS_ONLY is true;
     * otherwise the area is hidden.
     */
    public final void loadAds() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            Bundle extras = null;
            // npa set to 1 in the AdMob network extras requests non-personalized ads.
            if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest.Builder builder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, extras);
                adRequest = new AdRequest(builder);
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                adRequest = new AdRequest(builder);
            }


            adLayout = findViewById(R.id.ad_layout);
            adLayout.setVisibility(View.VISIBLE);

            final AdView mAdView = new AdView(MapDistanceActivity.this);

            // Step 4 - Get adaptive ad size and assign to ad view.
            AdSize adSize;
            // On API 30 and later the width comes straight from the configuration, already in dp.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                float adWidth = getResources().getConfiguration().screenWidthDp;
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MapDistanceActivity.this, (int) adWidth);
            } else {
                // Older versions convert pixels to dp: 1080 px at density 2.75 gives 392 dp,
                // because the int cast truncates 392.7.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = UrlBuilder.getDisplayMetrics(display);
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                int adWidth = (int) (adWidthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MapDistanceActivity.this, adWidth);
            }
            mAdView.setAdSize(adSize);

            // Step 5 - Make an ad request to load the ad view.
            mAdView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);
            mAdView.loadAd(adRequest);
            // Each onResume that loads ads makes a new AdView; the one from an earlier resume is
            // removed, so adLayout holds a single banner.
            adLayout.removeAllViews();
            adLayout.addView(mAdView);
        } else {
            hideAds();
        }
    }

    /**
     * The layout is looked up again because hideAds can run from onResume before loadAds has ever
     * assigned adLayout.
     */
    public final void hideAds() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Leaving the screen resets the four transit leg flags, closes the activity and skips the exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flags are static and outlive this activity; left at 1, they would make the next
        // fetchRoute and onRoutingSuccess pick that leg again.
        FirstRouteAdapter.selectedMode = 0;
        SecondRouteAdapter.selectedMode = 0;
        RouteAdapter.selectedMode = 0;
        FourthRouteAdapter.selectedMode = 0;
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so messages are handled there and may touch the dialog views. emptyLabel,
     * predictionList and animationView must already have been set by onActivityResult.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Success: a non-empty routeResults gets a new adapter on the list, while an empty
                // one shows the empty label instead. Either way the loading animation is hidden.
                case 0: {
                    if (routeResults.size() > 0) {
                        emptyLabel.setVisibility(View.GONE);
                        predictionList.setVisibility(View.VISIBLE);
                        placeListAdapter = new PredictionsAdapter(MapDistanceActivity.this, routeResults);
                        predictionList.setAdapter(placeListAdapter);
                    } else {
                        emptyLabel.setVisibility(View.VISIBLE);
                    }
                    if (animationView != null) {
                        animationView.setVisibility(View.GONE);
                    }
                }
                break;
                // Failure: the empty label is shown and the animation hidden; the list is left as
                // it was.
                case 99: {
                    emptyLabel.setVisibility(View.VISIBLE);
                    if (animationView != null) {
                        animationView.setVisibility(View.GONE);
                    }
                }
                break;
            }

        }
    };
}
