/*
 * Shows a route between the device's current location and a destination passed in the launching
 * intent. onCreate reads both end points, starts an asynchronous map load and calls fetchRoutes,
 * which parses the Directions JSON into RouteInfo objects in the shared routes list and signals
 * routeHandler so display_route can show the first route. Tapping the source or destination text
 * starts speech recognition, and the spoken text drives a place-autocomplete request whose results
 * fill a dialog that predictionHandler updates. An Autocomplete result under request code 101
 * replaces the chosen end point and fetches routes again. Other buttons pass the coordinates to an
 * external maps app or to MapNavigationActivity, and onResume and onBackPressed load and show an
 * interstitial according to stored preferences.
 */
package com.zenratia.city.distance.NearBy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.speech.RecognizerIntent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ApiKeyLoader;
import app.core.ConsentHelper;
import app.core.EmptyRoutesRunnable;
import app.core.InterstitialContentCallback;
import app.core.InterstitialLoadCallback;
import app.core.DismissDialogListener;
import app.core.MapsRedirectContinueListener;
import app.core.MarkerAnimator;
import app.core.MarkerMoveInterpolator;
import app.core.PlacePrediction;
import app.core.PredictionsAdapter;
import app.core.DistanceErrorListener;
import app.core.PredictionItemClickListener;
import app.core.MapDistanceRequest;
import app.core.PredictionResponseListener;
import app.core.RouteInfo;
import app.core.RouteInstruction;
import app.core.AppPreferences;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.core.MapFactory;
import com.google.android.gms.ads.AdRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import app.core.GoogleMap;
import app.core.OnMapReadyCallback;
import com.android.volley.VolleyError;
import app.core.AppLifecycleOwner;
import app.core.IconDescriptor;
import app.core.MapUiSettings;
import app.core.MapMarkerHandle;
import app.core.MarkerConfig;
import app.core.RouteLine;
import app.core.RouteLineOptions;
import com.android.volley.toolbox.Volley;
import app.core.Lifecycle;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the map through onMapReady and keeps all route, marker and prediction state in public
 * fields that the listener classes passed this activity can also reach.
 */
public class PlaceRouteNavigationActivity extends AppCompatActivity implements OnMapReadyCallback  {

    public TextView timeDistanceView;
    public TextView destinationView;
    public TextView sourceView;
   public SupportMapFragment mapFragment;
   public GoogleMap googleMap;
    public ImageView navigationButton;
    /**
     * Start point of the route; onCreate sets it from the stored current latitude and longitude,
     * and choosing a source place replaces it.
     */
    public LatLng sourceLatLng;
    public LatLng destLatLng;
    public String placeDesc;
    public RouteLine routePolyline;
    public RequestQueue requestQueue;
    public MapMarkerHandle currentMarker;
    public MapMarkerHandle destMarker;
    public String selectedPlace;
    public PredictionsAdapter predictionAdapter;
    public ProgressDialog progressDialog;
    /**
     * Origin in the form "latitude,longitude" sent to the Directions service and to the other
     * navigation screens; it must be updated together with sourceLatLng.
     */
    public String sourceCoords;
    /**
     * Destination in the same "latitude,longitude" form, kept in step with destLatLng.
     */
    public String destCoords;
    public ImageView routeButton;
    /**
     * Filled by fetchRoutes and read by display_route; each response clears it first, so it only
     * holds routes from the latest reply.
     */
    public ArrayList<RouteInfo> routes = new ArrayList<>();
    /**
     * Per-step point lists of the displayed route, one entry per Directions step in step order.
     */
    public ArrayList<ArrayList<LatLng>> routePaths = null;
    /**
     * All points of the displayed route joined into one list, rebuilt on every display_route call
     * and drawn as a single line.
     */
    public ArrayList<LatLng> allRoutePoints = new ArrayList<>();
    /**
     * Index of the route that display_route shows; with 0 the first route of the reply is always
     * the one drawn.
     */
    public static final int defaultIndex = 0;
    /**
     * Which end point a spoken or picked place replaces: 0 for the source, 1 for the destination.
     * The source and destination click listeners set it before speech starts.
     */
    public int placePickMode = 0;
    /**
     * Request code that startSpeechRecognition passes and onActivityResult matches to tell speech
     * results apart from place-picker results.
     */
    public int speechRequestCode = 1234;
    public ArrayList<String> speechResults = new ArrayList<>();
    public String spokenText;
    public LatLng spokenLatLng;
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;
    public ArrayList<PlacePrediction> predictions = new ArrayList<>();
    public TextView predictionListEmpty;
    public ListView predictionList;
    public LottieAnimationView animationView;
    @SuppressLint("HandlerLeak")
    public Handler routeHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 0:
                    // fetchRoutes sends what 0 once per parsed route, so display_route can run
                    // several times for one reply; each run shows routes.get(0) again, with the
                    // same outcome.
                    if(routes.size()>0)
                    {
                        display_route(routes);
                    }
                    break;
                case 99:
                    // Closes the dialog opened by showLoading so the screen does not stay blocked
                    // after a failed request.
                    progressDialog.dismiss();
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    public Handler predictionHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    if(predictions.size()>0)
                    {
                        predictionListEmpty.setVisibility(View.GONE);
                        predictionList.setVisibility(View.VISIBLE);
                        // A fresh adapter is built over the current predictions list each time, so
                        // the list shows whatever the latest reply stored there.
                        predictionAdapter = new PredictionsAdapter(PlaceRouteNavigationActivity.this,predictions);
                        predictionList.setAdapter(predictionAdapter);
                    }else{
                        predictionListEmpty.setVisibility(View.VISIBLE);
                    }
                    if(animationView!=null)
                    {
                        animationView.setVisibility(View.GONE);
                    }
                    break;
                case 99:
                    // On failure only the empty label is shown; the list keeps whatever adapter it
                    // had.
                    predictionListEmpty.setVisibility(View.VISIBLE);
                    if(animationView!=null)
                    {
                        animationView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };


    /**
     * Launches the system recognizer in free-form mode; the spoken text comes back in
     * onActivityResult under speechRequestCode, where placePickMode decides which end point it
     * concerns.
     */
    public static void startSpeechRecognition(PlaceRouteNavigationActivity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
        activity.startActivityForResult(intent, activity.speechRequestCode);
    }

    @Override public void onMapReady(GoogleMap map)
    {
                // Until this runs googleMap is null, and display_route then only updates the text
                // and closes the loading dialog.
                this.googleMap = map;
        MapUiSettings gUISettings = this.googleMap.getUiSettings();
    }

    /**
     * Requests directions between source and destination and parses the returned routes.
     */
    public final void fetchRoutes() {
        // sourceCoords and destCoords are placed in the query as they are, for example
        // origin=12.5,77.25, so they must stay in "latitude,longitude" form.
        String url = ApiKeyLoader.serviceUrl + "/maps/api/directions/json?origin="+sourceCoords+"&destination="+
                destCoords+"&key="+ ApiKeyLoader.apiKey.trim()+"&sensor=true";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener()
                {
                    @Override
                    public void onResponse(Object response)
                    {
                        // Clearing first keeps routes from piling up across repeated requests when
                        // the user changes an end point.
                        if(routes.size()>0)
                        {
                            routes.clear();
                        }
                        String responseText = response.toString();
                        JSONObject jsonResult = new JSONObject();
                        JSONArray jsonRoutes;
                        try
                        {
                            jsonResult = new JSONObject(responseText);
                            jsonRoutes = jsonResult.getJSONArray("routes");
                            // With no routes the empty-case runnable is posted to the UI thread
                            // and no message goes to routeHandler, so the previous route stays
                            // drawn.
                            if(jsonRoutes.length()==0)
                            {
                                runOnUiThread(new EmptyRoutesRunnable(PlaceRouteNavigationActivity.this));
                                return;
                            }

                            if(jsonRoutes.length() < 1)
                            {
                                return;
                            }

                            for(int i = 0; i < jsonRoutes.length(); i++)
                            {
                                JSONArray legs;
                                legs =
                                        jsonRoutes.getJSONObject(i).getJSONArray("legs");
                                // Distance and duration come only from the first leg, while
                                // instructions and points below are collected from every leg.
                                JSONObject jsonLeg = legs.getJSONObject(0);
                                JSONObject jsonDistance = jsonLeg.getJSONObject("distance");
                                JSONObject jsonDuration = jsonLeg.getJSONObject("duration");
                                String distance = jsonDistance.getString("text");
                                String duration = jsonDuration.getString("text");
                                RouteInfo route = new RouteInfo();
                                route.distance = distance;
                                route.duration = duration;
                                for(int l = 0; l < legs.length(); l++)
                                {
                                    JSONArray steps = ((JSONObject)
                                            legs.get(l)).getJSONArray("steps");
                                    for(int j = 0; j<steps.length(); j++)
                                    {
                                        // Each step carries an encoded polyline under
                                        // polyline.points; its decoded points become one entry of
                                        // route.paths.
                                        String polyline = (String) ((JSONObject)
                                                ((JSONObject) steps.get(j)).get("polyline")).get("points");
                                        List<LatLng> latLngs=decodePolyLine(polyline);
                                        String instruct = (String)
                                                ((JSONObject) steps.get(j)).get("html_instructions");
                                        // These replacements strip the bold and div markup of the
                                        // step text and turn non-breaking spaces into plain
                                        // spaces, so the instruction reads as plain text.
                                        instruct = instruct.replace("<b>","");
                                        instruct = instruct.replace("</b>","");
                                        instruct = instruct.replace("<div style=\"font-size:0.9em\">"," ");
                                        instruct = instruct.replace("</div>","");
                                        instruct = instruct.replace("&nbsp;"," ");
                                        route.instructions.add(new RouteInstruction(instruct));
                                        // instructions and paths grow together, so index k of each
                                        // describes the same step.
                                        route.paths.add((ArrayList<LatLng>) latLngs);
                                    }
                                }//end of for legs
                                routes.add(route);
                                // Signalling after every route lets the first route appear as soon
                                // as it is parsed instead of waiting for the rest.
                                routeHandler.sendMessage(routeHandler.obtainMessage(0));
                            }//end of for routes
                        }catch(JSONException exe)
                        {
                            // A parse failure ends the loop; routes parsed before it stay in the
                            // list and may already be on screen.
                            routeHandler.sendMessage(routeHandler.obtainMessage(99));
                            exe.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener(){

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP errors only close the loading dialog; routes is left as
                        // it was.
                        routeHandler.sendMessage(routeHandler.obtainMessage(99));
                    }

                }){
        };
        // Requests run on the queue created in onCreate, so fetchRoutes must not be called before
        // that.
        requestQueue.add(stringRequest);
    }

    /**
     * Tries the Google Maps activity by explicit class first; if that app is absent, a plain view
     * intent lets any installed handler open the same source-to-destination address, and if none
     * exists a toast asks for a maps app.
     */
    public static void openGoogleMaps(PlaceRouteNavigationActivity activity) {
        String uri = "http://maps.google.com/maps?saddr=" + activity.sourceCoords + "&daddr=" + activity.destCoords;
        Intent mapsAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        mapsAppIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        try {
            activity.startActivity(mapsAppIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                Uri mapsUri = Uri.parse (uri);
                Intent mapsIntent = new Intent(Intent.ACTION_VIEW, mapsUri);
                activity.startActivity(mapsIntent);
            }
            catch (ActivityNotFoundException e){
                ConsentHelper.showToast(activity,"Please install a maps application!");
            }
        }
    }

    /**
     * Draws the first route on the map, shows its duration and distance and places the markers.
     */
    private void display_route(ArrayList<RouteInfo> results)
    {
        // The same list object is stored, not a copy, so a later clear in fetchRoutes also empties
        // what this shared field points to.
        EUGeneralHelper.historyItems = results;
                this.routePaths= results.get(defaultIndex).paths;
        if(allRoutePoints.size()>0)
        {
            allRoutePoints.clear();
        }
        // Joining the step lists end to end gives one continuous point sequence for the whole
        // route, in step order.
        for(int i = 0; i<routePaths.size(); i++)
        {
            ArrayList<LatLng> subRoutePoints = routePaths.get(i);
            for(int j = 0; j<subRoutePoints.size();j++)
            {
                allRoutePoints.add(subRoutePoints.get(j));
            }
        }
        EUGeneralHelper.latLngPoints = allRoutePoints;
        String time = results.get(this.defaultIndex).duration;
        String distance = results.get(defaultIndex).distance;
        // For example time "20 mins" and distance "5.3 km" give "20 mins(5.3 km)"; the green span
        // covers indexes 0 to 7 and the red span the rest, brackets included.
        String display = time+"("+distance+")";
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.GREEN);
        SpannableString content = new SpannableString(display);
        content.setSpan(greenSpan,0,time.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(redSpan,time.length(),display.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeDistanceView.setText(content);
        // Without the map yet, the time and distance show and the loading dialog closes.
        if (this.googleMap == null)
        {
            this.progressDialog.dismiss();
            return;
        }
                //For map polylines
        if(this.routePolyline!=null)
        {
            // The old line is removed first so redrawing after a new fetch does not leave the
            // previous route on the map.
            this.routePolyline.remove();
        }
        final ArrayList<LatLng> latLngArrayList = new ArrayList<>();
        RouteLineOptions polylineOptions = new RouteLineOptions();
        for (int z = 0; z < allRoutePoints.size(); z++)
        {
            LatLng point = allRoutePoints.get(z);
            latLngArrayList.add(point);
        }
        polylineOptions.addPoints(latLngArrayList);
        polylineOptions.width = 8f;
        polylineOptions.color = Color.RED;
        this.routePolyline = this.googleMap.addPolyline(polylineOptions);
        // The camera is centred on the source at zoom level 12, with no tilt or bearing.
        this.googleMap.moveCamera(MapFactory.newCameraPosition(new CameraPosition(sourceLatLng, 12, 0, 0)));
        MapMarkerHandle marker = this.currentMarker;
        // The first display adds a marker centred on its position through the 0.5 anchors; later
        // displays move the existing marker with an animation instead of adding another.
        if (marker == null) {
            IconDescriptor descriptor = drawableToDescriptor(getResources().getDrawable(R.drawable.current_marker));
            MarkerConfig options = new MarkerConfig();
            options.icon = descriptor;
            options.setPosition(this.sourceLatLng);
            options.anchorU = 0.5f;
            options.anchorV = 0.5f;
            this.currentMarker = this.googleMap.addMarker(options);
        } else {
            MarkerAnimator.animateMarker(marker, this.sourceLatLng, new MarkerMoveInterpolator.Default());
        }
        marker = this.destMarker;
        // The destination pin keeps the default anchor, unlike the centred current-location
        // marker.
        if (marker == null) {
            IconDescriptor descriptor = drawableToDescriptor(getResources().getDrawable(R.drawable.marker_pin));
            MarkerConfig options = new MarkerConfig();
            options.icon = descriptor;
            options.setPosition(this.destLatLng);
            this.destMarker = this.googleMap.addMarker(options);
        } else {
            MarkerAnimator.animateMarker(marker, this.destLatLng, new MarkerMoveInterpolator.Default());
        }
        this.progressDialog.dismiss();
    }
    /**
     * Decodes a Directions encoded polyline: each coordinate is a delta stored in 5-bit chunks,
     * and the deltas are summed into absolute latitude and longitude in units of 1e-5 degrees.
     */
    private List<LatLng> decodePolyLine(String poly) {
        List<LatLng> decoded = new ArrayList<LatLng>();
        // A malformed polyline keeps the points decoded so far
        try {
            int len = poly.length();
            int index = 0;
            int lat = 0;
            int lng = 0;
            while (index < len) {
                int b;
                int shift = 0;
                int result = 0;
                do {
                    // Each character minus 63 holds 5 data bits plus a continuation bit; a value
                    // of 32 or more means another chunk follows, and chunks are packed low bits
                    // first.
                    b = poly.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 32);
                // The lowest bit carries the sign: a result of 4 gives 4 >> 1 = 2, while a result
                // of 3 is odd and gives ~(3 >> 1) = ~1 = -2.
                int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lat += dlat;
                shift = 0;
                result = 0;
                do {
                    b = poly.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 32);
                int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lng += dlng;
                // The running totals are fixed-point, so a total latitude of 1250000 becomes 12.5
                // degrees.
                LatLng p = new LatLng((((double) lat / 1E5)),
                        (((double) lng / 1E5)));
                decoded.add(p);
            }
        } catch (Exception e) {
            // A string that ends in the middle of a value raises StringIndexOutOfBoundsException
            // here, and only the points completed before it are returned.
            e.printStackTrace();
        }
        return decoded;
    }
    /**
     * Uses the dialog created in onCreate; because it cannot be cancelled, it stays up until
     * display_route or routeHandler's what 99 dismisses it.
     */
    public void showLoading() {
        String message = "Please wait, Loading routes.";
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap for use as a marker
     * icon; a drawable with no intrinsic size reports -1, and Bitmap.createBitmap rejects such
     * dimensions.
     */
    public final IconDescriptor drawableToDescriptor(Drawable drawable)
    {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return MapFactory.fromBitmap(bitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 101 carries an Autocomplete place; placePickMode picks which end point it
        // replaces, and a new route fetch follows in both modes.
        if (requestCode == 101 && resultCode == RESULT_OK && data!=null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                if(placePickMode == 0)
                {
                    sourceLatLng = place.getLatLng();
                    // Coordinates are rebuilt into the same "latitude,longitude" text that
                    // fetchRoutes and the navigation screens read.
                    sourceCoords = sourceLatLng.latitude + "," + sourceLatLng.longitude;
                    sourceView.setText(place.getName());
                }
                else if(placePickMode == 1)
                {
                    destLatLng = place.getLatLng();
                    destCoords = destLatLng.latitude+","+destLatLng.longitude;
                    destinationView.setText(place.getName());
                }
                // The loading dialog opens before the request so it covers the whole fetch.
                showLoading();
                fetchRoutes();
        }

        if(requestCode == speechRequestCode && resultCode == RESULT_OK)
        {
            speechResults.clear();
            speechResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The recognizer lists candidate transcriptions with its best match first, and only
            // that first one is used.
            spokenText = speechResults.get(0);
            spokenLatLng = AppHelper.getLatLngFromAddress(this,spokenText.trim());
            Dialog predictionDialog = new Dialog(PlaceRouteNavigationActivity.this,R.style.TransparentBackground);
            predictionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            predictionDialog.setContentView(R.layout.dialog_predictions);
            animationView = predictionDialog.findViewById(R.id.animation_view);
            // The animation is hidden and then shown again when present, so it is visible while
            // the autocomplete request runs; predictionHandler hides it when a reply or failure
            // arrives.
            animationView.setVisibility(View.GONE);
            predictionList = (ListView) predictionDialog.findViewById(R.id.dialog_predictions_prediction_list);
            Button btnCancel = (Button) predictionDialog.findViewById(R.id.dialog_predictions_btn_cancel);
            TextView header = (TextView) predictionDialog.findViewById(R.id.dialog_predictions_txt_header);
            // These view references are stored in fields so predictionHandler can later fill the
            // list or show the empty label of this dialog.
            predictionListEmpty = (TextView) predictionDialog.findViewById(R.id.dialog_predictions_lbl_empty);

            btnCancel.setText("Cancel");
            String txt = "";
            if(placePickMode == 0)
            {
                txt = "Source Place Predictions";
            }else if(placePickMode == 1)
            {
                txt = "Destination Place Predictions";
            }
            header.setText(txt);
            if(animationView!=null)
            {
                animationView.setVisibility(View.VISIBLE);
            }
            // The spoken text is URL-encoded before it goes into the input parameter, so spaces
            // and symbols reach the autocomplete endpoint intact.
            String url = ApiKeyLoader.serviceUrl + "/maps/api/place/queryautocomplete/json?"+"input="+Uri.encode(spokenText)+"&key="+ ApiKeyLoader.apiKey.trim();
            MapDistanceRequest stringRequest = new MapDistanceRequest(this, Request.Method.GET, url, new PredictionResponseListener(this), new DistanceErrorListener(this));
            requestQueue.add(stringRequest);
            // Choosing a prediction or pressing Cancel is handled by listener classes that receive
            // this activity and the dialog.
            predictionList.setOnItemClickListener(new PredictionItemClickListener(this,predictionDialog));
            btnCancel.setOnClickListener(new DismissDialogListener(this,predictionDialog));
            predictionDialog.show();
        }
    }


    @Override
    public void onBackPressed()
    {
        // The branches below decide whether an interstitial is shown, its callback closing the
        // screen, or finish is called.
        // Users who removed ads, or who are not flagged GOOGLE_PLAY_STORE_USERS_ONLY, leave at
        // once.
        if(AppPreferences.getInstance().getBoolean("REMOVE_ADS",false))
        {
            finish();
        }else if(!AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY",false))
        {
            finish();
        }else{
            if(interstitialAd!=null)
            {
                // Comparing with STARTED means that STARTED and RESUMED allow the ad, while
                // earlier states finish instead.
                if (AppLifecycleOwner.instance.registry.state.compareTo(Lifecycle.State.STARTED) >= 0)
                {
                    if(interstitialAd!=null)
                    {
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
                    }
                    this.interstitialAd.show(PlaceRouteNavigationActivity.this);
                }else {
                    finish();
                }
            }else{
                finish();
            }
        }
    }

    /**
     * Builds an ad request, adding the AdMob npa extra for non-personalised ads when
     * SHOW_NON_PERSONALIZE_ADS is set, and starts an interstitial load whose callback receives
     * this activity. Any exception is printed and no ad is loaded.
     */
    public final void loadAds()
    {
        // Ads are requested only when GOOGLE_PLAY_STORE_USERS_ONLY is true, the same flag
        // onBackPressed checks before showing one.
        if(AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false))
        {
            // Get an ad request. Optionally, you can attach any targeting options.
            try{
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                boolean isNonPersonalizeAd = AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
                if(isNonPersonalizeAd)
                {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = new AdRequest(builder);
                }else{
                    adRequest = new AdRequest(new AdRequest.Builder());
                }
                InterstitialAd.load(this, EUGeneralHelper.interstitialAdUnitId, adRequest, new InterstitialLoadCallback(this));
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_navigation);
        // The key is loaded only when missing or empty, so a key already held in the static field
        // is reused.
        if(ApiKeyLoader.apiKey ==null || ApiKeyLoader.apiKey.length()==0)
        {
            ApiKeyLoader apiKeyLoader = new ApiKeyLoader(this);
            apiKeyLoader.load();
        }
        // Places is initialised only once per process, and later activities reuse that setup.
        if(!Places.isInitialized())
        {
            Places.initialize(getApplicationContext(), ApiKeyLoader.apiKey);
        }
        requestQueue = Volley.newRequestQueue(this);
        this.destinationView = (TextView) findViewById(R.id.textview_desc);
        this.sourceView = (TextView) findViewById(R.id.textview_source);
        this.timeDistanceView = (TextView) findViewById(R.id.textview_time_distance);
        this.mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        this.navigationButton = (ImageView) findViewById(R.id.ic_navigation);
        this.routeButton = (ImageView) findViewById(R.id.ic_route_navigate);
        // The launching intent must carry a LatLng under DescLatlng; destCoords below reads its
        // fields at once.
        this.destLatLng = getIntent().getParcelableExtra("DescLatlng");
        this.placeDesc = getIntent().getStringExtra("Descplace");
        // The start point comes from the last known location stored in EUGeneralHelper, not from a
        // fresh location fix.
        this.sourceLatLng = new LatLng(EUGeneralHelper.currentLatitude,EUGeneralHelper.currentLongitude);
        this.sourceCoords = EUGeneralHelper.currentLatitude+","+EUGeneralHelper.currentLongitude;
        this.destCoords = destLatLng.latitude+","+destLatLng.longitude;
        this.progressDialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        sourceView.setText("Current Location");
        destinationView.setText(placeDesc);
        // The map arrives later through the callback onMapReady(). The first fetchRoutes response can
        // finish before that, and display_route then draws no route.
        mapFragment.getMapAsync(this);

        sourceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Mode 0 makes the spoken or picked place replace the source.
                    placePickMode = 0;
                    startSpeechRecognition(PlaceRouteNavigationActivity.this);
                }
        });
        destinationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Mode 1 makes the spoken or picked place replace the destination.
                    placePickMode =1;
                    startSpeechRecognition(PlaceRouteNavigationActivity.this);
                }
        });
            navigationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Asks for confirmation before leaving the app; Continue is handled by a
                    // listener that receives this activity and the dialog, and Cancel only
                    // dismisses it.
                    Dialog dialog = new Dialog(PlaceRouteNavigationActivity.this,R.style.TransparentBackground);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_rate);
                    Button yes= (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
                    Button no = (Button)dialog.findViewById(R.id.dialog_conform_btn_no);
                    TextView dialogHeader= (TextView)dialog.findViewById(R.id.dialog_conform_txt_header);
                    TextView dailogMessage = dialog.findViewById(R.id.dialog_conform_txt_message);
                    dialogHeader.setText("Place Location");
                    dailogMessage.setText("This function redirect you to Google Map application.Are you sure you want to continue?");
                    yes.setText("Continue");
                    no.setText("Cancel");
                    yes.setOnClickListener(new MapsRedirectContinueListener(PlaceRouteNavigationActivity.this,dialog));
                    no.setOnClickListener(new DismissDialogListener(PlaceRouteNavigationActivity.this,dialog));
                    dialog.show();
                }
            });
        routeButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                // Passes the current coordinate strings, so the next screen uses any source or
                // destination the user changed here.
                final Intent intent = new Intent(PlaceRouteNavigationActivity.this,MapNavigationActivity.class);
                intent.putExtra("source",sourceCoords);
                   intent.putExtra("destination",destCoords);
                startActivity(intent);
                }
            });
        // The first route request runs as soon as the screen opens, using the current location and
        // the intent's destination.
        showLoading();
        fetchRoutes();

        }

    @Override public void onResume()
    {
        super.onResume();
        // Ads are loaded only when not removed and a network is available. EEA users also need
        // ADS_CONSENT_SET, otherwise consent is requested instead of loading an ad. This runs on
        // every resume, so a new interstitial is requested each time.
        if(!AppPreferences.getInstance().getBoolean("REMOVE_ADS",false)
                && ConsentHelper.isNetworkAvailable(PlaceRouteNavigationActivity.this))
        {
            if(AppPreferences.getInstance().getBoolean("EEA_USER",false))
            {
                // The stored consent flag decides whether an ad loads now or the consent form is
                // shown first.
                final boolean isAdsConsentSet = AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET",false);
                if(isAdsConsentSet)
                {
                    loadAds();
                }else{
                    ConsentHelper.showConsentForm(PlaceRouteNavigationActivity.this,PlaceRouteNavigationActivity.this);
                }
            }else{
                loadAds();
            }
        }
    }
}
