/*
 * Collects a start, a destination and up to three stops, each entered by voice and matched against
 * place predictions or picked through place autocomplete, then measures the trip either as road
 * legs or as straight-line distances. Road legs are fetched one at a time through RouteTask. The
 * calculate button starts routeMode 1, and each onRoutingSuccess appends that leg's alternatives
 * to static lists. While pendingRequests is 0 and the next stop row is visible, it advances
 * routeMode and calls requestRoute again. When the last visible leg is done, or after the airline
 * legs are computed locally, RouteListActivity opens, with points, texts and results kept in
 * static fields.
 */
package com.zenratia.city.distance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.zenratia.city.distance.NearBy.AppHelper;

import java.util.ArrayList;
import java.util.List;

import app.core.ApiClient;
import app.core.ApiKeyLoader;
import app.core.ConsentHelper;
import app.core.FavouriteState;
import app.core.DismissDialogListener;
import app.core.GpsEnableListener;
import app.core.LocationServicesApi;
import app.core.LocationCallback;
import app.core.LocationClient;
import app.core.MapFactory;
import app.core.RouteLine;
import app.core.MapInitializer;
import com.android.volley.toolbox.Volley;
import app.core.PermissionHelper;
import app.core.AppPreferences;
import app.core.RouteError;
import app.core.PlacePrediction;
import app.core.PredictionsAdapter;
import app.core.RouteInfo;
import app.core.RoutingBase;
import app.core.RouteTask;
import app.core.RoutingListener;
import app.core.SavedRouteState;
import app.core.PredictionItemClickListener;
import app.core.MapDistanceRequest;
import app.core.PredictionResponseListener;
import app.core.DistanceErrorListener;
import app.core.LocationFetchRunnable;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.gms.common.ConnectionResult;

/**
 * Acts as its own RoutingListener, so every RouteTask built in requestRoute reports back to
 * onRoutingSuccess or onRoutingFailure here. It also receives the connection callbacks of the
 * ApiClient it builds in onCreate and again in initLocationUpdates.
 */
public class FindRouteActivity extends AppCompatActivity implements RoutingListener, ApiClient.ConnectionCallbacks, ApiClient.OnConnectionFailedListener {

    /**
     * Coordinates chosen for each slot. Null means no place has been picked for it yet, which
     * requestRoute and airlinePointMissing turn into a toast instead of a request or a distance.
     */
    public LatLng startLatLng, destinationLatLng, stop1LatLng, stop2LatLng, stop3LatLng;
    /**
     * Static, unlike the other slot texts, so it can be reached without holding an instance of
     * this activity; onCreate rebinds it to the new layout each time.
     */
    public static TextView startText;
    public TextView destinationText, stop1Text, stop2Text, stop3Text, airlineDistanceText;
    public Button mapNavigationButton, calculateButton;
    public ImageView addStopButton, markStartButton, deleteStop1Button, deleteStop2Button, deleteStop3Button;
    /**
     * The visibility of these three rows decides how many legs are chained in onRoutingSuccess,
     * which stops airline mode measures, and what the add and delete buttons do. GONE means that
     * stop is not part of the trip.
     */
    public static LinearLayout firstStopLayout, secondStopLayout, thirdStopLayout;

    /**
     * One of these five keys is stored in pickerTarget when a slot's text is tapped, and
     * onActivityResult compares them case-insensitively to pick the prediction dialog's title.
     */
    public String sourcePlaceKey = "source_place";
    public String destinationPlaceKey = "destination_place";
    public String stop1PlaceKey = "stop_1";
    public String stop2PlaceKey = "stop_2";
    public String stop3PlaceKey = "stop_3";
    /**
     * Stays empty until a slot is tapped; an empty or unmatched value leaves the prediction dialog
     * title empty.
     */
    public String pickerTarget = "";
    /**
     * Rebuilt by uiHandler each time predictions arrive, around the current contents of routes.
     */
    public PredictionsAdapter predictionAdapter;
    public ListView predictionList;
    public LottieAnimationView loadingAnimation;
    /**
     * Static copies written together with each point when it is picked, restored from history or
     * favourites, or shifted by a delete, so they outlive this activity instance.
     */
    public static LatLng savedStartLatLng,savedDestinationLatLng,savedStop1LatLng,savedStop2LatLng,savedStop3LatLng;
    /**
     * Set to 1 only for the duration of setText calls made while restoring a route or shifting
     * stops after a delete. onActivityResult reads it before a picked place replaces a point.
     */
    public int isRestoringState = 0;
    /**
     * Request codes 1 to 5 route autocomplete results to the start, destination and three stop
     * slots in onActivityResult. The twelve static lists hold leg results as parallel triples:
     * index i of a leg's distance, hours and minutes lists describes the same alternative route.
     * Being static, they keep their content across instances, so onCreate and every calculation
     * clear them first.
     */
    public int startPlaceRequestCode = 1;public static List<String> startLegDistances,startLegHours,startLegMinutes,stop1LegDistances,stop1LegHours,stop1LegMinutes,stop2LegDistances,stop2LegHours,stop2LegMinutes,stop3LegDistances,stop3LegHours,stop3LegMinutes;
    public int destinationPlaceRequestCode = 2;
    public int stop1PlaceRequestCode = 3;
    public int stop2PlaceRequestCode = 4;
    public int stop3PlaceRequestCode = 5;
    /**
     * Differs from the place codes 1 to 5 and from gpsRequestCode 100, so onActivityResult can
     * tell a voice transcript apart from the other results.
     */
    public int speechRequestCode = 1234;
    /**
     * Cleared and then replaced by the recognizer's result list on each voice result; only its
     * first entry is used.
     */
    public ArrayList<String> spokenResults = new ArrayList<>();
    public CardView airlineCard,routeCard;
    /**
     * Snapshot of the slot texts taken on each press of the calculate button. The Label copies are
     * written only in the road travel modes, not in airline mode.
     */
    public static String savedStartText,savedDestinationText,savedStop1Text,savedStop2Text,savedStop3Text,savedDestinationLabel,savedStop1Label,savedStop2Label;
    public static RadioButton kmRadio, milesRadio, walkingRadio, drivingRadio, transitRadio, airlineRadio;
    /**
     * Formatted straight-line distance of each leg from the latest airline calculation, with two
     * decimals in the chosen unit. A leg whose row is hidden keeps the value from an earlier
     * calculation.
     */
    public static String airlineStartDistance,airlineStop1Distance,airlineStop2Distance,airlineStop3Distance,currentLocationText;
    /**
     * Prediction list read by uiHandler on message 0; when it is empty, the dialog shows its empty
     * label instead of a list.
     */
    public ArrayList<PlacePrediction> routes = new ArrayList<PlacePrediction>();
    /**
     * Scratch values for the alternative currently being converted in onRoutingSuccess. They are
     * reset to zero before each chained leg and each calculation, and are then overwritten for
     * every alternative.
     */
    public float routeDistance;
    public RelativeLayout backButtonLayout;
    public int routeHours;
    public int routeLeftoverMinutes;
    public int routeMinutes;
    public int routeMode; /* 1:start to destination, 2:destination to stop1, 3:stop1 to stop2, 4:stop2 to stop3 */
    public LocationManager locationManager;
    public String logTag = "FindRouteActivity :";
    /**
     * Stay 0.0 until the first location fix arrives in locationCallback, which overwrites both on
     * every fix.
     */
    public double currentLatitude = 0.0, currentLongitude = 0.0;
    public String spokenPlace;
    /**
     * Coordinates looked up from the first spoken phrase when a voice result returns.
     */
    public LatLng spokenLatLng;
    /* Progress dialog */
    public ProgressDialog routeProgressDialog;
    /**
     * pendingRequests is 0 while onRoutingSuccess may chain another leg and 1 once the last
     * visible leg is done, which makes it open the route list. It starts at 1, and the calculate
     * button sets it to 0 before starting leg 1.
     */
    public int gpsRequestCode = 100, pendingRequests = 1;
    /**
     * Any lines in this list are removed, and the list is replaced with an empty one, on every
     * successful route.
     */
    public List<RouteLine> routePolylines;
    /**
     * Volley queue created once in onCreate; the query-autocomplete request for each voice search
     * is added to it.
     */
    public RequestQueue requestQueue;
    public PlacesClient placesClient;
    /**
     * Built in initLocationUpdates together with fusedLocationClient. Callers test the client for
     * null before passing this request on.
     */
    public LocationRequest locationRequest;
    public TextView emptyLabel;
    // Ads
    public RelativeLayout adLayout;
    /**
     * Rebuilt on every showBannerAd call, carrying the non-personalised extra when that preference
     * is set.
     */
    public AdRequest adRequest;

    // Location
    public LocationClient fusedLocationClient;
    /**
     * Built in onCreate and rebuilt in initLocationUpdates. The lifecycle methods connect it on
     * start and resume and disconnect it on pause and stop.
     */
    public ApiClient apiClient;
    public String startTextValue,stop1TextValue,stop2TextValue;

    static {
        new LatLngBounds(new LatLng(21.2212418, 72.8059851), new LatLng(21.2212418, 72.8059851));
        // Created once when the class loads. onCreate and the calculate button only clear these
        // lists, so every instance of the activity shares the same list objects.
        startLegDistances = new ArrayList<>();
        startLegHours = new ArrayList<>();
        startLegMinutes = new ArrayList<>();
        stop1LegDistances = new ArrayList<>();
        stop1LegHours = new ArrayList<>();
        stop1LegMinutes = new ArrayList<>();
        stop2LegDistances = new ArrayList<>();
        stop2LegHours = new ArrayList<>();
        stop2LegMinutes = new ArrayList<>();
        stop3LegDistances = new ArrayList<>();
        stop3LegHours = new ArrayList<>();
        stop3LegMinutes = new ArrayList<>();
    }

    //handle UI changes
    @SuppressLint("HandlerLeak")
    public Handler uiHandler =new  Handler(){
        @Override
        public void handleMessage(Message msg) {

            if(msg.what==0){

                if(routes.size() > 0) {
                    emptyLabel.setVisibility(View.GONE);
                    predictionList.setVisibility(View.VISIBLE);
                    // A new adapter is created each time, so the list shows the current contents
                    // of routes and not an earlier search.
                    predictionAdapter = new PredictionsAdapter(FindRouteActivity.this, routes);
                    predictionList.setAdapter(predictionAdapter);

                }
                else
                {
                    emptyLabel.setVisibility(View.VISIBLE);
                }
                // loadingAnimation is null until the first voice dialog binds it, so it is checked
                // before use.
                if (loadingAnimation != null)
                {
                    loadingAnimation.setVisibility(View.GONE);
                }

            }else if(msg.what==99){

                emptyLabel.setVisibility(View.VISIBLE);
                if (loadingAnimation != null) {
                    loadingAnimation.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Receives one or more fixes per result. Each fix overwrites currentLatitude and
     * currentLongitude and schedules its own LocationFetchRunnable with that pair, so a batch of
     * three fixes schedules three runnables, and the fields end with the last fix. Any exception
     * from a fix is printed and the loop goes on to the next fix.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult){
            for (Location location : locationResult.getLocations()) {
                Log.i("MapsActivity", "Location: " + location.getLatitude() + " " + location.getLongitude());
try{
    currentLatitude = location.getLatitude(); //getting the Latitude
    currentLongitude = location.getLongitude(); //getting the Longitude

    final double latitude = currentLatitude;
    final double longitude = currentLongitude;

    try {


        // A Handler built without a looper posts to the looper of the thread running this
        // callback, and the runnable runs there 100 ms later.
        Handler handler =new Handler();
        //Do something after 100ms
        int interval=100;
        handler.postDelayed(new LocationFetchRunnable(FindRouteActivity.this,latitude,longitude),interval);


    }
    catch(Exception e){
        e.printStackTrace();
    }

}catch (Exception ex)
{
    ex.printStackTrace();
}
            }
        }
    };


    /**
     * Starts the system speech recognizer with a free-form language model. The transcript comes
     * back to onActivityResult under speechRequestCode, where pickerTarget, which each caller sets
     * just before this call, decides the dialog title.
     */
    public static void startVoiceRecognition(FindRouteActivity activity) {
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
        activity.startActivityForResult(speechIntent, activity.speechRequestCode);
    }

    @Override
    public void onRoutingFailure(RouteError e) {
        routeProgressDialog.dismiss();
        if(e != null) {
            ConsentHelper.showToast(this, "Error: " + e.message);
        }else {
            ConsentHelper.showToast(this, "Something went wrong, Try again!");

        }
    }

    @Override
    public void onRoutingStart() {
    }

    @Override
    public void onRoutingSuccess(ArrayList<RouteInfo> route, int shortestRouteIndex) {
        // The dialog of the leg just finished is dismissed first, because a chained leg shows a
        // new one from requestRoute.
        routeProgressDialog.dismiss();

        MapFactory.newLatLng(startLatLng);
        MapFactory.zoomTo(16.0F);

        // Any lines held from an earlier success are removed before the list restarts empty.
        if(routePolylines.size() > 0) {
            for (RouteLine poly : routePolylines) {
                poly.remove();
            }
        }

        routePolylines = new ArrayList<>();

        // Get routes
        if (routeMode == 1) {
            for (int i = 0; i < route.size(); i++) {
                // The unit is read from the radio buttons at the moment each result arrives, not
                // when the calculation started.
                if (milesRadio.isChecked())
                {
                    // distanceMeters/1000.0 keeps the fraction. Example: 1500 m gives 1.5. The
                    // result is then scaled to miles by 0.621371.
                    double distance = route.get(i).distanceMeters/1000.0;
                    routeDistance = (float) (distance * 0.621371);
                }
                else
                {
                    routeDistance = (float) (route.get(i).distanceMeters/1000.0);
                }
                // Seconds are truncated to whole minutes, then split into hours and minutes.
                // Example: 5430 s gives 90 min, so routeHours is 1 and routeMinutes is 30. For
                // 2700 s the result is 45 min, so hours are 0, minutes are 45, and the two later
                // branches are skipped.
                int duration = route.get(i).durationSeconds/60;
                // Each alternative gets its own hours and minutes.
                routeHours = duration/60;
                routeMinutes = duration%60;
                if (duration >= 60) {
                    routeHours = duration/60;
                    routeLeftoverMinutes = duration%60;
                }
                if (routeHours > 0) {
                    routeMinutes = routeLeftoverMinutes;
                }

                // %.02f rounds to two decimals in the default locale, so 1.5 becomes 1.50 and the
                // decimal separator follows the device settings.
                startLegDistances.add( String.format("%.02f", routeDistance) );
                startLegHours.add(String.valueOf(routeHours));
                startLegMinutes.add(String.valueOf(routeMinutes));
            }
        }

        else if (routeMode == 2) {
            // Leg from the destination to stop 1; the conversion is the same as for leg 1, and the
            // results go into the stop1 lists.
            for (int i = 0; i < route.size(); i++) {
                if (milesRadio.isChecked())
                {
                    double distance = route.get(i).distanceMeters/1000.0;
                    routeDistance = (float) (distance * 0.621371);
                }
                else
                {
                    routeDistance = (float) (route.get(i).distanceMeters/1000.0);
                }

                int duration = route.get(i).durationSeconds/60;
                routeHours = duration/60;
                routeMinutes = duration%60;
                if (duration >= 60) {
                    routeHours = duration/60;
                    routeLeftoverMinutes = duration%60;
                }
                if (routeHours > 0) {
                    routeMinutes = routeLeftoverMinutes;
                }

                stop1LegDistances.add( String.format("%.02f", routeDistance) );
                stop1LegHours.add(String.valueOf(routeHours));
                stop1LegMinutes.add(String.valueOf(routeMinutes));
            }

            // Without a second stop this is the final leg, so pendingRequests becomes 1 and the
            // check below opens the route list instead of chaining.
            if (secondStopLayout.getVisibility() == View.GONE)
            {
                pendingRequests = 1;
            }
        }

        else if (routeMode == 3) {
            // Leg from stop 1 to stop 2, stored in the stop2 lists.
            for (int i = 0; i < route.size(); i++) {
                if (milesRadio.isChecked())
                {
                    double distance = route.get(i).distanceMeters/1000.0;
                    routeDistance = (float) (distance * 0.621371);
                }
                else
                {
                    routeDistance = (float) (route.get(i).distanceMeters/1000.0);
                }
                int duration = route.get(i).durationSeconds/60;
                routeHours = duration/60;
                routeMinutes = duration%60;
                if (duration >= 60) {
                    routeHours = duration/60;
                    routeLeftoverMinutes = duration%60;
                }
                if (routeHours > 0) {
                    routeMinutes = routeLeftoverMinutes;
                }

                stop2LegDistances.add( String.format("%.02f", routeDistance) );
                stop2LegHours.add(String.valueOf(routeHours));
                stop2LegMinutes.add(String.valueOf(routeMinutes));

            }
            // Without a third stop this leg ends the trip, so chaining stops here.
            if (thirdStopLayout.getVisibility() == View.GONE)
            {
                pendingRequests = 1;
            }
        }

        else if (routeMode == 4) {
            // Leg from stop 2 to stop 3. It is always the last leg, so pendingRequests is set to 1
            // whatever the rows show.
            for (int i = 0; i < route.size(); i++) {
                if (milesRadio.isChecked())
                {
                    double distance = route.get(i).distanceMeters/1000.0;
                    routeDistance = (float) (distance * 0.621371);
                }
                else
                {
                    routeDistance = (float) (route.get(i).distanceMeters/1000.0);
                }
                int duration = route.get(i).durationSeconds/60;
                routeHours = duration/60;
                routeMinutes = duration%60;
                if (duration >= 60) {
                    routeHours = duration/60;
                    routeLeftoverMinutes = duration%60;
                }
                if (routeHours > 0) {
                    routeMinutes = routeLeftoverMinutes;
                }

                stop3LegDistances.add( String.format("%.02f", routeDistance) );
                stop3LegHours.add(String.valueOf(routeHours));
                stop3LegMinutes.add(String.valueOf(routeMinutes));

            }

            pendingRequests = 1;
        }

        // pendingRequests of 0 means more legs may follow. If no stop row is visible, the single
        // start-to-destination leg was the whole trip and the list opens.
        if (pendingRequests == 0) {
            if (firstStopLayout.getVisibility() == View.GONE) {
                openRouteList();
            }

            else {
                // The checks run from the third row down to the first, so the routeMode set in one
                // block cannot match a later block in the same pass, and each success starts at
                // most one new leg. Example: after leg 1, only the first-stop block matches and
                // sets mode 2, because the blocks testing modes 3 and 2 were already passed.
                if (thirdStopLayout.getVisibility() == View.VISIBLE) {
                    if (routeMode == 3) {
                        if (routeMode == 3) {
                            routeMode = 4;
                            routeHours = 0;
                            routeLeftoverMinutes = 0;
                            routeDistance = 0;
                            routeMinutes = 0;
                            pendingRequests = 0;
                            // requestRoute shows a new progress dialog and executes the next leg,
                            // whose result comes back into this method.
                            requestRoute();
                        } else
                        {
                            pendingRequests = 1;
                        }
                    }
                }

                if (secondStopLayout.getVisibility() == View.VISIBLE) {
                    if (routeMode == 2) {
                        if (routeMode == 2) {
                            routeMode = 3;
                            routeHours = 0;
                            routeLeftoverMinutes = 0;
                            routeDistance = 0;
                            routeMinutes = 0;
                            pendingRequests = 0;
                            // Same step for the leg from stop 1 to stop 2; the first-stop block
                            // below no longer matches, because routeMode is now 3.
                            requestRoute();
                        } else {
                            pendingRequests = 1;
                        }
                    }
                }

                if (firstStopLayout.getVisibility() == View.VISIBLE) {
                    if (routeMode == 1) {
                        if (routeMode == 1) {
                            routeMode = 2;
                            routeHours = 0;
                            routeLeftoverMinutes = 0;
                            routeDistance = 0;
                            routeMinutes = 0;
                            pendingRequests = 0;
                            // Starts the leg from the destination to stop 1.
                            requestRoute();
                        } else {
                            pendingRequests = 1;
                        }
                    }
                }
            }
        }

        else {
            // Reached when pendingRequests was set to 1 above for the final visible leg.
            openRouteList();
        }
    }

    @Override
    public void onRoutingCancelled() {
        Log.i("MapDistanceActivity", "Routing was cancelled.");
    }


    /**
     * The remove-ads preference or a missing network hides the ad container. An EEA user without
     * stored consent is shown the consent form instead of an ad, and every other user gets
     * showBannerAd. Called from onResume, so the decision is made again on each return to the
     * screen.
     */
    public final void loadAds() {
        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (ConsentHelper.isNetworkAvailable(this)) {
                if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
                    if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        showBannerAd();
                    } else {
                        ConsentHelper.showConsentForm(this, this);
                    }
                } else {
                    showBannerAd();
                }
            } else {
                hideAdBanner();
            }
        } else {
            hideAdBanner();
        }
    }

    /**
     * Runs only when the store-users preference is true; otherwise the container is hidden. The ad
     * width is measured in dp, from the configuration on Android 11 (R) and later or from display
     * metrics before that, and an anchored adaptive banner size is requested for that width in the
     * current orientation.
     */
    public final void showBannerAd() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            Bundle extras;
            if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                extras = new Bundle();
                // The npa extra asks AdMob for non-personalised ads.
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }

            adLayout = findViewById(R.id.ad_layout);
            adLayout.setVisibility(View.VISIBLE);

            AdView adView = new AdView(this);

            AdSize adSize;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Use the screen width in dp.
                Configuration configuration = getResources().getConfiguration();
                float adWidth = configuration.screenWidthDp;

                // Get adaptive ad size.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);
            } else {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Dividing pixels by density gives dp. Example: 1080 px at density 2.75 gives
                // 392.7, which is truncated to 392.
                int adWidth = (int) (widthPixels / density);

                // Get adaptive ad size.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            }

            adView.setAdSize(adSize);
            adView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);
            adView.loadAd(adRequest);
            // Earlier ad views are removed first, so repeated resumes leave a single banner in the
            // container.
            adLayout.removeAllViews();
            adLayout.addView(adView);

        } else {
            hideAdBanner();
        }
    }

    @Override
    public void onConnectionFailed( ConnectionResult connectionResult) {
        if (apiClient != null) {
            apiClient.connect();
        }
    }


    /**
     * Creates a fresh LocationClient and ApiClient and prepares a high-accuracy request every 30
     * seconds. Updates into locationCallback start only if fine or coarse location permission is
     * already granted; without either, nothing is requested and no prompt is shown here. Called
     * from onCreate when GPS is on, and from onActivityResult when GPS is on after a
     * gpsRequestCode result.
     */
    public final void initLocationUpdates() {
        // Initialize the fused location client
        Context context = getApplicationContext();
        fusedLocationClient = new LocationClient(context);

        ApiClient.Builder apiBuilder = new ApiClient.Builder(this);
        apiBuilder.addConnectionCallbacks(this);
        apiBuilder.addOnConnectionFailedListener(this);
        apiBuilder.addApi(LocationServicesApi.api);

        // The client built before (in onCreate or by an earlier call) is disconnected, not orphaned.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        // The new client is not connected here; onStart and onResume, which follow in the
        // lifecycle, connect it.
        apiClient = apiBuilder.build();
        // Create a location request
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30000); // 30 seconds
        // With the fastest interval equal to the interval, fixes are not delivered more often than
        // every 30 seconds, even when other apps request faster updates.
        locationRequest.setFastestInterval(30000); // 30 seconds

        // Check if location permission is granted
        if (PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted, request location updates
            fusedLocationClient.requestLocationUpdates(locationRequest,locationCallback, null /* Looper */);
        }
    }

    /**
     * Looks the container up each time, because it can be hidden before any banner has been shown
     * and bound the field.
     */
    public final void hideAdBanner() {
        adLayout = findViewById(R.id.ad_layout);

        adLayout.setVisibility(View.GONE);
    }


    /**
     * Starts RouteListActivity without extras; the results computed here are held only in this
     * class's static fields and lists.
     */
    public final void openRouteList() {
        Intent intent = new Intent(FindRouteActivity.this, RouteListActivity.class);
        startActivity(intent);
    }

    /**
     * Builds two Location objects whose provider names are only labels, and returns
     * Location.distanceTo, the distance in metres on the WGS84 ellipsoid, widened from float to
     * double.
     */
    public double calculateDistanceMeters(LatLng firstPoint, LatLng secondPoint) {
    	Location firstLocation = new Location("A");
        firstLocation.setLatitude(firstPoint.latitude);
        firstLocation.setLongitude(firstPoint.longitude);

        Location secondLocation = new Location("B");
        secondLocation.setLatitude(secondPoint.latitude);
        secondLocation.setLongitude(secondPoint.longitude);

        return firstLocation.distanceTo(secondLocation);
    }

    /**
     * Airline mode needs the start, the destination and each visible stop's point. A missing one
     * gets the toast requestRoute gives for it.
     */
    public boolean airlinePointMissing() {
        // Each missing endpoint gets its own toast before returning, so two toasts can show; stops
        // are checked only once both endpoints exist.
        if (startLatLng == null || destinationLatLng == null) {
            if (startLatLng == null) {
                ConsentHelper.showToast(this, startText.getText().length() > 0 ? "Choose Starting Location from Place Picker!" : "Please choose starting point!");
            }
            if (destinationLatLng == null) {
                ConsentHelper.showToast(this, destinationText.getText().length() > 0 ? "Choose Destination Location from Place Picker!" : "Please choose destination!");
            }
            return true;
        }
        LinearLayout[] rows = {firstStopLayout, secondStopLayout, thirdStopLayout};
        LatLng[] points = {stop1LatLng, stop2LatLng, stop3LatLng};
        TextView[] texts = {stop1Text, stop2Text, stop3Text};
        String[] names = {"first", "second", "third"};
        // Stops are checked in row order, and the first visible row without a point ends the scan.
        // Example: with row 2 visible, stop2LatLng null and the text Mall shown, the toast asks to
        // choose the Stop 2 location from the picker.
        for (int i = 0; i < rows.length; i++) {
            if (rows[i].getVisibility() == View.VISIBLE && points[i] == null) {
                ConsentHelper.showToast(this, texts[i].getText().length() > 0 ? "Choose Stop " + (i + 1) + " Location from Place Picker!" : "Please choose " + names[i] + " stop!");
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one RouteTask for the leg named by routeMode, with two waypoints in travel order and
     * the travel mode taken from the checked radio button, after showing an indeterminate progress
     * dialog. Transit never asks for alternatives. Walking asks for them on legs 1 and 2 only, and
     * driving asks on every leg. If a needed point is null, a toast replaces the request, and
     * because no callback will follow, the leg chain stops there.
     */
    public void requestRoute() {
        // Without a network, a toast is shown and no leg is requested.
        if((ConsentHelper.isNetworkAvailable(FindRouteActivity.this))) {
            RoutingBase.TravelMode walking = RoutingBase.TravelMode.WALKING;
            RoutingBase.TravelMode driving = RoutingBase.TravelMode.DRIVING;
            RoutingBase.TravelMode transit = RoutingBase.TravelMode.TRANSIT;

            if (routeMode == 1) {
                if (startLatLng != null && destinationLatLng != null) {
                    if(transitRadio.isChecked()){

                        routeProgressDialog= ProgressDialog.show(FindRouteActivity.this,"Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = transit;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = false;
                        LatLng[] waypoints = {startLatLng, destinationLatLng};
                        // The builder's waypoint list is cleared before the two points are added,
                        // so the request carries exactly this leg's start and end.
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();
                    }else if (walkingRadio.isChecked()) {

                        routeProgressDialog= ProgressDialog.show(FindRouteActivity.this,"Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = walking;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = true;
                        LatLng[] waypoints = {startLatLng, destinationLatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();

                    }
                    else if(drivingRadio.isChecked()){

                        routeProgressDialog= ProgressDialog.show(FindRouteActivity.this,"Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = driving;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = true;
                        LatLng[] waypoints = {startLatLng, destinationLatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();


                    }

                }
                else
                {
                    // The two endpoints are checked separately, so both toasts can appear. Text
                    // without a point means a name is shown for which no place coordinates were
                    // picked.
                    if (startLatLng == null)
                    {
                        if (startText.getText().length() > 0)
                        {
                            ConsentHelper.showToast(this, "Choose Starting Location from Place Picker!");
                        }
                        else {
                            ConsentHelper.showToast(this, "Please choose starting point!");

                        }
                    }

                    if (destinationLatLng == null)
                    {
                        if (destinationText.getText().length() > 0)
                        {
                            ConsentHelper.showToast(this, "Choose Destination Location from Place Picker!");
                        }
                        else {
                            ConsentHelper.showToast(this, "Please choose destination!");
                        }
                    }
                }
            }

            else if (routeMode == 2) {
                // Leg 2 runs from the destination to stop 1.
                if (stop1LatLng != null && destinationLatLng != null) {
                    if(transitRadio.isChecked()) {
                        routeProgressDialog = ProgressDialog.show(FindRouteActivity.this, "Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = transit;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = false;
                        LatLng[] waypoints = {destinationLatLng, stop1LatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();
                    }
                    else if(walkingRadio.isChecked()){

                        routeProgressDialog= ProgressDialog.show(FindRouteActivity.this,"Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = walking;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = true;
                        LatLng[] waypoints = { destinationLatLng, stop1LatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();


                    }
                    else if(drivingRadio.isChecked()){

                        routeProgressDialog= ProgressDialog.show(FindRouteActivity.this,"Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = driving;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = true;
                        LatLng[] waypoints = {destinationLatLng, stop1LatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();


                    }

                }
                else {
                    // This mode is set only in onRoutingSuccess after leg 1, which needed
                    // destinationLatLng, so only the stop gets a toast here.
                    if (stop1LatLng == null) {
                        if (stop1Text.getText().length() > 0) {
                            ConsentHelper.showToast(this, "Choose Stop 1 Location from Place Picker!");
                        } else {
                            ConsentHelper.showToast(this, "Please choose first stop!");
                        }
                    }
                }
            }

            else if (routeMode == 3) {
                // Leg 3 runs from stop 1 to stop 2; here walking does not ask for alternatives.
                if (stop2LatLng != null && stop1LatLng != null) {
                    if (transitRadio.isChecked()) {

                        routeProgressDialog = ProgressDialog.show(this, "Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = transit;
                        builder.listener = this;
                        builder.alternatives = false;
                        LatLng[] waypoints = {stop1LatLng, stop2LatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();

                    }
                    else if(walkingRadio.isChecked()){

                        routeProgressDialog= ProgressDialog.show(FindRouteActivity.this,"Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = walking;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = false;
                        LatLng[] waypoints = {stop1LatLng, stop2LatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();

                    }
                    else if(drivingRadio.isChecked()){

                        routeProgressDialog= ProgressDialog.show(FindRouteActivity.this,"Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = driving;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = true;
                        LatLng[] waypoints = {stop1LatLng, stop2LatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();


                    }

                }
                else {
                    if (stop2LatLng == null) {
                        if (stop2Text.getText().length() > 0) {
                            ConsentHelper.showToast(this, "Choose Stop 2 Location from Place Picker!");
                        } else {
                            ConsentHelper.showToast(this, "Please choose second stop!");
                        }
                    }
                }
            }

            else if (routeMode == 4) {
                // Leg 4 runs from stop 2 to stop 3, the last leg possible.
                if (stop3LatLng != null && stop2LatLng != null) {
                    if(transitRadio.isChecked()) {

                        routeProgressDialog = ProgressDialog.show(FindRouteActivity.this, "Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = transit;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = false;
                        LatLng[] waypoints = {stop2LatLng, stop3LatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();

                    }
                    else if(walkingRadio.isChecked()){

                        routeProgressDialog= ProgressDialog.show(FindRouteActivity.this,"Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = walking;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = false;
                        LatLng[] waypoints = {stop2LatLng, stop3LatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();

                    }
                    else if(drivingRadio.isChecked()){

                        routeProgressDialog= ProgressDialog.show(FindRouteActivity.this,"Please wait.",
                                "Fetching route information.", true);

                        RouteTask.Builder builder = new RouteTask.Builder();
                        builder.apiKey = ApiKeyLoader.apiKey.trim();
                        builder.travelMode = driving;
                        builder.listener = FindRouteActivity.this;
                        builder.alternatives = true;
                        LatLng[] waypoints = {stop2LatLng, stop3LatLng};
                        builder.waypoints.clear();
                        java.util.Collections.addAll(builder.waypoints, waypoints);
                        RouteTask routeTask = builder.build();
                        routeTask.execute();


                    }

                }
                else {
                    if (stop3LatLng == null) {
                        if (stop3Text.getText().length() > 0) {
                            ConsentHelper.showToast(this, "Choose Stop 3 Location from Place Picker!");
                        } else {
                            ConsentHelper.showToast(this, "Please choose third stop!");
                        }
                    }
                }
            }

        }
        else
        {
            ConsentHelper.showToast(FindRouteActivity.this, "No internet connectivity!");
        }
    }

    /**
     * Results are matched by requestCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // GPS result
        if (requestCode == gpsRequestCode && resultCode == RESULT_OK) {
            try
            {
                Log.e("GPS Activity Result :: ","GPS Activity Result Call...");
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Location updates start only if GPS is actually on after returning; otherwise
                // nothing is requested.
                if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER))
                {
                    // Initialize location updates
                    initLocationUpdates();

                }


            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        // A voice result opens the prediction dialog. The first transcript is geocoded into
        // spokenLatLng and sent as input to the query-autocomplete endpoint, and the Volley
        // listeners built with this activity handle the response or the error.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK) {
            spokenResults.clear();
            // The intent's list replaces the cleared one; its first entry is the recognizer's best
            // match and the only one used.
            spokenResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            spokenPlace = spokenResults.get(0);
            spokenLatLng = AppHelper.getLatLngFromAddress(this, spokenPlace.trim());
            final Dialog dialog = new Dialog(FindRouteActivity.this, R.style.TransparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_predictions);
            TextView title;
            // These fields now point at this dialog's views, which uiHandler updates when the
            // predictions arrive.
            loadingAnimation =  dialog.findViewById(R.id.animation_view);
            loadingAnimation.setVisibility(View.GONE);

            predictionList = (ListView) dialog.findViewById(R.id.dialog_predictions_prediction_list);
            Button cancelButton = (Button) dialog.findViewById(R.id.dialog_predictions_btn_cancel);
             title = (TextView) dialog.findViewById(R.id.dialog_predictions_txt_header);
             emptyLabel = (TextView) dialog.findViewById(R.id.dialog_predictions_lbl_empty);

            cancelButton.setText("Cancel");
            String titleText = "";

            // The title follows the slot that was tapped before recognition started.
            if (pickerTarget.equalsIgnoreCase(sourcePlaceKey)) {
                titleText = "Source Place Predictions";
            }
            else if (pickerTarget.equalsIgnoreCase(destinationPlaceKey))  {
                titleText = "Destination Place Predictions";
            }
            else if (pickerTarget.equalsIgnoreCase(stop1PlaceKey)) {
                titleText = "Stop 1 Predictions";
            }
            else if (pickerTarget.equalsIgnoreCase(stop2PlaceKey)) {
                titleText = "Stop 2 Predictions";
            }
            else if (pickerTarget.equalsIgnoreCase(stop3PlaceKey)) {
                titleText = "Stop 3 Predictions";
            }

            title.setText(titleText);

            // The animation is hidden while the dialog is built and shown again just before the
            // request is sent; uiHandler hides it once the response is handled.
            if (loadingAnimation != null) {
                loadingAnimation.setVisibility(View.VISIBLE);
            }

            // Uri.encode escapes the spoken phrase, so spaces and symbols keep the query string
            // valid. Example: city mall becomes city%20mall.
            String url = ApiKeyLoader.serviceUrl + "/maps/api/place/queryautocomplete/json?" +
                    "input=" + Uri.encode(spokenPlace) + "&key=" + ApiKeyLoader.apiKey.trim();

            MapDistanceRequest request = new MapDistanceRequest(this, Request.Method.GET, url,
                    new PredictionResponseListener(this),
                    new DistanceErrorListener(this));

            requestQueue.add(request);

            // Item clicks and the cancel button are handled by separate listener classes that
            // receive this activity and the dialog.
            predictionList.setOnItemClickListener(new PredictionItemClickListener(this, dialog));
            cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));
          dialog.show();
        }

        // On success, the place name fills the slot text, and the coordinates go into both the
        // point field and its static copy. On RESULT_ERROR only the status is logged and the slot
        // keeps its old value, and a cancelled pick changes nothing.
        if (requestCode == startPlaceRequestCode) {
            if (resultCode == RESULT_OK) {
                // Get place information from the intent
               Place place = Autocomplete.getPlaceFromIntent(data);

                // Log the name and id of the place
                Log.e(logTag, "Place: " + place.getName() + ", " + place.getId());

                String text = place.getName();
                startText.setText(text);
                if (isRestoringState != 1 && startLatLng != null) {
                    startLatLng = null;
                }
                savedStartLatLng = startLatLng = place.getLatLng();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(logTag, status.getStatusMessage());
            }
        }
        // The destination and the three stops follow the same steps, each with its own text view,
        // point field and static copy.
        if (requestCode == destinationPlaceRequestCode) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.e(logTag, "Place: " + place.getName() + ", " + place.getId());

                String text= place.getName();
                destinationText.setText(text);

                if (isRestoringState != 1 && destinationLatLng!= null) {
                    destinationLatLng= null;
                }
                savedDestinationLatLng = destinationLatLng = place.getLatLng();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(logTag, status.getStatusMessage());
            }
        }
        if (requestCode == stop1PlaceRequestCode) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.e(logTag, "Place: " + place.getName() + ", " + place.getId());

                String text= place.getName();
                stop1Text.setText(text);
                if (isRestoringState != 1 && stop1LatLng != null) {
                    stop1LatLng = null;
                }
                savedStop1LatLng = stop1LatLng = place.getLatLng();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(logTag, status.getStatusMessage());
            }
        }
        if (requestCode == stop2PlaceRequestCode) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.e(logTag, "Place: " + place.getName() + ", " + place.getId());

                String text= place.getName();
                stop2Text.setText(text);
                if (isRestoringState != 1 && stop2LatLng != null) {
                    stop2LatLng = null;
                }
                savedStop2LatLng = stop2LatLng = place.getLatLng();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(logTag, status.getStatusMessage());
            }
        }
        if (requestCode == stop3PlaceRequestCode) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.e(logTag, "Place: " + place.getName() + ", " + place.getId());

                String text= place.getName();
                stop3Text.setText(text);
                if (isRestoringState != 1 && stop3LatLng != null) {
                    stop3LatLng = null;
                }
                savedStop3LatLng = stop3LatLng = place.getLatLng();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(logTag, status.getStatusMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {


        if((SavedRouteState.savedRouteFlag == 1) || (FavouriteState.favouriteFlag == 1)){
            if(SavedRouteState.savedRouteFlag == 1) {
                if (HistoryActivity.activity != null) {
                    HistoryActivity.activity.finish();
                }
                Intent intent = new Intent(FindRouteActivity.this, HistoryActivity.class);
                startActivity(intent);
                SavedRouteState.savedRouteFlag = 0;
            }

            if(FavouriteState.favouriteFlag == 1){
                if (FavouriteListActivity.activity != null) {
                    FavouriteListActivity.activity.finish();
                }
                Intent intent = new Intent(FindRouteActivity.this, FavouriteListActivity.class);
                startActivity(intent);
                FavouriteState.favouriteFlag = 0;
            }
            finish();
        }else {
            finish();
        }
    }

    @Override
    public  void  onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_root);
        requestQueue = Volley.newRequestQueue(FindRouteActivity.this);

        // The key is loaded only while it is still empty, so later instances reuse the value
        // already in ApiKeyLoader.
        if (ApiKeyLoader.apiKey.length() == 0 || ApiKeyLoader.apiKey.equals("") || ApiKeyLoader.apiKey == null)
        {
            ApiKeyLoader apiKeyLoader = new ApiKeyLoader(this);
            apiKeyLoader.load();
        }

        // Initialisation errors are logged. Places.createClient below needs Places to be
        // initialised.
        try {
            // Places is initialised once per process; later creations of this activity skip it.
            if (! Places.isInitialized()) {
                Places.initialize(getApplicationContext(), ApiKeyLoader.apiKey);
            }
        }
        catch (Exception ex) {
            Log.e(logTag, "Places could not be initialised", ex);
        }

        this.getSupportActionBar().hide();
        // Starts as an empty list, so the first onRoutingSuccess can read its size.
        routePolylines = new ArrayList<>();

        // Create a new Places client instance.
        placesClient = Places.createClient(this);

        ApiClient.Builder builder = new ApiClient.Builder(this);
        builder.addApi(LocationServicesApi.api);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        apiClient = builder.build();
        MapInitializer.initialize(this);
        apiClient.connect();

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, no location updates start here. A dialog offers to enable it, and the
        // gpsRequestCode branch of onActivityResult starts the updates if GPS is on afterwards.
        if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            final Dialog dialog = new Dialog(FindRouteActivity.this, R.style.TransparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);

            Button openButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
            Button cancelButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
            TextView title = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
            TextView message = (TextView)dialog.findViewById(R.id.dialog_conform_txt_message);
            openButton.setText("Enable");
            cancelButton.setText("Cancel");

            title.setText("GPS Enable");
            message.setText("Your GPS seems to be disabled, do you want to enable it?");

            openButton.setOnClickListener(new GpsEnableListener(this,dialog));
            cancelButton.setOnClickListener(new DismissDialogListener(this,dialog));
            dialog.show();
        }
        else {
            initLocationUpdates();
        }

        // The static lists can still hold an earlier instance's results, so they are emptied
        // before this screen computes anything.
        startLegDistances.clear();
        startLegHours.clear();
        startLegMinutes.clear();

        stop1LegDistances.clear();
        stop1LegHours.clear();
        stop1LegMinutes.clear();

        stop2LegDistances.clear();
        stop2LegHours.clear();
        stop2LegMinutes.clear();

        stop3LegDistances.clear();
        stop3LegHours.clear();
        stop3LegMinutes.clear();

        markStartButton = (ImageView) findViewById(R.id.markst);
        deleteStop1Button = (ImageView) findViewById(R.id.deletestop1);
        deleteStop2Button = (ImageView) findViewById(R.id.deletestop2);
        deleteStop3Button = (ImageView) findViewById(R.id.deletestop3);

        backButtonLayout=(RelativeLayout) findViewById(R.id.backbtnrel);
        firstStopLayout = (LinearLayout) findViewById(R.id.aaddnewrel);
        secondStopLayout = (LinearLayout) findViewById(R.id.aaddnewre2);
        thirdStopLayout = (LinearLayout) findViewById(R.id.aaddnewre3);
        addStopButton = (ImageView) findViewById(R.id.addstop);

        mapNavigationButton = (Button)findViewById(R.id.mapnevigationbtn);

        startText = (TextView) findViewById(R.id.route_txt_start);
        destinationText = (TextView) findViewById(R.id.route_txt_destination);
        stop1Text = (TextView) findViewById(R.id.route_txt_next_stop_1);

        stop2Text = (TextView) findViewById(R.id.route_txt_next_stop_2);
        stop3Text = (TextView) findViewById(R.id.route_txt_next_stop_3);

        calculateButton = (Button)findViewById(R.id.calculate);
        airlineDistanceText = (TextView) findViewById(R.id.Airdtxt);
        kmRadio = (RadioButton) findViewById(R.id.kmradio);
        milesRadio = (RadioButton) findViewById(R.id.milesradio);
        walkingRadio = (RadioButton) findViewById(R.id.walking);
        drivingRadio = (RadioButton) findViewById(R.id.driving);
        transitRadio = (RadioButton) findViewById(R.id.Transit);
        airlineRadio = (RadioButton) findViewById(R.id.airline);
        airlineCard = (CardView) findViewById(R.id.airlinerel);
        routeCard = (CardView) findViewById(R.id.cardview1);
        // Both result cards start hidden, and each calculation hides them again.
        airlineCard.setVisibility(View.GONE);

        routeCard.setVisibility(View.GONE);

        // Tapping a slot records which slot is being filled and starts voice input; the matching
        // place arrives later through the prediction dialog.
        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pickerTarget = sourcePlaceKey;
                startVoiceRecognition(FindRouteActivity.this);
            }
        });

        destinationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerTarget = destinationPlaceKey;
                startVoiceRecognition(FindRouteActivity.this);
            }
        });

        stop1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerTarget = stop1PlaceKey;

                startVoiceRecognition(FindRouteActivity.this);
            }
        });

        stop2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerTarget = stop2PlaceKey;

                startVoiceRecognition(FindRouteActivity.this);

            }
        });

        stop3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerTarget = stop3PlaceKey;

                startVoiceRecognition(FindRouteActivity.this);

            }
        });

        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike onBackPressed, this only resets both flags and finishes, without
                // reopening the history or favourites screen.
                if((SavedRouteState.savedRouteFlag == 1) || (FavouriteState.favouriteFlag == 1)){
                    SavedRouteState.savedRouteFlag = 0;
                    FavouriteState.favouriteFlag = 0;
                    finish();

                }
                else{
                    finish();
                }


            }
        });

        // Asks for fresh location updates, each fix passing through locationCallback; nothing
        // happens if initLocationUpdates never ran.
        markStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fusedLocationClient != null)
                {
                    fusedLocationClient.requestLocationUpdates(locationRequest,locationCallback, null);
                }
            }
        });

        // Deleting stop 1 shifts the later stops up one row and hides the last visible row, so the
        // visible rows stay contiguous from the first. Example with A, B and C in rows 1 to 3:
        // afterwards rows 1 and 2 hold B and C, and row 3 is hidden and cleared. Points, static
        // copies and texts move together.
        deleteStop1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firstStopLayout.getVisibility() == View.VISIBLE && secondStopLayout.getVisibility() == View.VISIBLE && thirdStopLayout.getVisibility() == View.VISIBLE) {
                    thirdStopLayout.setVisibility(View.GONE);
                    stop1LatLng = stop2LatLng;
                    stop2LatLng = stop3LatLng;
                    savedStop1LatLng = savedStop2LatLng;
                    savedStop2LatLng = savedStop3LatLng;
                    // isRestoringState is 1 while the texts are copied, marking these setText
                    // calls as internal.
                    isRestoringState = 1;
                    stop1Text.setText(stop2Text.getText().toString());
                    stop2Text.setText(stop3Text.getText().toString());
                    stop3Text.setText("");
                    savedStop3LatLng = null;
                    stop3LatLng = null;
                    isRestoringState = 0;
                }
                else if (firstStopLayout.getVisibility() == View.VISIBLE && secondStopLayout.getVisibility() == View.VISIBLE && thirdStopLayout.getVisibility() == View.GONE) {
                    secondStopLayout.setVisibility(View.GONE);
                    stop1LatLng = stop2LatLng;
                    savedStop1LatLng = savedStop2LatLng;
                    isRestoringState = 1;
                    stop1Text.setText(stop2Text.getText().toString());
                    stop2Text.setText("");
                    stop2LatLng = null;
                    savedStop2LatLng = null;
                    isRestoringState = 0;
                }
                else if (firstStopLayout.getVisibility() == View.VISIBLE && secondStopLayout.getVisibility() == View.GONE && thirdStopLayout.getVisibility() == View.GONE) {
                    firstStopLayout.setVisibility(View.GONE);
                    stop1Text.setText("");
                    stop1LatLng = null;
                    savedStop1LatLng = null;
                }
            }
        });

        // With three rows shown, stop 3 moves up into row 2 and row 3 is hidden. With two rows,
        // row 2 is hidden and cleared. With only row 1 visible, stop 1 is cleared instead.
        deleteStop2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firstStopLayout.getVisibility() == View.VISIBLE && secondStopLayout.getVisibility() == View.VISIBLE && thirdStopLayout.getVisibility() == View.VISIBLE) {
                    thirdStopLayout.setVisibility(View.GONE);
                    stop2LatLng = stop3LatLng;
                    savedStop2LatLng = savedStop3LatLng;
                    isRestoringState = 1;
                    stop2Text.setText(stop3Text.getText().toString());
                    stop3Text.setText("");
                    stop3LatLng = null;
                    savedStop3LatLng = null;
                    isRestoringState = 0;
                }
                else if (firstStopLayout.getVisibility() == View.VISIBLE && secondStopLayout.getVisibility() == View.VISIBLE && thirdStopLayout.getVisibility() == View.GONE) {
                    secondStopLayout.setVisibility(View.GONE);
                    stop2Text.setText("");
                    stop2LatLng = null;
                    savedStop2LatLng = null;
                }
                else if (firstStopLayout.getVisibility() == View.VISIBLE && secondStopLayout.getVisibility() == View.GONE && thirdStopLayout.getVisibility() == View.GONE) {
                    firstStopLayout.setVisibility(View.GONE);
                    stop1Text.setText("");
                    stop1LatLng = null;
                    savedStop1LatLng = null;
                }
            }
        });

        // Acts only when all three rows are visible; stop 3 is never shifted into, so clearing it
        // is enough.
        deleteStop3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firstStopLayout.getVisibility() == View.VISIBLE && secondStopLayout.getVisibility() == View.VISIBLE && thirdStopLayout.getVisibility() == View.VISIBLE) {
                    thirdStopLayout.setVisibility(View.GONE);
                    stop3Text.setText("");
                    savedStop3LatLng = null;
                    stop3LatLng = null;
                }
            }
        });

        // Reveals one more stop row per click. The checks run from the third row to the first, so
        // a row shown by one check cannot satisfy an earlier check in the same click. Example:
        // with no stops, only the last check fires and row 1 appears; the next click shows row 2,
        // and the one after that shows row 3. With all three visible, a click changes nothing.
        addStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondStopLayout.getVisibility() == View.VISIBLE && firstStopLayout.getVisibility() == View.VISIBLE)
                {
                    thirdStopLayout.setVisibility(View.VISIBLE);
                    stop3Text.requestFocus();
                }

                if (firstStopLayout.getVisibility() == View.VISIBLE)
                {
                    secondStopLayout.setVisibility(View.VISIBLE);
                    stop2Text.requestFocus();
                }

                if (firstStopLayout.getVisibility() == View.GONE)
                {
                    firstStopLayout.setVisibility(View.VISIBLE);
                    stop1Text.requestFocus();
                }
            }
        });

        // Opens the airline map screen without extras.
        mapNavigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FindRouteActivity.this, AirLineMapActivity.class);
                startActivity(intent);
            }
        });

        // Each press starts from zero. The scratch values are reset, pendingRequests goes to 0 so
        // legs may chain, and all twelve leg lists are emptied so an earlier press's results do
        // not mix in. Road modes then start leg 1 through requestRoute, while airline mode
        // computes every leg locally.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                routeHours = 0;
                routeLeftoverMinutes = 0;
                routeDistance = 0;
                routeMinutes = 0;
                pendingRequests = 0;

                startLegDistances.clear();
                startLegHours.clear();
                startLegMinutes.clear();

                stop1LegDistances.clear();
                stop1LegHours.clear();
                stop1LegMinutes.clear();

                stop2LegDistances.clear();
                stop2LegHours.clear();
                stop2LegMinutes.clear();

                stop3LegDistances.clear();
                stop3LegHours.clear();
                stop3LegMinutes.clear();

                if(walkingRadio.isChecked()){
                    //For execute the route
                    routeMode = 1;
                    routeCard.setVisibility(View.GONE);
                    airlineCard.setVisibility(View.GONE);
                    requestRoute();


                    //For save route

                    savedStartText = startText.getText().toString();
                    savedDestinationText = destinationText.getText().toString();
                    // The destination and the first two stops are copied into both a Text field
                    // and a Label field; airline mode writes only the Text fields.
                    savedDestinationLabel = destinationText.getText().toString();
                    savedStop1Text = stop1Text.getText().toString();
                    savedStop1Label = stop1Text.getText().toString();
                    savedStop2Text = stop2Text.getText().toString();
                    savedStop2Label = stop2Text.getText().toString();
                    savedStop3Text = stop3Text.getText().toString();

                }else if (drivingRadio.isChecked()){

                    // In driving mode, any exception from starting the request or reading the
                    // texts becomes a generic toast.
                    try {
                        //For execute the route
                        routeMode = 1;
                        routeCard.setVisibility(View.GONE);
                        airlineCard.setVisibility(View.GONE);
                        requestRoute();

                        //For save route

                        savedStartText = startText.getText().toString();
                        savedDestinationText = destinationText.getText().toString();
                        savedDestinationLabel = destinationText.getText().toString();
                        savedStop1Text = stop1Text.getText().toString();
                        savedStop1Label = stop1Text.getText().toString();
                        savedStop2Text = stop2Text.getText().toString();
                        savedStop2Label = stop2Text.getText().toString();
                        savedStop3Text = stop3Text.getText().toString();

                    }
                    catch (Exception ex){
                        ConsentHelper.showToast(FindRouteActivity.this, "Something went wrong, Try again!");
                    }

                }else if (transitRadio.isChecked()){

                    //For execute the route
                    routeMode = 1;
                    routeCard.setVisibility(View.GONE);
                    airlineCard.setVisibility(View.GONE);
                    requestRoute();

                    //For save route
                    savedStartText = startText.getText().toString();
                    savedDestinationText = destinationText.getText().toString();
                    savedDestinationLabel = destinationText.getText().toString();
                    savedStop1Text = stop1Text.getText().toString();
                    savedStop1Label = stop1Text.getText().toString();
                    savedStop2Text = stop2Text.getText().toString();
                    savedStop2Label = stop2Text.getText().toString();
                    savedStop3Text = stop3Text.getText().toString();

                }
                else if(airlineRadio.isChecked()){

                    airlineCard.setVisibility(View.GONE);
                    routeCard.setVisibility(View.GONE);


                    //For save route
                    savedStartText = startText.getText().toString();
                    savedDestinationText = destinationText.getText().toString();
                    savedStop1Text = stop1Text.getText().toString();
                    savedStop2Text = stop2Text.getText().toString();
                    savedStop3Text = stop3Text.getText().toString();
                    // The texts are saved before the point check, so a failed check still updates
                    // them but shows no distance.
                    if (airlinePointMissing()) {
                        return;
                    }

                    // distance is reused for each leg, first in km and then scaled in place when
                    // miles is chosen.
                    double distance;

                    if(airlineRadio.isChecked()){

                        // Straight-line distance of each visible leg, shown in km or scaled to
                        // miles. Example: 10000 m gives 10.00 km, or 6.21 miles. Every leg
                        // overwrites the same text view, so only the last leg shows there.
                        distance = calculateDistanceMeters(startLatLng, destinationLatLng) / 1000;

                        if (kmRadio.isChecked())
                        {
                            airlineStartDistance = String.format("%.02f", distance);
                            airlineDistanceText.setText(airlineStartDistance + " km");
                        }
                        else
                        {
                            distance = (distance * 0.621371);
                            airlineStartDistance = String.format("%.02f", (float) distance);
                            airlineDistanceText.setText(airlineStartDistance + " miles");
                        }


                    }

                    // Each stop leg is measured from the previous point and follows the visible
                    // rows. airlinePointMissing has already made sure that every visible row has a
                    // point.
                    if (firstStopLayout.getVisibility() == View.VISIBLE){

                        savedStop1Text = stop1Text.getText().toString();
                        distance = calculateDistanceMeters(destinationLatLng, stop1LatLng) / 1000;
                        if (kmRadio.isChecked())
                        {
                            airlineStop1Distance = String.format("%.02f", distance);
                            airlineDistanceText.setText(airlineStop1Distance + " km");
                        }
                        else
                        {
                            distance = (distance * 0.621371);
                            airlineStop1Distance = String.format("%.02f", (float) distance);
                            airlineDistanceText.setText(airlineStop1Distance + " miles");
                        }

                    }

                    if (secondStopLayout.getVisibility() == View.VISIBLE){

                        savedStop2Text = stop2Text.getText().toString();
                        distance = calculateDistanceMeters(stop1LatLng, stop2LatLng) / 1000;
                        if (kmRadio.isChecked())
                        {
                            airlineStop2Distance = String.format("%.02f", distance);
                            airlineDistanceText.setText(airlineStop2Distance + " km");
                        }
                        else
                        {
                            distance = (distance * 0.621371);
                            airlineStop2Distance = String.format("%.02f", (float) distance);
                            airlineDistanceText.setText(airlineStop2Distance + " miles");
                        }
                    }

                    if (thirdStopLayout.getVisibility() == View.VISIBLE){

                        savedStop3Text = stop3Text.getText().toString();
                        distance = calculateDistanceMeters(stop2LatLng, stop3LatLng) / 1000;
                        if (kmRadio.isChecked())
                        {
                            airlineStop3Distance = String.format("%.02f", distance);
                            airlineDistanceText.setText(airlineStop3Distance + " km");
                        }
                        else
                        {
                            distance = (distance * 0.621371);
                            airlineStop3Distance = String.format("%.02f", (float) distance);
                            airlineDistanceText.setText(airlineStop3Distance + " miles");
                        }
                    }
                    // In airline mode the route list opens without any network request.
                    openRouteList();


                }

            }
        });


        // If restore route from History
        if (SavedRouteState.savedRouteFlag == 1) {
            // History restore: the texts are set while isRestoringState is 1, then the stored
            // coordinate strings are parsed. Each string is expected in the form lat/lng:
            // (12.5,77.25). Splitting on the comma gives lat/lng: (12.5 and 77.25), and stripping
            // the prefix and the closing parenthesis leaves 12.5 and 77.25.
            isRestoringState = 1;
            startText.setText(SavedRouteState.startText);
            destinationText.setText(SavedRouteState.destinationText);
            isRestoringState = 0;

            String startTextLocation = SavedRouteState.startLatLng;
            String[] startLatLngTextArray = startTextLocation.split(",");
            double startLat = Double.parseDouble(startLatLngTextArray[0].replace("lat/lng: (", ""));
            double startLon = Double.parseDouble(startLatLngTextArray[1].replace(")", ""));
            savedStartLatLng = startLatLng = new LatLng(startLat, startLon);
            String destinationTextLocation = SavedRouteState.destinationLatLng;
            String[] destinationLatLngTextArray = destinationTextLocation.split(",");
            double destinationLat = Double.parseDouble(destinationLatLngTextArray[0].replace("lat/lng: (", ""));
            double destinationLon = Double.parseDouble(destinationLatLngTextArray[1].replace(")", ""));
            savedDestinationLatLng = destinationLatLng = new LatLng(destinationLat, destinationLon);


            // A stop is restored only when its saved text is not empty. Its row becomes visible
            // first, so chaining, deletes and airline mode all see it.
            if (!SavedRouteState.stop1Text.equals("")) {
                firstStopLayout.setVisibility(View.VISIBLE);
                isRestoringState = 1;
                stop1Text.setText(SavedRouteState.stop1Text);
                isRestoringState = 0;

                String stop1TextLocation = SavedRouteState.stop1LatLng;
                String[] stop1LatLngTextArray = stop1TextLocation.split(",");
                double stop1Lat = Double.parseDouble(stop1LatLngTextArray[0].replace("lat/lng: (", ""));
                double stop1Lon = Double.parseDouble(stop1LatLngTextArray[1].replace(")", ""));
                savedStop1LatLng = stop1LatLng = new LatLng(stop1Lat, stop1Lon);
            }

            if (!SavedRouteState.stop2Text.equals("")) {
                secondStopLayout.setVisibility(View.VISIBLE);
                isRestoringState = 1;
                stop2Text.setText(SavedRouteState.stop2Text);
                isRestoringState = 0;

                String stop2TextLocation = SavedRouteState.stop2LatLng;
                String[] stop2LatLngTextArray = stop2TextLocation.split(",");
                double stop2Lat = Double.parseDouble(stop2LatLngTextArray[0].replace("lat/lng: (", ""));
                double stop2Lon = Double.parseDouble(stop2LatLngTextArray[1].replace(")", ""));
                savedStop2LatLng = stop2LatLng = new LatLng(stop2Lat, stop2Lon);
            }

            if (!SavedRouteState.stop3Text.equals("")) {
                thirdStopLayout.setVisibility(View.VISIBLE);
                isRestoringState = 1;
                stop3Text.setText(SavedRouteState.stop3Text);
                isRestoringState = 0;

                String stop3TextLocation = SavedRouteState.stop3LatLng;
                String[] stop3LatLngTextArray = stop3TextLocation.split(",");
                double stop3Lat = Double.parseDouble(stop3LatLngTextArray[0].replace("lat/lng: (", ""));
                double stop3Lon = Double.parseDouble(stop3LatLngTextArray[1].replace(")", ""));
                savedStop3LatLng = stop3LatLng = new LatLng(stop3Lat, stop3Lon);
            }

            // Any value other than yes selects miles.
            if (SavedRouteState.kmSelected.equals("yes")) {
                kmRadio.setChecked(true);
            } else {
                milesRadio.setChecked(true);
            }

            // The travel mode is chosen in the order walking, driving, transit, with airline
            // checked when none of them is yes. The other buttons are unchecked one by one here,
            // as in the click listeners below.
            if (SavedRouteState.walkingSelected.equals("yes")) {
                transitRadio.setChecked(false);
                airlineRadio.setChecked(false);

                drivingRadio.setChecked(false);
                walkingRadio.setChecked(true);
            }else if(SavedRouteState.drivingSelected.equals("yes")){
                transitRadio.setChecked(false);
                airlineRadio.setChecked(false);
                drivingRadio.setChecked(true);
                walkingRadio.setChecked(false);
            } else if(SavedRouteState.transitSelected.equals("yes")) {
                drivingRadio.setChecked(false);
                airlineRadio.setChecked(false);
                transitRadio.setChecked(true);
                walkingRadio.setChecked(false);
            }else {

                drivingRadio.setChecked(false);
                transitRadio.setChecked(false);
                airlineRadio.setChecked(true);
                walkingRadio.setChecked(false);
            }

        } else if (FavouriteState.favouriteFlag == 1) { // If restore route from Favorite
            // The favourites restore mirrors the history restore, reading the same fields and the
            // same coordinate format from FavouriteState.
            isRestoringState = 1;
            startText.setText(FavouriteState.startText);
            destinationText.setText(FavouriteState.destinationText);
            isRestoringState = 0;

            String startTextLocation = FavouriteState.startLatLng;
            String[] startLatLngTextArray = startTextLocation.split(",");
            double startLat = Double.parseDouble(startLatLngTextArray[0].replace("lat/lng: (", ""));
            double startLon = Double.parseDouble(startLatLngTextArray[1].replace(")", ""));
            savedStartLatLng = startLatLng = new LatLng(startLat, startLon);
            String destinationTextLocation = FavouriteState.destinationLatLng;
            String[] destinationLatLngTextArray = destinationTextLocation.split(",");
            double destinationLat = Double.parseDouble(destinationLatLngTextArray[0].replace("lat/lng: (", ""));
            double destinationLon = Double.parseDouble(destinationLatLngTextArray[1].replace(")", ""));
            savedDestinationLatLng = destinationLatLng = new LatLng(destinationLat, destinationLon);

            if (!FavouriteState.stop1Text.equals("")) {
                firstStopLayout.setVisibility(View.VISIBLE);
                isRestoringState = 1;
                stop1Text.setText(FavouriteState.stop1Text);
                isRestoringState = 0;

                String stop1TextLocation = FavouriteState.stop1LatLng;
                String[] stop1LatLngTextArray = stop1TextLocation.split(",");
                double stop1Lat = Double.parseDouble(stop1LatLngTextArray[0].replace("lat/lng: (", ""));
                double stop1Lon = Double.parseDouble(stop1LatLngTextArray[1].replace(")", ""));
                savedStop1LatLng = stop1LatLng = new LatLng(stop1Lat, stop1Lon);
            }

            if (!FavouriteState.stop2Text.equals("")) {
                secondStopLayout.setVisibility(View.VISIBLE);
                isRestoringState = 1;
                stop2Text.setText(FavouriteState.stop2Text);
                isRestoringState = 0;

                String stop2TextLocation = FavouriteState.stop2LatLng;
                String[] stop2LatLngTextArray = stop2TextLocation.split(",");
                double stop2Lat = Double.parseDouble(stop2LatLngTextArray[0].replace("lat/lng: (", ""));
                double stop2Lon = Double.parseDouble(stop2LatLngTextArray[1].replace(")", ""));
                savedStop2LatLng = stop2LatLng = new LatLng(stop2Lat, stop2Lon);
            }

            if (!FavouriteState.stop3Text.equals("")) {
                thirdStopLayout.setVisibility(View.VISIBLE);
                isRestoringState = 1;
                stop3Text.setText(FavouriteState.stop3Text);
                isRestoringState = 0;

                String stop3TextLocation = FavouriteState.stop3LatLng;
                String[] stop3LatLngTextArray = stop3TextLocation.split(",");
                double stop3Lat = Double.parseDouble(stop3LatLngTextArray[0].replace("lat/lng: (", ""));
                double stop3Lon = Double.parseDouble(stop3LatLngTextArray[1].replace(")", ""));
                savedStop3LatLng = stop3LatLng = new LatLng(stop3Lat, stop3Lon);
            }

            if (FavouriteState.kmSelected.equals("yes")) {
                kmRadio.setChecked(true);
            } else {
                milesRadio.setChecked(true);
            }

            if (FavouriteState.walkingSelected.equals("yes")) {
                transitRadio.setChecked(false);
                airlineRadio.setChecked(false);
                drivingRadio.setChecked(false);
                walkingRadio.setChecked(true);
            }else if(FavouriteState.drivingSelected.equals("yes")){
                transitRadio.setChecked(false);
                airlineRadio.setChecked(false);
                drivingRadio.setChecked(true);
                walkingRadio.setChecked(false);
            } else if(FavouriteState.transitSelected.equals("yes")) {
                drivingRadio.setChecked(false);
                airlineRadio.setChecked(false);
                transitRadio.setChecked(true);
                walkingRadio.setChecked(false);
            }else {

                drivingRadio.setChecked(false);
                transitRadio.setChecked(false);
                airlineRadio.setChecked(true);
                walkingRadio.setChecked(false);
            }



        } else {
            // A new trip defaults to km and driving, and asks for the current location if
            // initLocationUpdates created the client.
            kmRadio.setChecked(true);
            drivingRadio.setChecked(true);

            if (fusedLocationClient != null)
            {
                fusedLocationClient.requestLocationUpdates(locationRequest,locationCallback, null);
            }
        }


        // Each unit button unchecks the other in its click handler, so a click leaves exactly one
        // of km and miles checked.
        kmRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                milesRadio.setChecked(false);
                kmRadio.setChecked(true);
            }
        });

        milesRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kmRadio.setChecked(false);
                milesRadio.setChecked(true);
            }
        });

        // Each travel-mode click unchecks the other three and checks itself. This keeps a single
        // mode selected for the fixed-order tests in requestRoute and the calculate button.
        drivingRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walkingRadio.setChecked(false);
                transitRadio.setChecked(false);
                airlineRadio.setChecked(false);
                drivingRadio.setChecked(true);
            }
        });

        walkingRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transitRadio.setChecked(false);
                airlineRadio.setChecked(false);
                drivingRadio.setChecked(false);
                walkingRadio.setChecked(true);
            }
        });

        transitRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walkingRadio.setChecked(false);
                drivingRadio.setChecked(false);
                airlineRadio.setChecked(false);
                transitRadio.setChecked(true);
            }
        });

        airlineRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walkingRadio.setChecked(false);
                drivingRadio.setChecked(false);
                transitRadio.setChecked(false);
                airlineRadio.setChecked(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
        if(apiClient.isConnected()) {

            fusedLocationClient.removeLocationUpdates(locationCallback);
            apiClient.disconnect();
        }
        }catch(Exception exe) {
        }
    }

    @Override
    public void onResume() {

        try {
            super.onResume();
            if (apiClient != null) {
                apiClient.connect();
            }
            loadAds();
        }catch(Exception ex) {
            String data =  ex.toString();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
        if (apiClient != null) {
            apiClient.disconnect();
        }
        }catch(Exception ex) {
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnected( Bundle bundle) {

    }

}
