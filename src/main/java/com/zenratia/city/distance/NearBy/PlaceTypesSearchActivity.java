/*
 * Lets the user pick a kind of place to search for nearby. It shows a grid built from two parallel
 * string resource arrays, plus a horizontal row of the user's own types read from the
 * custom_place_types_data table; search text, grid taps and row taps go to listener objects that
 * receive this activity. While it is open, it asks LocationManager for a position and writes each
 * fix both to its own latitude/longitude fields and to EUGeneralHelper's static current
 * coordinates; onLocationChanged also starts a background geocoder lookup. onResume decides from
 * preferences and connectivity whether to load a banner and an interstitial. Leaving the screen,
 * either back or forward to NearByPlacesActivity, may first show the interstitial, and
 * pendingAction records which exit to take when no ad is shown. The database helper is opened in
 * onCreate and closed in onDestroy, where location updates are also removed.
 */
package com.zenratia.city.distance.NearBy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AppPreferences;
import app.core.PlaceType;
import app.core.Toaster;
import app.core.PlaceSearchTextWatcher;
import app.core.GridItemClickListener;
import app.core.RecyclerItemClickListener;
import app.core.ConsentHelper;
import app.core.InterstitialLoadCallback;
import app.core.UrlBuilder;
import app.core.InterstitialShowCallback;
import app.core.FavouritesDbHelper;
import app.core.CustomPlaceTypeAdapter;
import app.core.PlaceTypeGridAdapter;
import app.core.RecyclerTouchListener;
import app.core.CustomPlaceType;
import app.core.FilteredPlaceTypeAdapter;

import app.core.AppLifecycleOwner;
import app.core.GoogleMap;
import app.core.Lifecycle;
import app.core.OnMapReadyCallback;
import app.core.PlayServicesUtil;

public class PlaceTypesSearchActivity extends AppCompatActivity implements LocationListener, OnMapReadyCallback {

    /**
     * Rebuilt on every loadAds call, with the non-personalised "npa" extra only when
     * SHOW_NON_PERSONALIZE_ADS is set.
     */
    public AdRequest adRequest;
    public AdRequest interstitialRequest;
    public RelativeLayout adContainer;
    public FavouritesDbHelper placeTypesDbHelper;
    public GoogleMap map;
    public ActionBar actionBar;
    public TextView toolbarTitle;
    public Animation buttonAnimation;
    public LocationManager locationManager;
    /**
     * Scratch object reused by the onCreate loop; after that loop it points at the last type
     * added.
     */
    public PlaceType currentPlaceType;
    /**
     * Read in onCreate together with placeTypeNames; index i of each array describes the same
     * place type.
     */
    public String[] placeTypeCodes = null;
    public String[] placeTypeNames = null;
    public EditText searchEditText;
    public GridView placesGrid;
    public PlaceTypeGridAdapter typeAdapter;
    public FilteredPlaceTypeAdapter searchResultAdapter;
    public ArrayList<PlaceType> placeTypes = new ArrayList<>();
    public ArrayList<PlaceType> filteredPlaceTypes = new ArrayList<>();
    public ArrayList<CustomPlaceType> customPlaceTypes = new ArrayList<>();
    public RecyclerView customCatRecycler;
    public RelativeLayout customPlaceTypesLayout;
    public CustomPlaceTypeAdapter customTypesAdapter;
    public String selectedTypeName;
    /**
     * Stays null until an ad has loaded; showInterstitialAd treats null as "no ad" and falls
     * through to handleBackNavigation.
     */
    public InterstitialAd interstitialAd;

    /**
     * handleBackNavigation compares this, ignoring case, with backAction or nearByAction;
     * onBackPressed and resetAndProceed set it just before an ad may be shown.
     */
    public String pendingAction = "back";
    public String backAction = "back";
    public String nearByAction = "near_by_places";

    public static int searchCount = 0;
    public static final int DEFAULT_VALUE = 0;
    public boolean ready = true;
    /**
     * Stays 0 until the first fix arrives through requestLocation or onLocationChanged.
     */
    public double latitude = 0;
    public double longitude = 0;
    public String selectedTypeCode;
    /**
     * Request code for the location settings screen; onActivityResult reacts only to results with
     * this code.
     */
    public int locationRequestCode = 1;

    /**
     * Moves on to the nearby places screen. An interstitial is tried only when
     * GOOGLE_PLAY_STORE_USERS_ONLY is true and REMOVE_ADS is false. If no ad is ready,
     * showInterstitialAd reaches handleBackNavigation, which opens NearByPlacesActivity because
     * pendingAction was set to nearByAction first.
     */
    public static void resetAndProceed(PlaceTypesSearchActivity activity) {
        activity.ready = false;
        activity.ready = true;
        // Clearing the field also fires the PlaceSearchTextWatcher added in onCreate, because
        // setText notifies the registered text watchers.
        activity.searchEditText.setText("");
        activity.pendingAction = activity.nearByAction;
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                activity.showInterstitialAd();
            } else {
                activity.openNearByPlaces();
            }
        } else {
            activity.openNearByPlaces();
        }
    }

    /**
     * Turns on the map's my-location layer and seeds the screen with the last fix from the best
     * enabled provider, chosen with a default Criteria. It then subscribes to updates every 20
     * seconds with no minimum distance. Any failure on this path, such as no enabled provider, is
     * only printed.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        try {
            this.map = googleMap;
            this.map.setMyLocationEnabled(true);
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            String bestProvider = locationManager.getBestProvider(criteria, true);
            Location myLocation = locationManager.getLastKnownLocation(bestProvider);
            if (myLocation != null) {
                onLocationChanged(myLocation);
            }
            locationManager.requestLocationUpdates(bestProvider, 20000, 0, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads ads only when GOOGLE_PLAY_STORE_USERS_ONLY is true; otherwise it hides the banner
     * area. The banner is an anchored adaptive size matched to the screen width in dp. The
     * interstitial is loaded with its own request and handed to InterstitialLoadCallback.
     */
    public final void loadAds() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            Bundle extras = UrlBuilder.bundleOf("npa", "1");
            if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder builder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, extras);
                adRequest = new AdRequest(builder);
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                adRequest = new AdRequest(builder);
            }
            adContainer = findViewById(R.id.ad_layout);
            adContainer.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            // API 30 and above read the width in dp straight from the configuration. Older
            // versions work it out from display metrics, e.g. 1080 px / density 2.75 = 392.7,
            // which the int cast cuts to 392 dp.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
                adView.setAdSize(adSize);
            } else {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = UrlBuilder.getDisplayMetrics(display);
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
            }
            adView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);
            adView.loadAd(adRequest);
            // Clearing the container first keeps repeated onResume calls from stacking one banner
            // on top of another.
            adContainer.removeAllViews();
            adContainer.addView(adView);

            // A failure while building or loading the interstitial is printed and leaves
            // interstitialAd as it was, so showInterstitialAd falls back to navigation.
            try {
                Bundle interstitialExtras = new Bundle();
                interstitialExtras.putString("npa", "1");
                if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, interstitialExtras);
                    interstitialRequest = new AdRequest(builder);
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    interstitialRequest = new AdRequest(builder);
                }
                InterstitialAd.load(this, EUGeneralHelper.interstitialAdUnitId, interstitialRequest, new InterstitialLoadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideAdContainer();
        }
    }

    /**
     * Tries providers in the order GPS, passive, network. A later provider is used only while no
     * fix has come from an earlier one, so the first provider with a last known location wins. A
     * missing network connection only triggers a toast, and the lookup still goes ahead. Nothing
     * past the availability check runs unless PlayServicesUtil reports ConnectionResult.SUCCESS.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        // Set only when the Play services check below succeeds.
        boolean appLevelLocationEnabled = false;
        boolean isInternetAvailable = ConsentHelper.isNetworkAvailable(getApplicationContext());
        // Being offline does not stop the lookup; it only shows a short toast.
        if (!isInternetAvailable) {
            Context applicationContext = getApplicationContext();
            int toastStyle = Toaster.style;
            Toaster.makeText(applicationContext, "Please connect to Internet for location accuracy...", Toast.LENGTH_SHORT, 0).show();
        }
        int statusCode = PlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (statusCode == com.google.android.gms.common.ConnectionResult.SUCCESS) {
            appLevelLocationEnabled = true;
        } else {
            // When Play services are missing or outdated, their own error dialog is shown (request
            // code 0), and no provider is queried.
            PlayServicesUtil.getErrorDialog(statusCode, this, 0).show();
        }
        if (appLevelLocationEnabled) {
            getApplicationContext();
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            try {
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                boolean passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
                // The settings dialog appears only when all three providers are off; a single
                // enabled provider is enough to continue.
                if (!gpsEnabled && !networkEnabled && !passiveEnabled) {
                    showGpsDisabledDialog();
                } else {
                    Location location = null;
                    if (gpsEnabled) {
                        // The update subscription stays active even when no last known fix exists,
                        // so a later fix still arrives through onLocationChanged.
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, this);
                        Log.d("GPS", "GPS Enabled");
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            String.valueOf(latitude);
                            String.valueOf(longitude);
                            // The static coordinates are shared with other screens; they are
                            // overwritten here and again inside onLocationChanged.
                            EUGeneralHelper.currentLatitude = 0;
                            EUGeneralHelper.currentLongitude = 0;
                            EUGeneralHelper.currentLatitude = latitude;
                            EUGeneralHelper.currentLongitude = longitude;
                            Log.e("GPS Loc:", "Latitude:-" + String.valueOf(EUGeneralHelper.currentLatitude));
                            Log.e("GPS Loc:", "Longitude:-" + String.valueOf(EUGeneralHelper.currentLongitude));
                            // Also starts the background address lookup for this fix.
                            onLocationChanged(location);
                        }
                    }
                    if (passiveEnabled) {
                        // Runs only when GPS gave no last known fix, or GPS is off.
                        if (location == null) {
                            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 10000, 0, this);
                            Log.d("Passive", "Passive Enabled");
                            location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                String.valueOf(latitude);
                                String.valueOf(longitude);
                                EUGeneralHelper.currentLatitude = 0;
                                EUGeneralHelper.currentLongitude = 0;
                                EUGeneralHelper.currentLatitude = latitude;
                                EUGeneralHelper.currentLongitude = longitude;
                                Log.e("Passive Loc:", "Latitude:-" + String.valueOf(EUGeneralHelper.currentLatitude));
                                Log.e("Passive Loc:", "Longitude:-" + String.valueOf(EUGeneralHelper.currentLongitude));
                                onLocationChanged(location);
                            }
                        }
                    }
                    if (networkEnabled) {
                        // Network comes last and is used only when neither GPS nor passive
                        // produced a fix.
                        if (location == null) {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 0, this);
                            Log.d("Network", "Network Enabled");
                            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                String.valueOf(latitude);
                                String.valueOf(longitude);
                                EUGeneralHelper.currentLatitude = 0;
                                EUGeneralHelper.currentLongitude = 0;
                                EUGeneralHelper.currentLatitude = latitude;
                                EUGeneralHelper.currentLongitude = longitude;
                                Log.e("Network Loc:", "Latitude:-" + String.valueOf(EUGeneralHelper.currentLatitude));
                                Log.e("Network Loc:", "Longitude:-" + String.valueOf(EUGeneralHelper.currentLongitude));
                                onLocationChanged(location);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks the view up again, so it works even when loadAds never assigned adContainer.
     */
    public final void hideAdContainer() {
        adContainer = findViewById(R.id.ad_layout);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * The intent carries no extras.
     */
    public final void openNearByPlaces() {
        Intent searchPlaces = new Intent(this, NearByPlacesActivity.class);
        startActivity(searchPlaces);
    }

    /**
     * Runs when no interstitial is shown. Any pendingAction other than the two known values does
     * nothing, leaving the user on this screen.
     */
    public final void handleBackNavigation() {
        if (pendingAction.equalsIgnoreCase(backAction)) {
            finish();
        } else if (pendingAction.equalsIgnoreCase(nearByAction)) {
            openNearByPlaces();
        }
    }

    /**
     * Non-cancelable prompt. Enable opens the system location settings with locationRequestCode,
     * so onActivityResult checks again on return. Cancel only closes the dialog and no further
     * location request is made.
     */
    public final void showGpsDisabledDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
        final String message = "Your GPS seems to be disabled, do you want to enable it?";
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Enable",
                        new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                startActivityForResult(new Intent(action), locationRequestCode);
                            }
                        });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * When an ad is shown, this method does not navigate itself; pendingAction stays set for
     * whatever runs after the ad is closed.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            // Only show the interstitial while the app process is at least started
            boolean isStarted = AppLifecycleOwner.instance.registry.state.compareTo(Lifecycle.State.STARTED) >= 0;
            if (isStarted) {
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(this));
                }
                interstitialAd.show(this);
                String appId = EUGeneralHelper.appId;
            } else {
                handleBackNavigation();
            }
        } else {
            handleBackNavigation();
        }
    }

    /**
     * Returning from settings checks only GPS. If it is on, the full provider lookup runs again;
     * if not, the dialog reappears, so the loop ends only when GPS is enabled or the user cancels.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == locationRequestCode) {
            try {
                locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                boolean gpsEnableNow = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gpsEnableNow) {
                    Log.e("Location:", "Resume after location on!");
                    requestLocation();
                } else {
                    showGpsDisabledDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Set before any ad, so that a skipped or missing ad ends up calling finish through
        // handleBackNavigation.
        pendingAction = backAction;
        // Same ad rule as resetAndProceed: with ads off or the preference unset, the activity
        // simply finishes.
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                showInterstitialAd();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_type_search);

        // Opened before the custom type query below, which reads through this helper's fields.
        placeTypesDbHelper = new FavouritesDbHelper(this);
        placeTypesDbHelper.open();

        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Place Types");
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnableNow = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Runs whatever the GPS state is; requestLocation itself decides whether to show the
            // settings dialog.
            requestLocation();
        searchEditText = findViewById(R.id.placesearch_et_place_types);
        placesGrid = findViewById(R.id.placesearch_place_types_gridview);
        customPlaceTypesLayout = findViewById(R.id.placesearch_rel_custom_place_types);
        // The custom types section stays hidden unless at least one row is read from the database.
        customPlaceTypesLayout.setVisibility(View.GONE);
        customCatRecycler = findViewById(R.id.place_search_rv_custom_cat);
        customCatRecycler.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        customCatRecycler.setLayoutManager(mLayoutManager);
        customCatRecycler.setVisibility(View.GONE);

        // The loop is bounded by the codes array, so the names array must have at least as many
        // entries or indexing throws.
        placeTypeCodes = getResources().getStringArray(R.array.place_type);
        placeTypeNames = getResources().getStringArray(R.array.place_type_name);
        placeTypes.clear();
        for (int i = 0; i < placeTypeCodes.length; i++) {
            currentPlaceType = new PlaceType();
            currentPlaceType.typeCode = placeTypeCodes[i].toString().trim(); // Place type code
            currentPlaceType.typeName = placeTypeNames[i].toString().trim(); // Place type name
            // The trimmed type code is also used as a drawable resource name, e.g. a code bank
            // loads the drawable named bank from this package.
            String imageName = placeTypeCodes[i].toString().trim();
            int resID = getResources().getIdentifier(imageName, "drawable", getPackageName());
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), resID);
            currentPlaceType.image = bmp; // Place image
            placeTypes.add(currentPlaceType);
        }
        // No adapter is attached when the arrays are empty, so the grid stays blank.
        if (placeTypes.size() > 0) {
            String appId = EUGeneralHelper.appId;
            typeAdapter = new PlaceTypeGridAdapter(this, placeTypes);
            placesGrid.setAdapter(typeAdapter);
        }

        // Load the user's custom place types from the database
        ArrayList<CustomPlaceType> customTypes = new ArrayList<>();
        // Every custom type shares this one decoded icon, since user-defined codes have no
        // drawables of their own.
        Bitmap customTypeIcon = BitmapFactory.decodeResource(placeTypesDbHelper.context.getResources(),
                R.drawable.ic_list_map_navigation);
        try {
            // Each row becomes a new CustomPlaceType, passed through the helper's
            // currentCustomType field and then added to the local list; the place_row_id column is
            // read but not kept.
            placeTypesDbHelper.database = placeTypesDbHelper.openHelper.getReadableDatabase();
            Cursor cursor = placeTypesDbHelper.database.rawQuery("SELECT * FROM custom_place_types_data", null);
            if (cursor != null) {
                // An empty table only logs a message and leaves the list empty.
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            placeTypesDbHelper.currentCustomType = new CustomPlaceType();
                            cursor.getInt(cursor.getColumnIndex("place_row_id"));
                            placeTypesDbHelper.currentCustomType.typeCode = cursor.getString(cursor.getColumnIndex("place_type_code"));
                            placeTypesDbHelper.currentCustomType.typeName = cursor.getString(cursor.getColumnIndex("place_type_name"));
                            CustomPlaceType customType = placeTypesDbHelper.currentCustomType;
                            customType.image = customTypeIcon;
                            customTypes.add(customType);
                        } while (cursor.moveToNext());
                    }
                } else {
                    Log.e("Cursor ::", "Cursor null...");
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned even after a failed query, in which case the list is empty and the section is
        // hidden below.
        customPlaceTypes = customTypes;
        if (customPlaceTypes.size() > 0) {
            customPlaceTypesLayout.setVisibility(View.VISIBLE);
            customTypesAdapter = new CustomPlaceTypeAdapter(this, customPlaceTypes);
            customCatRecycler.setAdapter(customTypesAdapter);
            customCatRecycler.setVisibility(View.VISIBLE);
        } else {
            customPlaceTypesLayout.setVisibility(View.GONE);
        }

        // Each listener receives this activity, giving it access to the public fields such as the
        // adapters and lists.
        searchEditText.addTextChangedListener(new PlaceSearchTextWatcher(this));
        placesGrid.setOnItemClickListener(new GridItemClickListener(this));

        customCatRecycler.addOnItemTouchListener(
                new RecyclerTouchListener(this, customCatRecycler, new RecyclerItemClickListener(this)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates places_type_menu; item taps reach onOptionsItemSelected, which handles only the
        // home button here.
        getMenuInflater().inflate(R.menu.places_type_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            String.valueOf(latitude);
            String.valueOf(longitude);
            EUGeneralHelper.currentLatitude = 0;
            EUGeneralHelper.currentLongitude = 0;
            EUGeneralHelper.currentLatitude = latitude;
            EUGeneralHelper.currentLongitude = longitude;
            if (-180.0 <= longitude) {
                int longitudeCompare = longitude < 180.0 ? -1 : longitude == 180.0 ? 0 : 1;
            }
            Math.max(-90.0, Math.min(90.0, latitude));
            // The reverse lookup waits on the geocoder backend, so it runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String currentAddress;
                    try {
                        Geocoder geocoder = new Geocoder(PlaceTypesSearchActivity.this, Locale.getDefault());
                        // Asks for at most one address; an empty result ends the thread without
                        // logging anything.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses.isEmpty()) {
                            return;
                        }
                        Address address = addresses.get(0);
                        int maxLines = address.getMaxAddressLineIndex();
                        StringBuilder strAddress;
                        if (maxLines > 0) {
                            strAddress = new StringBuilder("");
                            for (int i = 0; i <= maxLines; i++) {
                                String addressStr = address.getAddressLine(i);
                                strAddress.append(addressStr).append("\n");
                            }
                            currentAddress = strAddress.toString();
                        } else {
                            strAddress = new StringBuilder("");
                            String addressStr = address.getAddressLine(0);
                            strAddress.append(addressStr).append("\n");
                            currentAddress = strAddress.toString();
                        }
                        Log.e("Current Latitude :: ", String.valueOf(latitude));
                        Log.e("Current Longitude :: ", String.valueOf(longitude));
                        Log.e("Current Address :: ", String.valueOf(currentAddress));
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                }
            }).start();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * LocationListener requires these callbacks; switching a provider on or off causes no
     * reaction, and the next fix comes only from requestLocation or onActivityResult.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same ad and finish path as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // No ads when REMOVE_ADS is set or the device is offline. Users flagged EEA_USER get the
        // consent form instead until ADS_CONSENT_SET is true; everyone else goes straight to
        // loadAds, which applies its own GOOGLE_PLAY_STORE_USERS_ONLY check.
        boolean removeAds = AppPreferences.getInstance().getBoolean("REMOVE_ADS", false);
        if (!removeAds) {
            if (ConsentHelper.isNetworkAvailable(this)) {
                boolean eeaUser = AppPreferences.getInstance().getBoolean("EEA_USER", false);
                if (eeaUser) {
                    boolean isAdsConsenetSet = AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (isAdsConsenetSet) {
                        loadAds();
                    } else {
                        ConsentHelper.showConsentForm(this, this);
                    }
                } else {
                    loadAds();
                }
            } else {
                hideAdContainer();
            }
        } else {
            hideAdContainer();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
        placeTypesDbHelper.openHelper.close();
    }
}
