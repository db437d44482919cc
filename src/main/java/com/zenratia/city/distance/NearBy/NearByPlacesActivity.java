/*
 * Shows places near the stored current location that match EUGeneralHelper.searchKeyword, fetched
 * from the Places nearby-search web service through a Volley queue. onCreate builds a URL ranked
 * by distance and starts fetchNearbyPlaces. The response callback posts numbered messages to
 * handler, which fills the list, shows the empty view, or, after the first ZERO_RESULTS, rebuilds
 * the URL with a radius and fetches again. placesUrl, placeMaps and zeroResultCount are shared
 * between the fetch callback and the handler, and a banner ad is reloaded on every resume under
 * preference and consent checks.
 */
package com.zenratia.city.distance.NearBy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.net.Uri;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.ApiKeyLoader;
import app.core.ConsentHelper;
import app.core.AppPreferences;
import app.core.GoogleMap;
import app.core.MapFactory;
import app.core.OnMapReadyCallback;
import app.core.NearByPlacesAdapter;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import app.core.NearbyPlace;
import app.core.PlacesParser;
import app.core.PlayServicesUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearByPlacesActivity extends AppCompatActivity implements LocationListener, OnMapReadyCallback {

    /**
     * Starting value for zeroResultCount.
     */
    public static final int DEFAULT_VALUE = 0;
    public String logTag = "NearByPlacesAdsActivity ::";
    public ArrayList<NearbyPlace> places = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView, noDataView;
    public ActionBar actionBar;
    public LottieAnimationView loadingAnimation;

    /**
     * Counts ZERO_RESULTS replies. The first one triggers a radius retry; the second shows the
     * empty view and resets the count to 0.
     */
    public int zeroResultCount = DEFAULT_VALUE;
    public String query = "";
    public double latitude = 0, longitude = 0;
    /**
     * radiusKm and radiusMeters are overwritten in onCreate from RADIUS_SEARCH whenever a keyword
     * is present, so these initial values only hold when no search runs.
     */
    public int radiusKm = 10;
    public int radiusMeters = 50000;
    /**
     * URL that fetchNearbyPlaces sends. It is set before each fetch: first ranked by distance,
     * then rebuilt with a radius on retry.
     */
    public String placesUrl;
    public RequestQueue requestQueue;
    public AdRequest adRequest;
    public RelativeLayout adLayout;
    /**
     * Rows from PlacesParser for the last non-empty results array. Each row is read through its
     * "lat", "lng", "place_name" and "vicinity" keys.
     */
    public List<HashMap<String, String>> placeMaps;
    /**
     * Null until onMapReady runs, and onLocationChanged ignores fixes while it is null.
     */
    public GoogleMap map;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_places);

        // Loads the key only when the static value is empty, because Places.initialize below and
        // every request URL need it.
        if(ApiKeyLoader.apiKey.length() == 0 || ApiKeyLoader.apiKey == null) {
            ApiKeyLoader apiKeyLoader = new ApiKeyLoader(NearByPlacesActivity.this);
            apiKeyLoader.load();
        }
        // Places is initialized once per process, so a later screen with the SDK already set up
        // skips this call.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), ApiKeyLoader.apiKey);
        }
        // A single queue serves every fetchNearbyPlaces call, including the radius retry started
        // from the handler.
        requestQueue = Volley.newRequestQueue(NearByPlacesActivity.this);

        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);
        titleView = findViewById(R.id.toolbar_title);

        // The title is the destination address when one is stored; otherwise it is a fixed label.
        if (EUGeneralHelper.destinationAddress.length() > 0)
            titleView.setText(EUGeneralHelper.destinationAddress);
        else
            titleView.setText("Near By Places");

        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);


        loadingAnimation = findViewById(R.id.animation_view);
        loadingAnimation.setVisibility(View.GONE);

        noDataView = findViewById(R.id.txt_no_data);
        noDataView.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.nearbyplace_recyclerview);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);


        // If Play Services is unavailable, an error dialog with request code 10 is shown, but the
        // screen goes on loading.
        int statusCode = PlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        if (statusCode != ConnectionResult.SUCCESS) {
            PlayServicesUtil.getErrorDialog(statusCode, this, 10).show();
        }

        // With an empty keyword no request is sent, and the list stays empty with both the loading
        // and no-data views hidden.
        if (EUGeneralHelper.searchKeyword.length() > 0) {
            SharedPreferences settingPreference = PreferenceManager.getDefaultSharedPreferences(NearByPlacesActivity.this);
            // The radius is in kilometres with a default of 50, so 50 gives radiusMeters 50000.
            // This first URL ranks by distance and does not use it; only the retry URL in handler
            // case 3 does.
            radiusKm = settingPreference.getInt("RADIUS_SEARCH", 50);
            radiusMeters = radiusKm * 1000;

            StringBuilder googlePlacesUrl = new StringBuilder(ApiKeyLoader.serviceUrl + "/maps/api/place/nearbysearch/json?");
            // The location comes from EUGeneralHelper's stored coordinates, not from the map's
            // location updates.
            googlePlacesUrl.append("location=").append(EUGeneralHelper.currentLatitude).append(",").append(EUGeneralHelper.currentLongitude);
            googlePlacesUrl.append("&rankby=distance");
            // The keyword is URI-encoded so spaces and symbols survive inside the query string.
            googlePlacesUrl.append("&keyword=" + Uri.encode(EUGeneralHelper.searchKeyword));
            googlePlacesUrl.append("&sensor=true");
            googlePlacesUrl.append("&key=" + ApiKeyLoader.apiKey.trim());

            // The substring in the log call depends on "&key=" being present, which holds because
            // it is appended just above.
            placesUrl = googlePlacesUrl.toString().trim();
            // the API key is left out of the log
            Log.e("Place URL Distance :- ", placesUrl.substring(0, placesUrl.indexOf("&key=")));



            if (loadingAnimation != null)
                loadingAnimation.setVisibility(View.VISIBLE);

            // The reply is handled asynchronously in the fetchNearbyPlaces listeners, which report
            // back only through handler messages.
            fetchNearbyPlaces();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Ads are re-evaluated on every resume, so preference or consent changes made on another
     * screen take effect here. Any exception from resuming or ad loading is caught and dropped.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            loadAds();
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (map != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            LatLng latLng = new LatLng(latitude, longitude);
            map.moveCamera(MapFactory.newLatLngZoom(latLng, 15));
            map.animateCamera(MapFactory.zoomTo(15));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Turns on the my-location layer and centers on the last known fix of the best enabled
     * provider, if there is one. It then registers this activity for updates every 20000 ms with
     * no minimum distance.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMyLocationEnabled(true);

        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria mCriteria = new Criteria();
        // An empty Criteria sets no requirements, and true limits the choice to enabled providers.
        String mBestProvider = mLocationManager.getBestProvider(mCriteria, true);
        Location mLocation = mLocationManager.getLastKnownLocation(mBestProvider);
        if (mLocation != null) {
            onLocationChanged(mLocation);
        }
        mLocationManager.requestLocationUpdates(mBestProvider, 20000, 0, this);
    }

    /**
     * Chooses between hiding and loading the banner. REMOVE_ADS or no network hides it, and an EEA
     * user without ADS_CONSENT_SET gets the consent form instead of an ad. Everyone else goes to
     * loadBannerAd.
     */
    private void loadAds() {

        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            hideAds();
        } else if (ConsentHelper.isNetworkAvailable(NearByPlacesActivity.this)) {
            if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {

                if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                    loadBannerAd();
                } else
                    ConsentHelper.showConsentForm(this, NearByPlacesActivity.this);
            } else
                loadBannerAd();

        } else {
            hideAds();
        }
    }

    /**
     * The banner is built only when GOOGLE_PLAY_STORE_USERS_ONLY is true; otherwise the ad area is
     * hidden. Exceptions while building are printed and leave the layout unchanged.
     */
    private void loadBannerAd() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            try {
                AdView adView = new AdView(NearByPlacesActivity.this);

                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                // adaptive banner as wide as the screen
                AdSize adSize;
                // The adaptive size needs the width in dp. API 30 and later read it from the
                // configuration; older versions divide pixels by density, so 1080 px at density
                // 2.625 gives 411 dp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
                } else {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
                }

                // The "npa"="1" extras are attached only when SHOW_NON_PERSONALIZE_ADS is set;
                // otherwise a plain request is sent.
                if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = new AdRequest(adRequestBuilder);
                } else {
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    adRequest = new AdRequest(adRequestBuilder);
                }

                adView.setAdSize(adSize);

                adView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);
                adView.loadAd(adRequest);

                adLayout = findViewById(R.id.ad_layout);
                // A new AdView is made on every resume and takes the place of the last one.
                adLayout.removeAllViews();
                adLayout.addView(adView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            hideAds();
    }

    /**
     * Hides the container without removing any AdView already added to it.
     */
    private void hideAds() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    // 1: places loaded, 2: nothing found, 3: retry with a search radius, 99: request failed
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // Runs on the thread that created the handler, here the main thread, so the cases may
        // change views directly.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    query.length();
                    break;

                case 1:

                    recyclerView.setVisibility(View.VISIBLE);
                    // The list shown is the shared EUGeneralHelper.favouriteItems, not placeMaps.
                    // If it is empty, the no-data view appears while the list itself stays
                    // visible.
                    places = EUGeneralHelper.favouriteItems;

                    if (places.size() > 0) {
                        noDataView.setVisibility(View.GONE);

                        adapter = new NearByPlacesAdapter(NearByPlacesActivity.this, places);
                        recyclerView.setAdapter(adapter);
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                    }


                    // Empty rows are skipped. For the rest, the "lat" and "lng" strings are parsed
                    // as doubles, so a row missing either key throws here.
                    if (placeMaps != null && placeMaps.size() > 0) {
                        for (int i = 0; i < placeMaps.size(); i++) {

                            HashMap<String, String> hmPlace = placeMaps.get(i);
                            if (hmPlace.size() > 0) {
                                double lat = Double.parseDouble(hmPlace.get("lat").toString());
                                double lon = Double.parseDouble(hmPlace.get("lng").toString());
                                String name = hmPlace.get("place_name");
                                String vicinity = hmPlace.get("vicinity");

                                LatLng latLng = new LatLng(lat, lon);
                                String title = name + " - " + vicinity;

                            }
                        }
                    }
                    hideProgress();
                    break;

                case 2:

                    // Reached after a second ZERO_RESULTS in a row or when the results array is
                    // empty.
                    noDataView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    hideProgress();
                    break;

                case 3:

                    // Same base and keyword as the onCreate URL, but with radius in metres instead
                    // of rankby. For example, RADIUS_SEARCH 25 gives radius=25000.
                    StringBuilder radiusPlacesUrl = new StringBuilder(ApiKeyLoader.serviceUrl + "/maps/api/place/nearbysearch/json?");
                    radiusPlacesUrl.append("location=").append(EUGeneralHelper.currentLatitude).append(",").append(EUGeneralHelper.currentLongitude);
                    radiusPlacesUrl.append("&radius=" + radiusMeters);
                    radiusPlacesUrl.append("&keyword=" + Uri.encode(EUGeneralHelper.searchKeyword));
                    radiusPlacesUrl.append("&sensor=true");
                    radiusPlacesUrl.append("&key=" + ApiKeyLoader.apiKey.trim());

                    placesUrl = radiusPlacesUrl.toString().trim();
                    // the API key is left out of the log
                    Log.e("Place URL Distance :- ", placesUrl.substring(0, placesUrl.indexOf("&key=")));

                    if (loadingAnimation != null)
                        loadingAnimation.setVisibility(View.VISIBLE);

                    // zeroResultCount is now 1, so another ZERO_RESULTS reply to this request
                    // leads to case 2 instead of another retry.
                    fetchNearbyPlaces();
                    break;

                // Sent for a network error or a body that is not JSON. Only the loading animation
                // is cleared; the list and empty views stay as they were.
                case 99:
                    hideProgress();
                    break;


            }
        }
    };

    public void hideProgress() {
        if (loadingAnimation != null)
            loadingAnimation.setVisibility(View.GONE);
    }

    /**
     * Sends a GET for the current placesUrl and maps the reply to a handler message: 99 for errors
     * or non-JSON, 3 then 2 for ZERO_RESULTS, 1 when results has entries, and 2 when it is empty.
     */
    private void fetchNearbyPlaces() {
        StringRequest strRequest = new StringRequest(Request.Method.GET, placesUrl,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String json = ((String) response).toString();

                        JSONObject jsonObject = null;
                        JSONArray jsonArray = null;
                        try {
                            jsonObject = new JSONObject(json);
                        } catch (Exception e) {
                            Log.e("JSON", e.toString());
                        }

                        if (jsonObject == null) {
                            handler.sendMessage(handler.obtainMessage(99));
                            return;
                        }

                        try {
                            // Any status other than ZERO_RESULTS is treated as a normal reply. If
                            // "status" or "results" is missing, the JSONException is only printed
                            // and no message is sent, so the loading animation stays on.
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("ZERO_RESULTS")) {
                                Log.e("Zero Result :- ", "Zero Result comes...");

                                zeroResultCount++;
                                if (zeroResultCount > 1) {
                                    handler.sendMessage(handler.obtainMessage(2));
                                    zeroResultCount = 0;
                                } else {
                                    handler.sendMessage(handler.obtainMessage(3));
                                }
                            } else {
                                jsonArray = jsonObject.getJSONArray("results");
                                if (jsonArray.length() > 0) {
                                    PlacesParser jsonParser = new PlacesParser();
                                    // placeMaps is written here, before message 1 is posted, so
                                    // handler case 1 reads the new rows.
                                    placeMaps = jsonParser.parsePlaces(jsonArray, NearByPlacesActivity.this);

                                    handler.sendMessage(handler.obtainMessage(1));
                                } else {
                                    handler.sendMessage(handler.obtainMessage(2));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(logTag, "Error: " + error.getMessage());
                handler.sendMessage(handler.obtainMessage(99));
            }

        }) {
        };

        // Volley runs the request in the background and delivers both listeners on the main
        // thread.
        requestQueue.add(strRequest);
    }
}
