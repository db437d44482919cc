/*
 * Shows one place's details, read from static fields of EUGeneralHelper, and lets the user open a
 * full map, save the place as a favourite or start route navigation. onCreate binds the views,
 * requests the map asynchronously and, 5000 ms later, runs showPlaceDetails, which fills the text
 * rows and, only if onMapReady has already stored the map, adds a marker and moves the camera.
 * Back and route share one path: pendingAction records the request, showInterstitialThenAction may
 * show an interstitial first, and navigateBack then finishes or opens the route screen. onResume
 * decides each time whether to load ads, ask for consent or hide the ad area.
 */
package com.zenratia.city.distance.NearBy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.R;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import app.core.InterstitialContentCallback;
import app.core.AppLifecycleOwner;
import app.core.Lifecycle;
import com.google.android.gms.ads.AdSize;
import app.core.UrlBuilder;
import app.core.ConsentHelper;
import app.core.FavouritesDbHelper;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.core.InterstitialLoadCallback;
import app.core.GoogleMap;
import app.core.MapFactory;
import app.core.MapMarkerHandle;
import app.core.OnMapReadyCallback;
import app.core.MapUiSettings;
import app.core.MarkerConfig;
import com.android.volley.toolbox.Volley;
import app.core.PlaceDetailItem;
import app.core.PlayServicesUtil;
import app.core.AppPreferences;

public class PlaceDetailsFreeActivity extends AppCompatActivity
	implements OnMapReadyCallback
{
	/**
	 * Tag for the log line written when loadingHandler handles its success message.
	 */
	public String logTag = "PlaceDetailsActivity";
	/**
	 * Names the action navigateBack performs: onBackPressed sets it to backAction and the
	 * navigation click sets it to routeAction. navigateBack compares it case-insensitively, and
	 * any other value makes it do nothing.
	 */
	public String pendingAction = "back";
	public String backAction = "back";
	public String routeAction = "place_route";
	/**
	 * Message code that loadingHandler treats as a finished load.
	 */
	public static final int INITIAL_VALUE = 0;
	/**
	 * loadingHandler shows the details only when this list has at least one entry; with zero
	 * entries it shows the no-data text.
	 */
	public ArrayList<PlaceDetailItem> placeList = new ArrayList<PlaceDetailItem>();

	public RelativeLayout mapLayout;
	public RelativeLayout favouriteLayout;
	public RelativeLayout navigationLayout;
	public RelativeLayout distanceLayout;
	public TextView noDataView;
	public TextView titleView;

	public String placeName = "";
	public String placeAddress = "";
	public String distanceText = "";
	public String durationText = "";
	public double latitude = 0;
	public double longitude = 0;
	public TextView latitudeView;
	public TextView longitudeView;
	public TextView addressView;
	public TextView distanceView;
	public TextView durationView;
	public View divider1;
	public View divider2;
		
	public Animation buttonAnimation;
	public RelativeLayout adLayout;
	public InterstitialAd interstitialAd;
	public AdRequest adRequest;
	public AdRequest interstitialRequest;
	public ActionBar actionBar;
	public LottieAnimationView loadingView;
	public FavouritesDbHelper favouritesDbHelper;
	
	public String destinationName;	
	/**
	 * Stays null until the navigation button is clicked; openRouteNavigation sends it as the
	 * "DescLatlng" extra.
	 */
	public LatLng destinationLatLng = null;	
	
	public SupportMapFragment mapFragment;
	/**
	 * Null until onMapReady runs; showPlaceDetails skips the marker and camera while it is null.
	 */
	public GoogleMap googleMap;
	
	/**
	 * Built with no looper argument, so it is bound to the looper of the thread that constructs
	 * the activity. Code 0 shows the details or the no-data text and hides the loader, code 99
	 * only hides the loader, and any other code is ignored.
	 */
	Handler loadingHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case INITIAL_VALUE:
					Log.e(logTag, "Static Download Succeed...");
					if (placeList.size() > 0)
					{
						noDataView.setVisibility(View.GONE);
						showPlaceDetails(PlaceDetailsFreeActivity.this);
					}
					else
					{
						noDataView.setVisibility(View.VISIBLE);
					}
					hideLoading();
					break;
				case 99:
					hideLoading();
					break;
			}
		}
	};	

	/**
	 * Static, so it takes the activity to fill in. It copies the place fields from EUGeneralHelper
	 * into the activity, writes the text rows, and draws the marker only when the map is ready.
	 * Each call with a ready map adds one more marker.
	 */
	public static void showPlaceDetails(PlaceDetailsFreeActivity placeDetailsAct) {
		// Latitude is parsed from placeLatitude and longitude from placeLongitude. Both must
		// be decimal strings, or parseDouble throws NumberFormatException, which nothing here
		// catches.
		double latitude = Double.parseDouble(EUGeneralHelper.placeLatitude);
		double longitude = Double.parseDouble(EUGeneralHelper.placeLongitude);
		
		String placeName = EUGeneralHelper.destinationName;
		String placeAddress = EUGeneralHelper.placeAddress;
		
		String placeType = EUGeneralHelper.placeType;
		
		placeDetailsAct.latitude = latitude;
		placeDetailsAct.longitude = longitude;
		placeDetailsAct.placeName = placeName;
		placeDetailsAct.placeAddress = placeAddress;
		
		placeDetailsAct.latitudeView.setText(String.valueOf(placeDetailsAct.latitude));
		placeDetailsAct.longitudeView.setText(String.valueOf(placeDetailsAct.longitude));
		// An empty address leaves addressView with whatever text it already has.
		if (placeDetailsAct.placeAddress.length() > 0)
			placeDetailsAct.addressView.setText(placeDetailsAct.placeAddress);
		
		// The distance and duration rows show placeDistance and placeDuration, trimmed.
		placeDetailsAct.distanceText = EUGeneralHelper.placeDistance.trim();
		placeDetailsAct.durationText = EUGeneralHelper.placeDuration.trim();
		
		// The row appears if either value is non-empty. For distance "3 km" and duration "", the
		// row is visible and the duration view is set to an empty string.
		if (placeDetailsAct.distanceText.length() > 0 || placeDetailsAct.durationText.length() > 0)
		{
			placeDetailsAct.divider1.setVisibility(View.VISIBLE);
			placeDetailsAct.distanceLayout.setVisibility(View.VISIBLE);

			placeDetailsAct.distanceView.setText(placeDetailsAct.distanceText);
			placeDetailsAct.durationView.setText(placeDetailsAct.durationText);
		}
		else
		{
			placeDetailsAct.divider1.setVisibility(View.GONE);
			placeDetailsAct.distanceLayout.setVisibility(View.GONE);
		}
		if (placeDetailsAct.googleMap != null)
		{			
			final MarkerConfig marker = new MarkerConfig();
			final LatLng latLng = new LatLng(placeDetailsAct.latitude, placeDetailsAct.longitude);
			marker.setPosition(latLng);
			marker.icon = MapFactory.fromResource(R.drawable.map_marker);
			// The info window adapter shows this title, so a place named "Museum" at "Main St"
			// reads "Museum - Main St".
			marker.title = placeDetailsAct.placeName + " - " + placeDetailsAct.placeAddress;

			// addMarker returns a handle, and its position is read back from that handle.
			final LatLng markerLatLng = placeDetailsAct.googleMap.addMarker(marker).getPosition();
			// leftover bounds computation; the results are not used
			double minLat = Math.min(Double.POSITIVE_INFINITY, markerLatLng.latitude);
			double maxLat = Math.max(Double.NEGATIVE_INFINITY, markerLatLng.latitude);
			
			double minLng = markerLatLng.longitude;
			double maxLng = Double.NaN;
			if (maxLng < minLng)
			{
				double temp = minLng;
				minLng = maxLng;
				maxLng = temp;
			}
			// The zoom comes from EUGeneralHelper.mapZoomLevel, widened to float.
			final float zoomLevel = EUGeneralHelper.mapZoomLevel;
			// Tilt 0 and bearing 0 give a top-down view with north up, centred on the place.
			CameraPosition targetPosition = new CameraPosition (latLng, zoomLevel, 0, 0);
	        placeDetailsAct.googleMap.moveCamera(MapFactory.newCameraPosition(targetPosition));
			final MapUiSettings settings = placeDetailsAct.googleMap.getUiSettings();
			settings.setZoomControlsEnabled(true);
			// placeDetailsAct.new is needed because the adapter is an inner class, and this static
			// method has no enclosing instance of its own.
			placeDetailsAct.googleMap.setInfoWindowAdapter(placeDetailsAct.new PlaceDetailsInfoWindowAdapter());				
		} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or those lookups return null.
		setContentView(R.layout.activity_place_details_free);

		buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);
		
		Volley.newRequestQueue(this);
		
		Toolbar toolbarActionBar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		
		// destinationName must be non-null here, because length() is called on it. An empty name
		// falls back to "Place Details".
		if (EUGeneralHelper.destinationName.length() > 0)
			titleView.setText(EUGeneralHelper.destinationName);
		else
			titleView.setText("Place Details");
		
		setSupportActionBar(toolbarActionBar);
    	actionBar = getSupportActionBar();
    	// The built-in title is hidden so that only the custom toolbar_title text shows.
    	actionBar.setDisplayShowTitleEnabled(false);
    	actionBar.setDisplayHomeAsUpEnabled(true);
    	
		favouritesDbHelper = new FavouritesDbHelper(this);			
		// The helper is opened once per activity; onDestroy closes its openHelper.
		favouritesDbHelper.open();
		loadingView = (LottieAnimationView) findViewById(R.id.animation_view);
		loadingView.setVisibility(View.GONE);
		noDataView = (TextView) findViewById(R.id.txt_no_data);
		noDataView.setVisibility(View.GONE);							
		
		final int status = PlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		// Without Play Services an error dialog is shown and the map is never requested. googleMap
		// then stays null, so showPlaceDetails fills in only the text rows.
		if (status != ConnectionResult.SUCCESS)
		{
			final Dialog dialog = PlayServicesUtil.getErrorDialog(status, PlaceDetailsFreeActivity.this, 10);
			dialog.show();
		} 
		else
		{
			mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.place_detail_map));
			mapFragment.getMapAsync(this);
		}
		final RelativeLayout rel_place_map = (RelativeLayout) findViewById(R.id.place_detail_rel_place_map);
		final RelativeLayout rel_place_favourite = (RelativeLayout) findViewById(R.id.place_detail_rel_place_favourite);
		final RelativeLayout rel_place_navigation = (RelativeLayout) findViewById(R.id.place_detail_rel_place_navigation);

		mapLayout = (RelativeLayout) findViewById(R.id.place_detail_rel_place_map);
		favouriteLayout = (RelativeLayout) findViewById(R.id.place_detail_rel_place_favourite);
		navigationLayout = (RelativeLayout) findViewById(R.id.place_detail_rel_place_navigation);
		final RelativeLayout rel_address = (RelativeLayout) findViewById(R.id.place_detail_rel_address);
		distanceLayout = (RelativeLayout) findViewById(R.id.place_detail_rel_map_distance);
		addressView = (TextView) findViewById(R.id.place_detail_txt_address);
		distanceView = (TextView) findViewById(R.id.place_detail_txt_distance);
		durationView = (TextView) findViewById(R.id.place_detail_txt_duration);
		latitudeView = (TextView) findViewById(R.id.place_detail_txt_latitude);
		longitudeView = (TextView) findViewById(R.id.place_detail_txt_longitude);
		final RelativeLayout rel_details = (RelativeLayout) findViewById(R.id.place_detail_rel_details);
		divider1 = (View) findViewById(R.id.place_detail_hr_view_1);
		divider2 = (View) findViewById(R.id.place_detail_hr_view_2);
		
		// The loader is shown again for the delay; the delayed runnable hides it.
		if (loadingView != null)
			loadingView.setVisibility(View.VISIBLE);
		
		// fill in the details after a fixed delay
		Handler handler = new Handler(Looper.getMainLooper());
		// The delay does not wait for the map. If onMapReady has not yet run after 5000 ms, the
		// details show as text and no marker is drawn.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				showPlaceDetails(PlaceDetailsFreeActivity.this);
				hideLoading();
			}
		}, 5000);
		
	    mapLayout.setOnClickListener(new View.OnClickListener()
		{		
			public void onClick(View v)
			{
				v.startAnimation(buttonAnimation);
				
				// No extras are passed; PlaceMapActivity reads the same EUGeneralHelper fields
				// itself.
				startActivity(new Intent(PlaceDetailsFreeActivity.this, PlaceMapActivity.class));
			}
		});
		
	    favouriteLayout.setOnClickListener(new View.OnClickListener()
		{		
			public void onClick(View v)
			{
				v.startAnimation(buttonAnimation);
				
				try
				{
					// A null field makes trim() throw. The catch below absorbs that, so no toast
					// is shown.
					final String placeId = EUGeneralHelper.placeId.trim();
					final String destinationAddress = EUGeneralHelper.destinationAddress.trim();
					final String destinationName = EUGeneralHelper.destinationName.trim();
					final String address = EUGeneralHelper.placeAddress.trim();
					final String latitudeText = EUGeneralHelper.placeLatitude.trim();
					final String longitudeText = EUGeneralHelper.placeLongitude.trim();
					final String distance = EUGeneralHelper.placeDistance.trim();
					final String duration = EUGeneralHelper.placeDuration.trim();
					
					// Favourites are keyed by placeId, so a second add with the same source is
					// reported as a duplicate. Any exception from the database or the trims is
					// only printed.
					if (favouritesDbHelper.isFavourite(placeId) == false)
					{
						favouritesDbHelper.insert(placeId, destinationAddress, destinationName, address,
								latitudeText, longitudeText, distance, duration);
						ConsentHelper.showToast(PlaceDetailsFreeActivity.this, "Place add successfully as your favourite!");
					}
					else
					{
						ConsentHelper.showToast(PlaceDetailsFreeActivity.this, "Place is already in your favourite list!");
					}																	
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}					
			}
		});
		
	    navigationLayout.setOnClickListener(new View.OnClickListener()
		{		
			public void onClick(View v)
			{
				v.startAnimation(buttonAnimation);
				
				// The route target name comes from placeAddress. The coordinates are parsed from
				// the same two fields showPlaceDetails uses, and an unparsable value throws out of
				// this click.
				destinationName = EUGeneralHelper.placeAddress.trim();
				
				double latitude = Double.parseDouble(EUGeneralHelper.placeLatitude);
				double longitude = Double.parseDouble(EUGeneralHelper.placeLongitude);
				destinationLatLng = new LatLng(latitude, longitude);
				
				if ((destinationName != null) && (destinationLatLng != null))
				{
					// Set before either branch, so the interstitial path later runs the route
					// through navigateBack.
					pendingAction = routeAction;
					// Only when GOOGLE_PLAY_STORE_USERS_ONLY is true and REMOVE_ADS is false does
					// the route wait on an interstitial; every other combination opens the route
					// at once.
					if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false))
					{
						if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false))
						{
							showInterstitialThenAction();
						}
						else
						{
							openRouteNavigation();
						}
					}
					else
					{
						openRouteNavigation();
					}
				}
			}
		});
	}
	
	/**
	 * Does ad work only when GOOGLE_PLAY_STORE_USERS_ONLY is set; otherwise it hides the ad area.
	 * It builds a banner request, non-personalised if SHOW_NON_PERSONALIZE_ADS is set, sizes an
	 * adaptive banner to the screen width in dp, then starts loading an interstitial.
	 */
	public final void loadAds()
	{		
		if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false))
		{
			// "npa" = "1" is AdMob's network extra for non-personalised ads.
			Bundle extras = UrlBuilder.bundleOf("npa", "1");        
			if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false))
			{
				AdRequest.Builder adRequestBuilder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, extras);
				adRequest = new AdRequest(adRequestBuilder);			
			}
			else
			{
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				adRequest = new AdRequest(adRequestBuilder);			
			}
			adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
			adLayout.setVisibility(View.VISIBLE);
			
    		AdView adView = new AdView(this);
    		AdSize adSize;
    		// From API 30 the width comes from the configuration in dp. Older devices divide
    		// pixels by density, so 1080 px at density 3.0 gives 360 dp.
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    		    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
    		} else {
    		    Display display = getWindowManager().getDefaultDisplay();
    		    DisplayMetrics outMetrics = UrlBuilder.getDisplayMetrics(display);
    		    int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
    		    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    		}    		
    		adView.setAdSize(adSize);    		
    		adView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);    		
    		adView.loadAd(adRequest);
    		// onResume can call loadAds repeatedly, and clearing the layout first keeps a single
    		// banner in it.
    		adLayout.removeAllViews();
    		adLayout.addView(adView);
			try
			{	
				final Bundle interstitialExtras = new Bundle();
				interstitialExtras.putString("npa", "1");
				
				if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false))
				{
					AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
					adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, interstitialExtras);
					interstitialRequest = new AdRequest(adRequestBuilder);
				}
				else
				{
					AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
					interstitialRequest = new AdRequest(adRequestBuilder);
				}
				// Loading is asynchronous. Until interstitialAd is assigned,
				// showInterstitialThenAction skips the ad and calls navigateBack directly.
				InterstitialAd.load(PlaceDetailsFreeActivity.this, EUGeneralHelper.interstitialAdUnitId, this.interstitialRequest, new InterstitialLoadCallback(this));
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			hideAdLayout();
		}
	}

	@Override
	@SuppressLint("MissingPermission")
	public void onMapReady(GoogleMap googleMap) {
		try
		{			
	        // The map is stored before the location calls, so a failure in those calls still
	        // leaves googleMap set for showPlaceDetails.
	        this.googleMap = googleMap;
	        this.googleMap.setMyLocationEnabled(true);
			final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			final Criteria criteria = new Criteria();
			final String bestProvider = locationManager.getBestProvider(criteria, true);
			// The returned location is not kept; an exception here, such as missing location
			// permission, is only printed.
			locationManager.getLastKnownLocation(bestProvider);			
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}

	/**
	 * getInfoWindow returns null, so the map draws its default frame around getInfoContents. One
	 * inflated view is reused for every marker, with its text replaced by that marker's title.
	 */
	public class PlaceDetailsInfoWindowAdapter
		implements GoogleMap.InfoViewAdapter
	{
		public final View infoView;

		public PlaceDetailsInfoWindowAdapter()
		{
			infoView = getLayoutInflater().inflate(R.layout.custom_map_pin_info, null);
		}

		@Override
		public View getInfoWindow(MapMarkerHandle marker)
		{
			return null;
		}

		@Override
		public View getInfoContents(MapMarkerHandle marker)
		{
			final TextView txtView = ((TextView) infoView.findViewById(R.id.pin_info_txt_place_name));
			txtView.setText(marker.getTitle());

			return infoView;
		}
	}

	public void hideLoading()
	{
		if(loadingView != null)
		{
			loadingView.setVisibility(View.GONE);
		}		
	}	

    /**
     * Looks up ad_layout on each call, so it works even when loadAds never assigned adLayout.
     */
    public final void hideAdLayout()
    {
		adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		adLayout.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Closes the database helper that onCreate opened.
		favouritesDbHelper.openHelper.close();
	}

    @Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.blank_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Does not call super. The activity ends through finish() here, or through the interstitial
	 * path when ads apply.
	 */
	@Override
	public void onBackPressed()
	{
		pendingAction = backAction;
		if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false))
		{
			if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false))
			{
				showInterstitialThenAction();
			}
			else
			{
				finish();
			}
		}
		else
		{
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		final int id = item.getItemId();
		// The toolbar's up arrow goes through onBackPressed, so it gets the same ad handling as
		// the back key.
		if (id == android.R.id.home)
		{
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs the action stored in pendingAction: finish for backAction, or the route screen for
	 * routeAction.
	 */
	public final void navigateBack()
	{
		if (pendingAction.equalsIgnoreCase(backAction))
		{
			finish();
		}
		else if (pendingAction.equalsIgnoreCase(routeAction))
		{
			openRouteNavigation();
		}
	}

	/**
	 * Passes destinationLatLng and destinationName under "DescLatlng" and "Descplace". Both are
	 * set by the navigation click that leads here.
	 */
	public final void openRouteNavigation()
	{
		final String appId = EUGeneralHelper.appId;
		final Intent myIntent = new Intent(PlaceDetailsFreeActivity.this, PlaceRouteNavigationActivity.class);
		myIntent.putExtra("DescLatlng", this.destinationLatLng);
		myIntent.putExtra("Descplace", this.destinationName);
		startActivity(myIntent);
	}

	public final void showInterstitialThenAction()
	{
		// the ad is only shown while the app is at least started
		if ((interstitialAd != null) && (AppLifecycleOwner.instance.registry.state.compareTo(Lifecycle.State.STARTED) >= 0))
		{
			if (interstitialAd != null)
			{
				// The activity is handed to InterstitialContentCallback before the ad is shown.
				interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));				
			}			
			interstitialAd.show(this);
			final String appId = EUGeneralHelper.appId;
		}
		else
		{
			navigateBack();
		}
	}

	/**
	 * Runs on every resume. If REMOVE_ADS is set or there is no network, the ad area is hidden. An
	 * EEA user without ADS_CONSENT_SET gets the consent form; any other user gets loadAds.
	 */
	@Override
    public void onResume()
    {
		super.onResume();
    	if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false))
        {
			if (ConsentHelper.isNetworkAvailable(this))
			{
				if (AppPreferences.getInstance().getBoolean("EEA_USER", false))
				{
					if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false))
					{
						loadAds();
					}
					else
					{
						ConsentHelper.showConsentForm(this, this);
					}
				}
				else
				{
					loadAds();
				}
			}
			else
			{
				hideAdLayout();
			}
        }
        else
        {
   		   hideAdLayout();
        }
    }
}
