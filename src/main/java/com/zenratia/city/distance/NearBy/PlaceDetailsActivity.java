/*
 * Shows the details of one place whose id, coordinates and texts are held in static
 * EUGeneralHelper fields, and offers call, website, favourite, map and route actions for it.
 * onCreate wires the views, asks for the map asynchronously and sends a Places Details GET through
 * a Volley queue whose success and error listeners receive this activity. Results come back
 * through the handler. Message 0 fills the views from the first entry of placeDetailsList and from
 * EUGeneralHelper, and adds a marker once onMapReady has stored the map; message 99 only hides the
 * loading animation. Fields such as phoneNumber, webUrl, place_title and action carry state from
 * the handler and buttons to the dialogs and navigation. onResume uses preferences, network state
 * and consent to decide whether to load a banner and an interstitial, and the interstitial can
 * appear before route navigation and before leaving the screen.
 */
package com.zenratia.city.distance.NearBy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.R;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import app.core.ApiKeyLoader;
import app.core.Lifecycle;
import com.google.android.gms.ads.AdSize;
import app.core.InterstitialContentCallback;
import app.core.ConsentHelper;
import app.core.InterstitialLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.core.DismissDialogListener;
import app.core.FavouriteRecord;
import app.core.FavouritesDbHelper;
import app.core.GoogleMap;
import app.core.MapFactory;
import app.core.MapMarkerHandle;
import app.core.OnMapReadyCallback;
import app.core.MarkerConfig;
import app.core.OpenWebsiteListener;
import com.android.volley.toolbox.Volley;
import app.core.PlaceDetailItem;
import app.core.PlaceDetailsErrorListener;
import app.core.PlaceDetailsRequest;
import app.core.PlaceDetailsSuccessListener;
import app.core.PlayServicesUtil;
import app.core.AppLifecycleOwner;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import app.core.ReviewItem;
import app.core.ReviewsAdapter;
import app.core.AppPreferences;
import app.core.UrlBuilder;

/**
 * Implementing OnMapReadyCallback lets onCreate pass this activity to mapFragment.getMapAsync, so
 * the map arrives in onMapReady.
 */
public class PlaceDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    public String TAG = "PlaceDetailsActivity";


    /**
     * BACK and PLACE_ROUTE are the two values of action, and navigateBack compares against them
     * case-insensitively to choose between finishing and starting the route screen.
     */
    public String BACK = "back";
    public String PLACE_ROUTE = "place_route";
    /**
     * Starts as BACK. The navigation button sets it to PLACE_ROUTE and onBackPressed sets it back
     * to BACK, so a later navigateBack call does whatever the user last asked for.
     */
    public String action = BACK;
    public RelativeLayout rel_place_call,rel_place_website;
    public RelativeLayout placelist_btn_map,placelist_btn_call,placelist_btn_website,placelist_btn_favourite,placelist_btn_navigation;

    public RelativeLayout rel_map_distance,rel_map_calldetail,rel_map_webdetail;

    public LottieAnimationView loadingAnimation;
    public RequestQueue requestQueue;
    public ScrollView scroll_layout;

    public GoogleMap googleMap;
    public TextView toolbar_title;
    public ActionBar actionBar;
    public SupportMapFragment mapFragment;

    public Typeface typeface;

    public static final int DEFAULT_VALUE = 0;
    public View divider1,divider2,divider3;
    /**
     * While this is null, showInterstitialAndNavigate shows no ad and goes straight to
     * navigateBack.
     */
    public InterstitialAd mInterstitialAd;
    public AdRequest mInterstitialAdRequest;

    public RelativeLayout adSenseAdLayout,btn_place_details,btn_place_reviews;
    public AdRequest mAdRequest;
    public TextView txt_place_details,txt_place_reviews;
    public TextView txt_no_data;

    public String placeName;
    /**
     * Set by the navigation button from a geocode of place_title, then passed to the route screen
     * as the "DescLatlng" extra.
     */
    public LatLng placeLatLang;

    /**
     * Built once in onCreate from the place id and the trimmed API key.
     */
    public String PlaceDetailsUrl;

    public RelativeLayout layout_place_details,layout_place_reviews;
    public PlaceDetailItem placeDetailItem;
    /**
     * Parsed in the handler from the EUGeneralHelper coordinate strings and used to place the map
     * marker.
     */
    public double placeLatitude,placeLongitude;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * activity, which is the main thread. Every case therefore runs on the UI thread and only
     * after onCreate has returned, so all views found in onCreate are set by then. Only what
     * values 0 and 99 are handled; any other value is ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.e(TAG, "Static Download Succeed...");
                    // Only index 0 is read. An empty list shows the no-data text and skips all of
                    // the view filling below.
                    if (placeDetailsList.size() > 0) {

                        txt_no_data.setVisibility(View.GONE);
                        // A non-numeric or empty coordinate string makes parseDouble throw
                        // NumberFormatException, and nothing in this handler catches it.
                        placeLatitude = Double.parseDouble(EUGeneralHelper.placeLatitude);
                        placeLongitude = Double.parseDouble(EUGeneralHelper.placeLongitude);
                        place_title = EUGeneralHelper.destinationName;
                        place_address = EUGeneralHelper.placeAddress;
                        String placeType = EUGeneralHelper.placeType;
                        // Phone and website are trimmed here, so the later length checks treat a
                        // value made only of whitespace as absent.
                        phoneNumber = placeDetailsList.get(0).phone.trim();
                        webUrl = placeDetailsList.get(0).website.trim();

                        // An empty rating string leaves rating at its previous value (0 at first)
                        // and leaves the bar untouched.
                        if (EUGeneralHelper.placeRating.length() > 0) {
                            rating = Float.parseFloat(EUGeneralHelper.placeRating);
                            ratingBar.setRating(rating);
                        }

                        isOpenNow = EUGeneralHelper.placeOpenNow;

                        boolean isPlceFav = favouritesHelper.isFavourite(EUGeneralHelper.placeId);

                        // The reviews label and list are shown only when the reviews list is
                        // non-null and has at least one entry; in both other cases they are
                        // hidden.
                        if (placeDetailsList.get(0).reviews != null) {
                            reviewItems = placeDetailsList.get(0).reviews;
                            if (reviewItems.size() > 0) {
                                if (reviewItems != null) {

                                    lbl_reviews.setVisibility(View.VISIBLE);
                                    reviewsList.setVisibility(View.VISIBLE);

                                    reviewsAdapter = new ReviewsAdapter(PlaceDetailsActivity.this, reviewItems);
                                    reviewsList.setAdapter(reviewsAdapter);

                                    // Give the list its full content height so it scrolls with the page
                                    ViewGroup.LayoutParams layoutParams;
                                    ListView myListView = reviewsList;
                                    if (reviewsAdapter != null) {
                                        int height = 0;
                                        // The height spec is MeasureSpec.UNSPECIFIED, so each row
                                        // reports its full natural height. The width is capped at
                                        // the list's current width.
                                        int desiredWidth = View.MeasureSpec.makeMeasureSpec(myListView.getWidth(), View.MeasureSpec.AT_MOST);
                                        for (int i = 0; i < reviewsAdapter.getCount(); i++) {
                                            // Passing null as convertView builds a fresh row for
                                            // measuring, separate from the rows the ListView
                                            // itself shows.
                                            View listItem = reviewsAdapter.getView(i, null, myListView);
                                            // The detached row gets WRAP_CONTENT params before
                                            // measure, so it is measured at its own content size.
                                            listItem.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                                            height += listItem.getMeasuredHeight();
                                        }
                                        layoutParams = myListView.getLayoutParams();
                                        // The total is the sum of the rows plus one divider
                                        // between each pair. For example, rows of 100, 120 and 80
                                        // px with a 2 px divider give 300 + 2 × 2 = 304 px. With a
                                        // single row the divider term is 0.
                                        layoutParams.height = height + (myListView.getDividerHeight() * (reviewsAdapter.getCount() - 1));
                                        myListView.setLayoutParams(layoutParams);
                                        // Growing the list can move the page, so the scroll view
                                        // is sent back to the top.
                                        scroll_layout.smoothScrollTo(0, 0);
                                    }
                                }
                            } else {
                                lbl_reviews.setVisibility(View.GONE);
                                reviewsList.setVisibility(View.GONE);
                            }
                        } else {
                            lbl_reviews.setVisibility(View.GONE);
                            reviewsList.setVisibility(View.GONE);
                        }

                        // isOpenNow starts false, so a place without an open-now flag is shown in
                        // red as "Closed".
                        if (isOpenNow) {
                            txt_open_now.setTextColor(getResources().getColor(R.color.material_green));
                            txt_open_now.setText("Open Now");
                        } else {
                            txt_open_now.setTextColor(getResources().getColor(R.color.material_red));
                            txt_open_now.setText("Closed");
                        }

                        // An empty address leaves whatever text txt_address already had.
                        if (place_address.length() > 0) {
                            txt_address.setText(place_address);
                        }

                        distance = placeDetailsList.get(0).distance.trim();
                        duration = placeDetailsList.get(0).duration.trim();

                        // The distance row is shown when either text is non-empty, so one of the
                        // two fields may be blank.
                        if (distance.length() > 0 || duration.length() > 0) {
                            divider1.setVisibility(View.VISIBLE);
                            rel_map_distance.setVisibility(View.VISIBLE);
                            txt_distance.setText(distance);
                            txt_duration.setText(duration);
                        } else {
                            divider1.setVisibility(View.GONE);
                            rel_map_distance.setVisibility(View.GONE);
                        }

                        // divider3 is set here and then set again by the website check below, so
                        // its final state depends only on the website.
                        if (phoneNumber.length() > 0) {
                            divider2.setVisibility(View.VISIBLE);
                            divider3.setVisibility(View.VISIBLE);
                            rel_map_calldetail.setVisibility(View.VISIBLE);
                            txt_calldetail.setText(phoneNumber);

                            rel_place_call.setVisibility(View.VISIBLE);

                        } else {
                            divider2.setVisibility(View.GONE);
                            divider3.setVisibility(View.GONE);
                            rel_map_calldetail.setVisibility(View.GONE);

                            rel_place_call.setVisibility(View.GONE);
                        }

                        // This check runs after the phone check and overwrites divider3. For
                        // example, with phone "123" and an empty website, the phone branch makes
                        // divider3 visible and this else branch hides it again.
                        if (webUrl.length() > 0) {
                            divider3.setVisibility(View.VISIBLE);
                            rel_map_webdetail.setVisibility(View.VISIBLE);
                            txt_webdetail.setText(webUrl);

                            rel_place_website.setVisibility(View.VISIBLE);
                        } else {
                            divider3.setVisibility(View.GONE);
                            rel_map_webdetail.setVisibility(View.GONE);

                            rel_place_website.setVisibility(View.GONE);
                        }

                        // Without the map (not ready yet, or no Play services) the details show
                        // without a marker.
                        if (googleMap == null) {
                            // The break leaves the switch, so the loader-hiding step at the end of
                            // case 0 is not reached; the loader is hidden here instead.
                            loadingAnimation.setVisibility(View.GONE);
                            break;
                        }
                        MarkerConfig marker = new MarkerConfig();
                        LatLng latlng = new LatLng(placeLatitude, placeLongitude);
                        marker.setPosition(latlng);
                        marker.icon = MapFactory.fromResource(R.drawable.map_marker);
                        // The title has the form "<name> - <address>", and
                        // InfoWindowAdapter.getInfoContents shows it when the marker is tapped.
                        marker.title = place_title + " - " + place_address;

                        //--------------- Set Marker To Google Map -----------------------------//

                        MapMarkerHandle mapMarkerHandle = googleMap.addMarker(marker);

                        LatLng coord = mapMarkerHandle.getPosition();

                        // Updating the bounderies
                        double minX = Double.POSITIVE_INFINITY;
                        double maxX = Double.NEGATIVE_INFINITY;
                        minX = Math.min(minX, coord.latitude);
                        maxX = Math.max(maxX, coord.latitude);
                        Double.isNaN(Double.NaN);

                        float zoomLevel = EUGeneralHelper.mapZoomLevel;

                        // The camera is centred on the marker with zoom taken from
                        // EUGeneralHelper.mapZoomLevel, and with tilt and bearing 0.
                        CameraPosition cameraPosition = new CameraPosition(latlng, zoomLevel, 0, 0);

                        googleMap.moveCamera(MapFactory.newCameraPosition(cameraPosition));

                        googleMap.getUiSettings().setZoomControlsEnabled(true);

                        // A new adapter, with its own inflated layout, is installed each time
                        // message 0 is handled.
                        googleMap.setInfoWindowAdapter(new InfoWindowAdapter());

                    } else {
                        // An empty result shows the no-data text and leaves the detail views as
                        // they were.
                        txt_no_data.setVisibility(View.VISIBLE);
                    }
                    if (loadingAnimation != null) {
                        loadingAnimation.setVisibility(View.GONE);
                    }
                    break;
                // Only stops the loading animation; none of the detail views are changed.
                case 99:
                    if (loadingAnimation != null) {
                        loadingAnimation.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Opened in onCreate and closed through its openHelper in onDestroy. The handler and the
     * favourite button use it in between.
     */
    public FavouritesDbHelper favouritesHelper;

    /**
     * These start as empty strings, so before message 0 arrives the length checks in the call
     * handlers see 0 and do nothing, and place_title is empty.
     */
    public String place_title = "", place_address = "", distance = "", duration = "", phoneNumber = "", webUrl = "";
    public float rating = 0;
    public TextView txt_open_now, distanceLabel, txt_address, txt_distance, txt_duration, txt_calldetail, txt_webdetail,lbl_details,lbl_reviews;
    public RatingBar ratingBar;
    public boolean isOpenNow = false;


    /**
     * Read at index 0 by the handler and passed to FavouriteRecord.serialize by the favourite
     * button.
     */
    public ArrayList<PlaceDetailItem> placeDetailsList = new ArrayList<PlaceDetailItem>();
    public ArrayList<ReviewItem> reviewItems = new ArrayList<ReviewItem>();
    public ReviewsAdapter reviewsAdapter;
    public ListView reviewsList;
    /**
     * googleMap is stored before any other call, so the handler can still add its marker if a
     * later call in the try block throws.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap map) {
        try {
            googleMap = map;
            // The MissingPermission lint is suppressed, so a missing location permission shows up
            // here as an exception. The catch prints it and the stored map stays usable.
            googleMap.setMyLocationEnabled(true);
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            // With enabledOnly set to true, getBestProvider can return null. getLastKnownLocation
            // then throws, and the catch below absorbs it.
            String bestProvider = locationManager.getBestProvider(criteria, true);
            Location currentLocation = locationManager.getLastKnownLocation(bestProvider);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The details request is sent near the end of onCreate, after the views it fills have been
     * found. Its reply is handled on the main looper, which cannot run before onCreate returns, so
     * the click listeners set after the request are also in place by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_details);

        // The key must be in place before Places.initialize and before the details URL is built
        // further down, because both read ApiKeyLoader.apiKey.
        if(ApiKeyLoader.apiKey.length() == 0 || ApiKeyLoader.apiKey == null){
            ApiKeyLoader apiKeyLoader = new ApiKeyLoader(this);
            apiKeyLoader.load();
        }

        // Places.initialize runs at most once per process; later activity instances find it
        // already initialised and skip it.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), ApiKeyLoader.apiKey);
        }

        // Each activity instance gets its own request queue, which is used only for the single
        // details request.
        requestQueue = Volley.newRequestQueue(PlaceDetailsActivity.this);

        String appId = EUGeneralHelper.appId;
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

        Toolbar toolbar_actionBar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        // The toolbar falls back to the fixed text "Place Details" when no destination name is
        // set.
        if (EUGeneralHelper.destinationName.length() > 0) {
            toolbar_title.setText(EUGeneralHelper.destinationName);
        } else {
            toolbar_title.setText("Place Details");
        }

        setSupportActionBar(toolbar_actionBar);
        actionBar = getSupportActionBar();
        // The toolbar's own title is hidden because toolbar_title shows the name instead. The up
        // arrow arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The favourites store is opened here and stays open until onDestroy. The favourite and
        // handler code use it.
        favouritesHelper = new FavouritesDbHelper(PlaceDetailsActivity.this);
        favouritesHelper.open();
        loadingAnimation = findViewById(R.id.animation_view);
        // Hidden here and shown again just before the details request is queued.
        loadingAnimation.setVisibility(View.GONE);

        txt_no_data = (TextView) findViewById(R.id.txt_no_data);
        txt_no_data.setVisibility(View.GONE);

        // Without Play services an error dialog with request code 10 is shown and getMapAsync is
        // never called. googleMap then stays null and the handler shows details without a marker.
        int status = PlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        if (status != ConnectionResult.SUCCESS) {
            Dialog errorDialog = PlayServicesUtil.getErrorDialog(status, PlaceDetailsActivity.this, 10);
            errorDialog.show();
        } else {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.placedetail_map);
            mapFragment.getMapAsync(this);
        }

        scroll_layout = findViewById(R.id.placedetail_scroll_layout);

        RelativeLayout rel_place_map = findViewById(R.id.placedetail_rel_place_map);
        rel_place_call = findViewById(R.id.placedetail_rel_place_call);
        rel_place_website = findViewById(R.id.placedetail_rel_place_website);
        RelativeLayout rel_place_favourite = findViewById(R.id.placedetail_rel_place_favourite);
        RelativeLayout rel_place_navigation = findViewById(R.id.placedetail_rel_place_navigation);

        // These placelist_btn_* views are the action buttons wired below. The rel_place_call and
        // rel_place_website rows above are only shown or hidden by the handler, depending on
        // whether a phone number and website exist.
        placelist_btn_map = findViewById(R.id.place_detail_rel_place_map);
        placelist_btn_call = findViewById(R.id.place_detail_rel_place_call);
        placelist_btn_website = findViewById(R.id.place_detail_rel_place_website);
        placelist_btn_favourite = findViewById(R.id.place_detail_rel_place_favourite);
        placelist_btn_navigation = findViewById(R.id.place_detail_rel_place_navigation);

        lbl_details = findViewById(R.id.placedetail_lbl_details);
        lbl_reviews = findViewById(R.id.placedetail_lbl_reviews);

        lbl_details.setTypeface(typeface);
        lbl_reviews.setTypeface(typeface);

        ratingBar = (RatingBar) findViewById(R.id.placedetail_place_rating);

        txt_open_now = findViewById(R.id.placedetail_txt_opennow);
        txt_open_now.setTypeface(typeface);

        RelativeLayout rel_address = findViewById(R.id.placedetail_rel_address);

        rel_map_distance = findViewById(R.id.placedetail_rel_map_distance);
        rel_map_calldetail = findViewById(R.id.placedetail_rel_map_calldetail);
        rel_map_webdetail = findViewById(R.id.placedetail_rel_map_webdetail);

        distanceLabel = findViewById(R.id.placedetail_lbl_distance);
        distanceLabel.setTypeface(typeface);

        txt_address = findViewById(R.id.placedetail_txt_address);
        txt_distance = findViewById(R.id.placedetail_txt_distance);
        txt_duration = findViewById(R.id.placedetail_txt_duration);
        txt_calldetail = findViewById(R.id.placedetail_txt_calldetail);
        txt_webdetail = findViewById(R.id.placedetail_txt_webdetail);

        txt_address.setTypeface(typeface);
        txt_distance.setTypeface(typeface);
        txt_duration.setTypeface(typeface);
        txt_calldetail.setTypeface(typeface);
        txt_webdetail.setTypeface(typeface);

        layout_place_details = findViewById(R.id.place_detail_rel_details);
        layout_place_reviews = findViewById(R.id.place_detail_rel_reviews);

        reviewsList = (ListView) findViewById(R.id.placedetail_reviews_list);

        divider1 = findViewById(R.id.placedetail_hr_view_1);
        divider2 = findViewById(R.id.placedetail_hr_view_2);
        divider3 = findViewById(R.id.placedetail_hr_view_3);

        btn_place_details = (RelativeLayout) findViewById(R.id.place_detail_rel_btn_details);
        btn_place_reviews = (RelativeLayout) findViewById(R.id.place_detail_rel_btn_reviews);
        txt_place_details = (TextView) findViewById(R.id.place_detail_lbl_details);
        txt_place_reviews = (TextView) findViewById(R.id.place_detail_lbl_reviews);

        txt_place_details.setTypeface(typeface);
        txt_place_reviews.setTypeface(typeface);

        // The details and reviews tabs switch which content layout is visible and swap the
        // highlighted background and text colour. The selected tab gets list_row_bg_top and white
        // text.
        btn_place_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_place_details.setVisibility(View.VISIBLE);
                layout_place_reviews.setVisibility(View.GONE);
                btn_place_details.setBackgroundResource(R.drawable.list_row_bg_top);
                btn_place_reviews.setBackgroundResource(R.drawable.list_row_bg_top_light);
                txt_place_details.setTextColor(getResources().getColor(R.color.white));
                txt_place_reviews.setTextColor(getResources().getColor(R.color.secondary_text));
            }
        });

        btn_place_reviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_place_details.setVisibility(View.GONE);
                layout_place_reviews.setVisibility(View.VISIBLE);
                btn_place_details.setBackgroundResource(R.drawable.list_row_bg_top_light);
                btn_place_reviews.setBackgroundResource(R.drawable.list_row_bg_top);
                txt_place_details.setTextColor(getResources().getColor(R.color.secondary_text));
                txt_place_reviews.setTextColor(getResources().getColor(R.color.white));
            }
        });

        // This builds a query of the form placeid=<placeId>&key=<trimmed apiKey>, appended to
        // the Places Details JSON endpoint.
        StringBuilder builder = UrlBuilder.newBuilderFromString("placeid=");
        builder.append(EUGeneralHelper.placeId);

        String parameters = builder.toString();
        String keyParameter = "&key=" + ApiKeyLoader.apiKey.trim();

        // trim removes only leading and trailing whitespace; spaces inside the place id stay in
        // the URL as they are.
        PlaceDetailsUrl = (ApiKeyLoader.serviceUrl + "/maps/api/place/details/json?" + parameters + keyParameter).trim();

        // The animation stays visible until the handler receives message 0 or 99.
        if (loadingAnimation != null) {
            loadingAnimation.setVisibility(View.VISIBLE);
        }
        // The success and error listeners are built with this activity, and the queue sends the
        // GET off the main thread.
        PlaceDetailsRequest mPlaceDetailRequest = new PlaceDetailsRequest(PlaceDetailsActivity.this, Request.Method.GET, PlaceDetailsUrl, new PlaceDetailsSuccessListener(this), new PlaceDetailsErrorListener(this));
        requestQueue.add(mPlaceDetailRequest);

        // webUrl is read when the row is clicked, so a click before the details arrive opens the
        // dialog with an empty URL; unlike the call buttons, there is no length check here.
        rel_map_webdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWebsiteDialog(PlaceDetailsActivity.this, webUrl);
            }
        });

        // A click does nothing while phoneNumber is still empty.
        rel_map_calldetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phoneNumber.length() > 0) {
                    showCallConfirmDialog();
                }
            }
        });

        // Opens PlaceMapActivity with no extras.
        placelist_btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent placeMapActivity = new Intent(PlaceDetailsActivity.this, PlaceMapActivity.class);
                startActivity(placeMapActivity);
            }
        });

        placelist_btn_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWebsiteDialog(PlaceDetailsActivity.this, webUrl);
            }
        });

        placelist_btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumber.length() > 0) {
                    showCallConfirmDialog();
                }
            }
        });

        // Favourites are keyed by EUGeneralHelper.placeId, and the isFavourite check stops a
        // second insert of the same place. The distance and duration stored here are the raw
        // EUGeneralHelper texts, not the values parsed in the handler.
        placelist_btn_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    FavouriteRecord favouriteRecord = new FavouriteRecord();
                    String placeId = EUGeneralHelper.placeId.trim();
                    String destinationAddress = EUGeneralHelper.destinationAddress.trim();
                    String place = EUGeneralHelper.destinationName.trim();
                    String address = EUGeneralHelper.placeAddress.trim();
                    favouriteRecord.serialize(placeDetailsList);
                    String latitude = EUGeneralHelper.placeLatitude.trim();
                    String longitude = EUGeneralHelper.placeLongitude.trim();
                    String distance = EUGeneralHelper.placeDistance.trim();
                    String duration = EUGeneralHelper.placeDuration.trim();

                    boolean blnFav = favouritesHelper.isFavourite(placeId);

                    if (!blnFav) {
                        favouritesHelper.insert(placeId, destinationAddress, place, address,latitude, longitude, distance, duration);
                        ConsentHelper.showToast(PlaceDetailsActivity.this, "Place add successfully as your favourite!");
                    } else {
                        ConsentHelper.showToast(PlaceDetailsActivity.this, "Place is already in your favourite list!");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        placelist_btn_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // placeName holds the place's address, while the coordinates are geocoded from
                // place_title. That title is empty until the handler has processed message 0.
                placeName = EUGeneralHelper.placeAddress.trim();
                placeLatLang = EUGeneralHelper.getLatLngFromAddress(PlaceDetailsActivity.this,place_title);

                // A failed geocode leaves placeLatLang null, and the click then does nothing.
                if (placeName != null && placeLatLang != null) {
                    // action is set before any ad is shown, so a navigateBack triggered afterwards
                    // starts the route instead of finishing.
                    action = PLACE_ROUTE;
                    // The interstitial is tried only for Play Store users who have not removed
                    // ads; everyone else goes straight to the route screen.
                    if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {

                        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                            showInterstitialAndNavigate();
                        } else {
                            startRouteNavigation();
                        }
                    }else{
                        startRouteNavigation();
                    }
                }
            }
        });
    }

    /**
     * Builds a confirmation dialog from the dialog_rate layout. Continue hands the URL and dialog
     * to OpenWebsiteListener, and Cancel hands the dialog to DismissDialogListener. Nothing opens
     * until the user taps Continue.
     */
    public static void showWebsiteDialog(PlaceDetailsActivity activity, final String websiteUrl) {
        final Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        Button btn_conf_yes = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_conf_no = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);

        TextView dialog_txt_header = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView dialog_txt_message = (TextView) dialog.findViewById(R.id.dialog_conform_txt_message);

        dialog_txt_header.setText("Place Location");
        dialog_txt_message.setText("This function redirect you to browser." + "Are you sure you want to continue?");
        btn_conf_yes.setText("Continue");
        btn_conf_no.setText("Cancel");
        btn_conf_yes.setOnClickListener(new OpenWebsiteListener(activity, websiteUrl, dialog));
        btn_conf_no.setOnClickListener(new DismissDialogListener(activity, dialog));
        dialog.show();
    }

    /**
     * Reuses the dialog_rate layout with call texts. The activity's current phoneNumber is read
     * only when Call is tapped.
     */
    public void showCallConfirmDialog() {
        final Dialog dialog = new Dialog(PlaceDetailsActivity.this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        Button btn_conf_yes = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_conf_no = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);

        TextView dialog_txt_header = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView dialog_txt_message = (TextView) dialog.findViewById(R.id.dialog_conform_txt_message);

        btn_conf_yes.setText("Call");
        btn_conf_no.setText("Cancel");
        dialog_txt_header.setText("Call");
        dialog_txt_message.setText("Are you sure you want to call on this contact number?");

        btn_conf_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialPhoneNumber(PlaceDetailsActivity.this);
                    // dismiss is called in both the try and the catch, so the dialog closes even
                    // if dialing throws.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        });
        btn_conf_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, as "tel:" followed by phoneNumber,
     * and does not place the call itself. When no app can handle the intent, a toast is shown
     * instead.
     */
    public static void dialPhoneNumber(PlaceDetailsActivity activity) {
        String call = "tel:" + activity.phoneNumber;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(call.trim()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ConsentHelper.showToast(activity, "Activity is not founded.");
        }
    }

    /**
     * Finishes for BACK and opens the route screen for PLACE_ROUTE. Any other value of action does
     * nothing.
     */
    public final void navigateBack() {
        if (action.equalsIgnoreCase(BACK)) {
            finish();
        } else if (action.equalsIgnoreCase(PLACE_ROUTE)) {
            startRouteNavigation();
        }
    }

    /*********** Adds codes starts here ***********************/
    public final void loadAds() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            Bundle extras = UrlBuilder.bundleOf("npa", "1");
            if(AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder requestBuilder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, extras);
                mAdRequest = new AdRequest(requestBuilder);
            }else{
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                mAdRequest = new AdRequest(requestBuilder);
            }

            adSenseAdLayout = (RelativeLayout) findViewById(R.id.ad_layout);
            adSenseAdLayout.setVisibility(View.VISIBLE);

            AdView mAdView = new AdView(this);
            AdSize adSize;
            // The banner width is given in dp. From API R it comes from screenWidthDp. Before that
            // it is derived from the display metrics; for example, 1080 px at density 3.0 gives
            // 1080 / 3.0 = 360 dp.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, this.getResources().getConfiguration().screenWidthDp);
            } else {
                DisplayMetrics displayMetrics = UrlBuilder.getDisplayMetrics(getWindowManager().getDefaultDisplay());
                float screenDensity = displayMetrics.density;
                int adWidthPixels = displayMetrics.widthPixels;
                int adWidth = (int) (adWidthPixels / screenDensity);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            }
            mAdView.setAdSize(adSize);
            mAdView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);

            mAdView.loadAd(mAdRequest);
            // A new AdView replaces the layout's banner each time this method runs.
            adSenseAdLayout.removeAllViews();
            adSenseAdLayout.addView(mAdView);
            try {

                final Bundle interstitialExtras = new Bundle();
                interstitialExtras.putString("npa", "1");
                if(AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, interstitialExtras);
                    mInterstitialAdRequest = new AdRequest(builder);
                }else{
                    AdRequest.Builder builder = new AdRequest.Builder();
                    mInterstitialAdRequest = new AdRequest(builder);
                }

                // The loaded ad is handed to InterstitialLoadCallback, which is built with this
                // activity. Exceptions during the request or load are printed and the banner stays
                // in place.
                InterstitialAd.load(this, EUGeneralHelper.interstitialAdUnitId, mInterstitialAdRequest, new InterstitialLoadCallback(PlaceDetailsActivity.this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            hideAds();
        }
    }

    /**
     * The extras come from the navigation button, which sets both before it sets action to
     * PLACE_ROUTE.
     */
    public final void startRouteNavigation() {
        String appId = EUGeneralHelper.appId;
        Intent intent = new Intent(PlaceDetailsActivity.this, PlaceRouteNavigationActivity.class);
        intent.putExtra("DescLatlng", placeLatLang);
        intent.putExtra("Descplace", placeName);
        startActivity(intent);
    }

    /**
     * The ad is shown only when one is loaded and the app-wide lifecycle state compares at or
     * after STARTED. In every other case navigateBack runs at once. After show(), this method does
     * not navigate itself; the InterstitialContentCallback receives this activity.
     */
    public final void showInterstitialAndNavigate() {
        if (mInterstitialAd != null) {

            Lifecycle.State currentState = AppLifecycleOwner.instance.registry.state;
            Lifecycle.State stateToCompare = Lifecycle.State.STARTED;
            boolean isAtLeast = currentState.compareTo(stateToCompare) >= 0;

            if (isAtLeast) {
                if(mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(PlaceDetailsActivity.this));
                }
                mInterstitialAd.show(PlaceDetailsActivity.this);
                String appId = EUGeneralHelper.appId;
            } else {
                navigateBack();
            }
        } else {
            navigateBack();
        }
    }

    /**
     * Resetting action to BACK first makes any navigateBack that follows finish the screen, even
     * after an earlier route request.
     */
    @Override
    public void onBackPressed() {
        action = BACK;
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                showInterstitialAndNavigate();
            } else {
                finish();
            }
        }else{
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates blank_menu and then defers to the superclass for the return value.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same ad-or-finish path as the back key. Every
        // item, including home, still reaches the superclass call.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every resume. With ads removed or no network the banner is hidden. An EEA user
     * without stored consent gets the consent form and no ads are loaded now. Otherwise loadAds
     * builds a new banner and requests a new interstitial.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            boolean internetAvailable = ConsentHelper.isNetworkAvailable(PlaceDetailsActivity.this);
            if (internetAvailable) {
                if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
                    boolean isConsentSet = AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (isConsentSet) {
                        loadAds();
                    } else {
                        ConsentHelper.showConsentForm(PlaceDetailsActivity.this, this);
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
     * Looks up the ad layout again, because loadAds may never have run to assign it.
     */
    public final void hideAds() {
        adSenseAdLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adSenseAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the store opened in onCreate through its openHelper.
        favouritesHelper.openHelper.close();
    }

    /**
     * Inflates one layout when the adapter is created and reuses that same view for every marker.
     * Only its title text is changed on each call.
     */
    public class InfoWindowAdapter implements GoogleMap.InfoViewAdapter {

        public final View infoWindowLayout;


        public InfoWindowAdapter() {
            this.infoWindowLayout = getLayoutInflater().inflate(R.layout.custom_map_pin_info, null);
        }

        @Override
        public View getInfoContents(MapMarkerHandle marker) {


            TextView title = this.infoWindowLayout.findViewById(R.id.pin_info_txt_place_name);
            title.setText(marker.getTitle());
            return this.infoWindowLayout;
        }

        @Override
        public View getInfoWindow(MapMarkerHandle marker) {
            return null;
        }
    }
}
