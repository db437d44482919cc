/*
 * Shows one saved place, read from the static fields of EUGeneralHelper, with a map marker, its
 * details and three actions. onCreate sets up the views, asks for the map only when Play Services
 * reports success, and posts a task that runs 3 seconds later on the main thread. That task parses
 * the coordinates, fills the address, distance and duration views, and places the marker only if
 * onMapReady has already stored googleMap. The three tappable rows open the full map, ask to
 * confirm removal from favourites, or start route navigation with the parsed destination. The
 * favourites database is opened in onCreate and its helper closed in onDestroy, and the banner ad
 * is reconsidered on every onResume.
 */
package com.zenratia.city.distance.NearBy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import com.google.android.gms.maps.model.LatLngBounds;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.R;

import app.core.RemoveFavouriteClickListener;
import app.core.AppPreferences;
import app.core.DismissDialogListener;
import app.core.ConsentHelper;
import app.core.FavouritesDbHelper;
import app.core.MapFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.GoogleMap;
import app.core.OnMapReadyCallback;
import app.core.Preconditions;
import app.core.PlayServicesUtil;
import app.core.MapMarkerHandle;
import app.core.MarkerConfig;
import com.android.volley.toolbox.Volley;

public class FavouritePlaceDetailsFreeActivity extends AppCompatActivity implements OnMapReadyCallback {

    // Google Maps
    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;

    public ActionBar actionBar;
    public TextView toolbarTitle;

    // Selected Place Details
    public String placeTitle = "";
    public String placeAddress = "";
    public String distanceValue = "";
    public String durationValue = "";
    public double placeLatitude = 0.0;
    public double placeLongitude = 0.0;

    // Search Animation
    public TextView noDataText;
    public LottieAnimationView animationView;

    // Details Layout
    public View detailsDivider1, detailsDivider2;
    public TextView addressText, distanceText, durationText, placeLatitudeText, placeLongitudeText;
    public RelativeLayout mapLayout, favouriteLayout, navigationLayout, distanceLayout;

    // Favourite Places
    public FavouritesDbHelper favouritesDb;

    // Place Navigation
    public String placeName;
    public LatLng destinationLatLng;

    // Button Animation
    public Animation myAnim;

    // Ads
    public RelativeLayout adLayout;
    public AdRequest adRequest;

    /**
     * Any exception from the location calls below is caught and only logged, for example a
     * SecurityException from LocationManager when location permission is missing.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap map) {
        try {
            // Assigned before any call that can throw, so even if the location calls fail, the
            // delayed task in onCreate still finds a non-null map and places the marker.
            googleMap = map;
            googleMap.setMyLocationEnabled(true);

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // Create a criteria object to retrieve provider
            Criteria criteria = new Criteria();

            // Get the name of the best provider
            String provider = locationManager.getBestProvider(criteria, true);

            // Get Current Location
            Location myLocation = locationManager.getLastKnownLocation(provider);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ads are hidden when REMOVE_ADS is set or there is no network. EEA users get a banner only
     * once ADS_CONSENT_SET is true, and otherwise see the consent form with no banner loaded here.
     * Other users load straight away. Because onResume calls this, the decision is made again each
     * time the screen returns.
     */
    public final void loadAdsIfAllowed() {
        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (ConsentHelper.isNetworkAvailable(this)) {
                if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
                    if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        loadAdMob();
                    } else {
                        ConsentHelper.showConsentForm(this, this);
                    }
                } else {
                    loadAdMob();
                }
            } else {
                hideAdLayout();
            }
        } else {
            hideAdLayout();
        }
    }

    /**
     * A second gate: the banner is built only when GOOGLE_PLAY_STORE_USERS_ONLY is true, and
     * otherwise the container is hidden. Any failure inside the try is logged and leaves the
     * container as it was.
     */
    public final void loadAdMob() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            try {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                // The "npa" = "1" extras bundle goes to the AdMob adapter only in this branch,
                // which asks for non-personalised ads; the other branch sends a plain request.
                if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = new AdRequest(builder);
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adRequest = new AdRequest(builder);
                }

                AdView adBannerView = new AdView(this);
                AdSize adSize;

                // Determine the screen width (less decorations) to use for the ad width.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // API 30 and above take the width in dp from the configuration. Older devices
                    // divide pixels by density, for example 1080 px / 2.625 = 411.4, which the int
                    // cast truncates to 411 dp.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
                } else {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;
                    int adWidth = (int) (widthPixels / density);

                    // Get adaptive ad size for the ad view
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                }

                adBannerView.setAdSize(adSize);
                adBannerView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);
                adBannerView.loadAd(adRequest);

                // Find the Ads container from the activity's View hierarchy by the id ad_layout
                adLayout = findViewById(R.id.ad_layout);

                // Add the Ads view to the Ad container's children
                adLayout.removeAllViews();
                // removeAllViews runs first so that each onResume replaces the banner instead of
                // stacking another AdView in the container.
                adLayout.addView(adBannerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideAdLayout();
        }
    }

    /**
     * Looks up the container on each call, because adLayout is only assigned once a banner has
     * been built.
     */
    public final void hideAdLayout() {
        // Find the Ads container from the activity's View hierarchy by the id ad_layout
        adLayout = findViewById(R.id.ad_layout);

        adLayout.setVisibility(View.GONE);
    }

    /**
     * Needs googleMap to be non-null and the coordinate fields already parsed, which is why only
     * the delayed task in onCreate calls it. The marker title joins title and address with " - ",
     * so "Museum" and "2 High St" give "Museum - 2 High St".
     */
    public final void moveCameraToPlace() {
        // Setup the Place Marker Options
        MarkerConfig placeMarkerOptions = new MarkerConfig();

        LatLng placeLatLng = new LatLng(placeLatitude, placeLongitude);
        placeMarkerOptions.setPosition(placeLatLng);
        placeMarkerOptions.title = placeTitle + " - " + placeAddress;
        MapMarkerHandle placeMarker = googleMap.addMarker(placeMarkerOptions);

        // Bounds around the place marker (built but not applied)
        LatLng markerPosition = placeMarker.getPosition();
        double south = Math.min(Double.POSITIVE_INFINITY, markerPosition.latitude);
        double north = Math.max(Double.NEGATIVE_INFINITY, markerPosition.latitude);
        double west = Double.NaN;
        double east = Double.NaN;
        double longitude = markerPosition.longitude;
        if (Double.isNaN(west)) {
            west = longitude;
            east = longitude;
        } else if (!(west <= east
                ? west <= longitude && longitude <= east
                : west <= longitude || longitude <= east)) {
            if ((west - longitude + 360.0) % 360.0 < (longitude - east + 360.0) % 360.0) {
                west = longitude;
            } else {
                east = longitude;
            }
        }
        Preconditions.checkState(!Double.isNaN(west), "no included points");
        new LatLngBounds(new LatLng(south, west), new LatLng(north, east));

        // The zoom level is taken from EUGeneralHelper.mapZoomLevel, widened to float.
        float currentZoomLevel = EUGeneralHelper.mapZoomLevel;

        // Camera position on the place with the configured zoom level
        CameraPosition cameraPosition = new CameraPosition(placeLatLng, currentZoomLevel, 0f, 0f);
        // Jumps straight to the place at the configured zoom with zero bearing and zero tilt. The
        // animateCamera call that follows targets the same point.
        googleMap.moveCamera(MapFactory.newCameraPosition(cameraPosition));

        // Center the camera on the place
        googleMap.animateCamera(MapFactory.newLatLng(placeLatLng));
        // Zoom controls are turned on only here, so they appear only once a marker has been
        // placed.
        googleMap.getUiSettings().setZoomControlsEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // The toolbar home button reaches this method too, through onOptionsItemSelected.
        super.onBackPressed();

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_place_details_free);

        // Initialize Button Click Animation
        myAnim = AnimationUtils.loadAnimation(this, R.anim.button_push);

        Volley.newRequestQueue(this);

        // ActionBar
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        // An empty destination name shows the fallback title. A null value would throw here,
        // because length() is called on it.
        if (EUGeneralHelper.destinationName.length() > 0) {
            toolbarTitle.setText(EUGeneralHelper.destinationName);
        } else {
            toolbarTitle.setText("Place Details");
        }
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Initialize Favourites Database
        favouritesDb = new FavouritesDbHelper(this);
        // The database is opened once here and kept in favouritesDb until onDestroy.
        favouritesDb.open();

        // Find Places Animation Find Views
        animationView = findViewById(R.id.animation_view);

        animationView.setVisibility(View.GONE);

        // No Data Text
        noDataText = findViewById(R.id.txt_no_data);
        noDataText.setVisibility(View.GONE);

        // Check Play Services Availability.
        int statusCode = PlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

        // if Google Play services is available
        if (statusCode == ConnectionResult.SUCCESS) {

            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.place_detail_map);
            mapFragment.getMapAsync(this);
        } else {
            Dialog dialog = PlayServicesUtil.getErrorDialog(statusCode, this, 10);
            dialog.show();
        }

        // Find Views
        RelativeLayout rel_place_map = findViewById(R.id.place_detail_rel_place_map);
        RelativeLayout rel_place_favourite = findViewById(R.id.place_detail_rel_place_favourite);
        RelativeLayout rel_place_navigation = findViewById(R.id.place_detail_rel_place_navigation);

        // Find Views
        mapLayout = findViewById(R.id.place_detail_rel_place_map);
        favouriteLayout = findViewById(R.id.place_detail_rel_place_favourite);
        navigationLayout = findViewById(R.id.place_detail_rel_place_navigation);
        RelativeLayout addressLayout = findViewById(R.id.place_detail_rel_address);
        distanceLayout = findViewById(R.id.place_detail_rel_map_distance);
        addressText = findViewById(R.id.place_detail_txt_address);
        distanceText = findViewById(R.id.place_detail_txt_distance);
        durationText = findViewById(R.id.place_detail_txt_duration);
        placeLatitudeText = findViewById(R.id.place_detail_txt_latitude);
        placeLongitudeText = findViewById(R.id.place_detail_txt_longitude);
        RelativeLayout detailsLayout = findViewById(R.id.place_detail_rel_details);
        detailsDivider1 = findViewById(R.id.place_detail_hr_view_1);
        detailsDivider2 = findViewById(R.id.place_detail_hr_view_2);

        if (animationView != null) {
            // Shown while the delayed task waits. The task hides it as its last step, outside the
            // try, so it is hidden even when parsing throws.
            animationView.setVisibility(View.VISIBLE);
        }

        // Posted to the main looper, so the task may update views directly. It runs 3000 ms after
        // onCreate reaches this point.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Latitude and longitude are parsed from placeLatitude and
                    // placeLongitude. An empty or non-numeric value throws, the catch logs it,
                    // and the remaining fields keep their previous values.
                    placeLatitude = Double.parseDouble(EUGeneralHelper.placeLatitude);
                    placeLongitude = Double.parseDouble(EUGeneralHelper.placeLongitude);
                    placeTitle = EUGeneralHelper.destinationName;
                    placeAddress = EUGeneralHelper.placeAddress;
                    String placeType = EUGeneralHelper.placeType;

                    // String.valueOf prints the parsed double, so "10" shows as "10.0" and
                    // "48.8566" shows as "48.8566".
                    placeLatitudeText.setText(String.valueOf(placeLatitude));
                    placeLongitudeText.setText(String.valueOf(placeLongitude));
                    // An empty address leaves whatever text the layout already holds.
                    if (placeAddress.length() > 0) {
                        addressText.setText(placeAddress);
                    }

                    // Trimming makes whitespace-only values count as empty. The row appears if
                    // either value is non-empty, so a distance of "2.3 km" with an empty duration
                    // still shows the row with a blank duration.
                    distanceValue = EUGeneralHelper.placeDistance.trim();
                    durationValue = EUGeneralHelper.placeDuration.trim();

                    if (distanceValue.length() > 0 || durationValue.length() > 0) {
                        detailsDivider1.setVisibility(View.VISIBLE);
                        distanceLayout.setVisibility(View.VISIBLE);
                        distanceText.setText(distanceValue);
                        durationText.setText(durationValue);
                    } else {
                        detailsDivider1.setVisibility(View.GONE);
                        distanceLayout.setVisibility(View.GONE);
                    }

                    // If the map callback has not arrived by the time this runs, the marker and
                    // camera move are skipped. onMapReady() does not place them later.
                    if (googleMap != null) {
                        moveCameraToPlace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (animationView != null) {
                    animationView.setVisibility(View.GONE);
                }
            }
        }, 3000);

        mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(myAnim);

                // Opens the map screen without any extras.
                Intent mainIntent = new Intent(FavouritePlaceDetailsFreeActivity.this, PlaceMapActivity.class);
                startActivity(mainIntent);
            }
        });

        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(myAnim);

                // Show Dialog Box

                // Custom Alert Dialog
                final Dialog dialog = new Dialog(FavouritePlaceDetailsFreeActivity.this, R.style.TransparentBackground);
                // requestWindowFeature has to come before setContentView, because Android rejects
                // feature requests once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Reuses the dialog_rate layout; its button and message texts are overwritten
                // below to turn it into a removal confirmation.
                dialog.setContentView(R.layout.dialog_rate);

                // Set Custom Dialog Components
                Button mBtnYes = dialog.findViewById(R.id.dialog_conform_btn_yes);
                Button mBtnNo = dialog.findViewById(R.id.dialog_conform_btn_no);
                TextView txt_conform_header = dialog.findViewById(R.id.dialog_conform_txt_header);
                TextView txt_conform_message = dialog.findViewById(R.id.dialog_conform_txt_message);

                // Update Item Texts
                mBtnYes.setText("Remove");
                mBtnNo.setText("Cancel");
                txt_conform_header.setText("Unfavourite");
                txt_conform_message.setText("Are you sure you want to remove this place from favourite?");

                // Custom Dialog Submit Button
                mBtnYes.setOnClickListener(new RemoveFavouriteClickListener(
                        FavouritePlaceDetailsFreeActivity.this, dialog));

                // Custom Dialog Cancel Button
                mBtnNo.setOnClickListener(new DismissDialogListener(FavouritePlaceDetailsFreeActivity.this, dialog));
                // Both buttons are handled by app.core listeners, each given this activity and the
                // dialog.
                dialog.show();
            }
        });

        navigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(myAnim);

                // Get Place Info
                placeName = EUGeneralHelper.placeAddress.trim();
                // Coordinates are parsed again at click time from the shared fields, not from the
                // placeLatitude and placeLongitude fields. Text that is not a number leaves no
                // destination, so nothing starts.
                try {
                    double placeLatitude = Double.parseDouble(EUGeneralHelper.placeLatitude);
                    double placeLongitude = Double.parseDouble(EUGeneralHelper.placeLongitude);
                    destinationLatLng = new LatLng(placeLatitude, placeLongitude);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    destinationLatLng = null;
                }

                if (placeName != null && destinationLatLng != null) {
                    String appId = EUGeneralHelper.appId;
                    Intent mainIntent = new Intent(FavouritePlaceDetailsFreeActivity.this, PlaceRouteNavigationActivity.class);
                    mainIntent.putExtra("DescLatlng", destinationLatLng);
                    // placeTitle is set by the delayed task, so a tap within the first 3 seconds,
                    // or after that task threw before assigning it, sends an empty string.
                    mainIntent.putExtra("Descplace", placeTitle);
                    startActivity(mainIntent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button is routed through onBackPressed, and super still gets the item
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            // The ad decision runs on every resume, so a consent granted in the meantime or a
            // restored network connection takes effect when the user returns. Exceptions here are
            // swallowed.
            loadAdsIfAllowed();
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper that favouritesDb.open() opened in onCreate.
        favouritesDb.openHelper.close();
    }
}
