/*
 * Shows one saved favourite place on a map and in a details or reviews panel, with call, website,
 * navigation and remove-from-favourites actions. onCreate builds a Place Details URL from
 * EUGeneralHelper.placeId and the API key, queues it on Volley with success and error listeners,
 * and shows a loading animation. The handler later fills the fields and views from the first entry
 * of EUGeneralHelper.savedRoutes and centres the map there, so googleMap must already be set by
 * onMapReady when message 0 arrives. State is shared through static EUGeneralHelper fields and the
 * static instance. Ads are loaded on every resume, according to stored preferences.
 */
package com.zenratia.city.distance.NearBy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Criteria;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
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
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.R;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.ApiKeyLoader;
import app.core.MapFactory;
import app.core.DismissDialogListener;
import app.core.ConsentHelper;
import app.core.FavouritesDbHelper;
import app.core.GoogleMap;
import app.core.MapMarkerHandle;
import app.core.MarkerConfig;
import app.core.OnMapReadyCallback;
import com.android.volley.toolbox.Volley;
import app.core.PlaceDetailsErrorListener;
import app.core.PlaceDetailsRequest;
import app.core.PlaceDetailsSuccessListener;
import app.core.PlaceDetailItem;
import app.core.PlayServicesUtil;
import app.core.Preconditions;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import app.core.ReviewItem;
import app.core.ReviewsAdapter;
import app.core.AppPreferences;
import app.core.UrlBuilder;
import app.core.OpenWebsiteListener;

public class FavouritePlaceDetailsActivity extends AppCompatActivity implements OnMapReadyCallback 
{
	public String logTag = "FavouritePlaceDetailsActivity";

    public GoogleMap googleMap;
	public ActionBar actionBar;
    public SupportMapFragment mapFragment;

    public RequestQueue requestQueue;
	public FavouritesDbHelper favouriteStore;
	public String detailsUrl;

	public ScrollView scrollView;
	public PlaceDetailItem selectedPlace;
	public ArrayList<PlaceDetailItem> placeList = new ArrayList<>();
	public ArrayList<ReviewItem> reviews = new ArrayList<ReviewItem>();

    public LottieAnimationView animationView;

    public TextView noDataText;
    /**
     * Place fields start empty and are copied from EUGeneralHelper.savedRoutes entry 0 by handler
     * message 0. An empty placePhone makes both call buttons do nothing.
     */
    public String placeId = "";
	public String placeName = "";
	public String placeAddress = "";
	public String placeDistance = "";
    public String placeDuration = "";
    public String placePhone = "";
    public String placeWebsite = "";
    /**
     * Written only when the stored rating string is non-empty, so a place without a rating keeps 0
     * on the bar.
     */
    public float rating = 0;
    public double latitude = 0.0;
    public double longitude = 0.0;
    public boolean isOpenNow;

	/**
	 * Set to the current activity in each onResume and passed to ConsentHelper.showConsentForm by
	 * loadAds.
	 */
	public static Activity instance;

	public RelativeLayout callLayout;
	public RelativeLayout websiteLayout;

	public TextView reviewsLabel;
	public RelativeLayout detailMapLayout;
	public RelativeLayout detailCallLayout;
	public RelativeLayout detailWebsiteLayout;
	public RelativeLayout detailFavouriteLayout;
	public RelativeLayout detailNavigationLayout;

	public RatingBar ratingBar;
	public TextView openNowText;
	public TextView addressText;
	public View separatorView2;
	public TextView callDetailText;
	public TextView distanceText;
	public TextView durationText;
	public TextView webDetailText;
	public View separatorView3;
	public ListView reviewsList;
	public RelativeLayout distanceLayout;
	public RelativeLayout callDetailLayout;
	public RelativeLayout webDetailLayout;
	public View separatorView1;

    public RelativeLayout detailsButton;
	public RelativeLayout reviewsButton;
	public TextView detailsTabLabel;
	public TextView reviewsTabLabel;
	public TextView toolbarTitle;
	public RelativeLayout detailsContainer;
	public RelativeLayout reviewsContainer;

    /**
     * routeAddress and destinationLatLng are filled on each navigation click. isFavouriteRemoved
     * is set by a successful removal and read and reset in onBackPressed.
     */
    public String routeAddress;
    public LatLng destinationLatLng;
    public boolean isFavouriteRemoved = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_details);

        // The API key must be loaded before Places.initialize and before the details URL below is
        // built, because both read ApiKeyLoader.apiKey.
        if (ApiKeyLoader.apiKey.length() == 0 || ApiKeyLoader.apiKey == null)
        {
            ApiKeyLoader apiKeyLoader = new ApiKeyLoader(this);
            apiKeyLoader.load();
        }

		if (!Places.isInitialized()) 
		{
            Places.initialize(getApplicationContext(), ApiKeyLoader.apiKey);
        }

	    requestQueue = Volley.newRequestQueue(this);

	    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
		// The title reuses the destination name left in EUGeneralHelper by an earlier screen, and
		// falls back to a fixed label when that name is empty.
		if(EUGeneralHelper.destinationName.length() > 0)
		{
			toolbarTitle.setText(EUGeneralHelper.destinationName);
		}
		else
		{
			toolbarTitle.setText("Place Details");
		}
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar(); 
		actionBar.setDisplayShowTitleEnabled(false);
	    actionBar.setDisplayHomeAsUpEnabled(true);
		
		// The database is opened here for the favourite click handlers and the handler to use.
		// onDestroy closes it through openHelper.
		favouriteStore = new FavouritesDbHelper(this);
		favouriteStore.open();
		
		animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        animationView.setVisibility(View.GONE); //hide by default

        noDataText = (TextView) findViewById(R.id.txt_no_data);
		noDataText.setVisibility(View.GONE);

		// The map fragment is asked for its map only when Play services report SUCCESS. Otherwise
		// an error dialog with request code 10 is shown and googleMap stays null.
		int statusCode = PlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        if (statusCode != ConnectionResult.SUCCESS) 
        {
            Dialog dialog = PlayServicesUtil.getErrorDialog(statusCode, this, 10);
            dialog.show();
        } 
		else 
		{
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.placedetail_map);
            mapFragment.getMapAsync(this);
        }

		scrollView = (ScrollView) findViewById(R.id.placedetail_scroll_layout);
		RelativeLayout mapLayout = (RelativeLayout) findViewById(R.id.placedetail_rel_place_map);
		callLayout = (RelativeLayout) findViewById(R.id.placedetail_rel_place_call);
		websiteLayout = (RelativeLayout) findViewById(R.id.placedetail_rel_place_website);
	    RelativeLayout favouriteLayout = (RelativeLayout) findViewById(R.id.placedetail_rel_place_favourite);
	    RelativeLayout navigationLayout = (RelativeLayout) findViewById(R.id.placedetail_rel_place_navigation);	

		detailMapLayout = (RelativeLayout) findViewById(R.id.place_detail_rel_place_map);
	    detailCallLayout = (RelativeLayout) findViewById(R.id.place_detail_rel_place_call);			
		detailWebsiteLayout = (RelativeLayout) findViewById(R.id.place_detail_rel_place_website);
		detailFavouriteLayout = (RelativeLayout) findViewById(R.id.place_detail_rel_place_favourite);
		detailNavigationLayout = (RelativeLayout) findViewById(R.id.place_detail_rel_place_navigation);

		TextView detailsLabel = (TextView) findViewById(R.id.placedetail_lbl_details);
		reviewsLabel = (TextView) findViewById(R.id.placedetail_lbl_reviews);
		ratingBar = (RatingBar) findViewById(R.id.placedetail_place_rating);
		openNowText = (TextView) findViewById(R.id.placedetail_txt_opennow);
		RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.placedetail_rel_address);
		distanceLayout = (RelativeLayout) findViewById(R.id.placedetail_rel_map_distance);
		callDetailLayout = (RelativeLayout) findViewById(R.id.placedetail_rel_map_calldetail);
		webDetailLayout = (RelativeLayout) findViewById(R.id.placedetail_rel_map_webdetail);
		TextView distanceLabel = (TextView) findViewById(R.id.placedetail_lbl_distance);
		addressText = (TextView) findViewById(R.id.placedetail_txt_address);
		distanceText = (TextView) findViewById(R.id.placedetail_txt_distance);
		durationText = (TextView) findViewById(R.id.placedetail_txt_duration);
		callDetailText = (TextView) findViewById(R.id.placedetail_txt_calldetail);
		webDetailText = (TextView) findViewById(R.id.placedetail_txt_webdetail);

		detailsContainer = (RelativeLayout) findViewById(R.id.place_detail_rel_details);
		reviewsContainer = (RelativeLayout) findViewById(R.id.place_detail_rel_reviews);
		reviewsList = (ListView) findViewById(R.id.placedetail_reviews_list);

		separatorView1 = (View) findViewById(R.id.placedetail_hr_view_1);
		separatorView2 = (View) findViewById(R.id.placedetail_hr_view_2);
		separatorView3 = (View) findViewById(R.id.placedetail_hr_view_3);	

	    detailsButton = (RelativeLayout) findViewById(R.id.place_detail_rel_btn_details);
		reviewsButton = (RelativeLayout) findViewById(R.id.place_detail_rel_btn_reviews);
		detailsTabLabel = (TextView) findViewById(R.id.place_detail_lbl_details);
		reviewsTabLabel = (TextView) findViewById(R.id.place_detail_lbl_reviews);

        // The two tab buttons switch which container is visible, so exactly one of details or
        // reviews shows after a click.
        detailsButton.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
			{
               detailsContainer.setVisibility(View.VISIBLE);
			   reviewsContainer.setVisibility(View.GONE);
			   detailsTabLabel.setTextColor(getResources().getColor(R.color.white));
			   reviewsTabLabel.setTextColor(getResources().getColor(R.color.white));

            } 
        });

		reviewsButton.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
			{
               detailsContainer.setVisibility(View.GONE);
			   reviewsContainer.setVisibility(View.VISIBLE);
			   detailsTabLabel.setTextColor(getResources().getColor(R.color.white));
			   reviewsTabLabel.setTextColor(getResources().getColor(R.color.white));
			}
        });

		// With placeId "X1" the query becomes "placeid=X1&key=" followed by the trimmed API
		// key.
		StringBuilder urlBuilder = UrlBuilder.newBuilderFromString("placeid=");
		String filterParams = urlBuilder.append(EUGeneralHelper.placeId).toString();
		String keyParams = "&key=" + ApiKeyLoader.apiKey.trim();					
	    detailsUrl = (ApiKeyLoader.serviceUrl + "/maps/api/place/details/json?" + filterParams + keyParams).trim();

		// The animation stays visible until handler message 0 or 99 hides it.
		if(animationView != null)
        {
            animationView.setVisibility(View.VISIBLE); //show while search is working.
        }

        // The request takes this activity, so its listeners can reach the activity's fields and
        // handler.
        PlaceDetailsRequest placeDetailsRequest = new PlaceDetailsRequest(this, Request.Method.GET, detailsUrl, new PlaceDetailsSuccessListener(this), new PlaceDetailsErrorListener(this));
        requestQueue.add(placeDetailsRequest);
	
		webDetailLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{	
				showWebsiteDialog(FavouritePlaceDetailsActivity.this, placeWebsite);
			}
		}); 
			
		// Clicks before the details arrive, or for a place without a phone, are ignored because
		// placePhone is still empty.
		callDetailLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				if(placePhone.length() > 0)
				{
				   showCallDialog();
				}					
			}
		});	
			
		// PlaceMapActivity is started without extras.
		detailMapLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{	
				Intent placeMapIntent = new Intent(FavouritePlaceDetailsActivity.this, PlaceMapActivity.class);
				startActivity(placeMapIntent);	
			}
		}); 
			
		detailWebsiteLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{	
				showWebsiteDialog(FavouritePlaceDetailsActivity.this, placeWebsite);
			}
		});

		detailCallLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				if(placePhone.length() > 0)
				{
                   showCallDialog();
				}					
			}
		});

		// Removal uses the placeId of savedRoutes entry 0. If that list is empty, get(0) throws,
		// the exception is printed, no toast appears and isFavouriteRemoved stays false.
		detailFavouriteLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				try
				{
					String placeId = EUGeneralHelper.savedRoutes.get(0).placeId.trim();
					EUGeneralHelper.selectedAddress.trim();
					EUGeneralHelper.destinationName.trim();
					EUGeneralHelper.destinationAddress.trim();

					favouriteStore.isFavourite(placeId);
					favouriteStore.removeFavourite(placeId);

					ConsentHelper.showToast(FavouritePlaceDetailsActivity.this, "Place remove from your favourite one successfully!");

				    isFavouriteRemoved = true;
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}		
			}
		});
			
		// The destination address is geocoded through EUGeneralHelper.getLatLngFromAddress. The
		// route screen opens only when that returns a position, and it receives the LatLng under
		// "DescLatlng" and the place name under "Descplace".
		detailNavigationLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{	
				routeAddress = EUGeneralHelper.destinationAddress.trim();
				destinationLatLng = EUGeneralHelper.getLatLngFromAddress(FavouritePlaceDetailsActivity.this, routeAddress);
				if(routeAddress != null && destinationLatLng != null)
				{
                   String appId = EUGeneralHelper.appId;
				   Intent routeIntent = new Intent(FavouritePlaceDetailsActivity.this, PlaceRouteNavigationActivity.class);
                   routeIntent.putExtra("DescLatlng", destinationLatLng);
                   routeIntent.putExtra("Descplace", placeName);
				   startActivity(routeIntent);
				}								
			}
		}); 
    }

	/**
	 * Stores the map for zoomToPlace and turns on the my-location layer. Any exception here, such
	 * as a SecurityException when location permission is missing, is printed, and googleMap is
	 * already assigned by then.
	 */
	@Override
	@SuppressLint("MissingPermission")
	public void onMapReady(GoogleMap googleMap) 
	{
		try
		{
			this.googleMap = googleMap;
			googleMap.setMyLocationEnabled(true);

			LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
			service.getLastKnownLocation(service.getBestProvider(new Criteria(), true));
        }
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Message 0 renders the loaded place, and message 99 only hides the loading animation. Both
	 * run on the thread whose looper this Handler was created with.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler()
	{

			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				    case 0:

					// With no saved route the no-data text is shown instead. In both branches the
					// animation is hidden after the if, outside the try.
					if(EUGeneralHelper.savedRoutes.size() > 0)
					{
						noDataText.setVisibility(View.GONE);
						try
						{	
							if(EUGeneralHelper.savedRoutes.size() > 0)
						    {
							    String lat = EUGeneralHelper.savedRoutes.get(0).latitude.trim();
								String lon = EUGeneralHelper.savedRoutes.get(0).longitude.trim();
								// Parsing "12.5" gives 12.5, which is written back to
								// EUGeneralHelper.placeLatitude as "12.5". A malformed value jumps
								// to the catch and skips every view update and the zoom below.
								latitude = Double.parseDouble(lat);
                                longitude = Double.parseDouble(lon);
								EUGeneralHelper.placeLatitude = String.valueOf(latitude);
								EUGeneralHelper.placeLongitude = String.valueOf(longitude);
								
								placeId = EUGeneralHelper.savedRoutes.get(0).placeId.trim();
								placeName = EUGeneralHelper.savedRoutes.get(0).name.trim();
								placeAddress = EUGeneralHelper.savedRoutes.get(0).address.trim();
								EUGeneralHelper.savedRoutes.get(0).facebookId.trim();
								placePhone = EUGeneralHelper.savedRoutes.get(0).phone.trim();
								placeWebsite = EUGeneralHelper.savedRoutes.get(0).website.trim();
								String placeRating = EUGeneralHelper.savedRoutes.get(0).rating.trim();

								EUGeneralHelper.destinationName = placeName.trim();
								EUGeneralHelper.destinationAddress = placeAddress.trim();

								if(placeRating.length() > 0)
								{
									rating = Float.parseFloat(placeRating);
									ratingBar.setRating(rating);
								}

								isOpenNow = EUGeneralHelper.savedRoutes.get(0).openNow;
								favouriteStore.isFavourite(placeId);

								// The reviews section is shown only for a non-null, non-empty
								// list. A new adapter is then built, and setListViewHeight sizes
								// the list to all its rows.
								if(EUGeneralHelper.savedRoutes.get(0).reviews != null)
                                {
									reviews = EUGeneralHelper.savedRoutes.get(0).reviews;
									if(reviews.size() > 0 && reviews != null)
									{
										reviewsLabel.setVisibility(View.VISIBLE);
										reviewsList.setVisibility(View.VISIBLE);
										
										 reviewsAdapter = new ReviewsAdapter(FavouritePlaceDetailsActivity.this, reviews);
										 reviewsList.setAdapter(reviewsAdapter);
							
										 setListViewHeight(reviewsList);
									}
									else
									{
										 reviewsLabel.setVisibility(View.GONE);
									     reviewsList.setVisibility(View.GONE);
									}
								}
								else
								{
										 reviewsLabel.setVisibility(View.GONE);
									     reviewsList.setVisibility(View.GONE);
								}		
									
								if(isOpenNow)
								{
									openNowText.setTextColor(getResources().getColor(R.color.material_green));
								    openNowText.setText("Open Now");
								}
								else
								{
									openNowText.setTextColor(getResources().getColor(R.color.material_red));
									openNowText.setText("Closed");
								}
														
								if(placeAddress.length() > 0)
								{
								    addressText.setText(placeAddress);
								}
								
								placeDistance = EUGeneralHelper.savedRoutes.get(0).distance.trim();
							    placeDuration = EUGeneralHelper.savedRoutes.get(0).duration.trim();

								// The distance row is shown when either the distance or the
								// duration is non-empty. For example, distance "" with duration "5
								// mins" still shows the row.
								if(placeDistance.length() > 0 || placeDuration.length() > 0)
								{
								    separatorView1.setVisibility(View.VISIBLE);
								    distanceLayout.setVisibility(View.VISIBLE);
							     	distanceText.setText(placeDistance);
							     	durationText.setText(placeDuration);
								}
								else
								{
									separatorView1.setVisibility(View.GONE);
								    distanceLayout.setVisibility(View.GONE);
								}

								// separatorView3 is set by the phone branch and then set again by
								// the website branch. The website therefore decides its final
								// state: a phone without a website leaves it GONE.
								if(placePhone.length() > 0)
								{
									separatorView2.setVisibility(View.VISIBLE);
									separatorView3.setVisibility(View.VISIBLE);
								    callDetailLayout.setVisibility(View.VISIBLE);
								    callDetailText.setText(placePhone);
									callLayout.setVisibility(View.VISIBLE);
								}
								else
								{
									separatorView2.setVisibility(View.GONE);
									separatorView3.setVisibility(View.GONE);
								    callDetailLayout.setVisibility(View.GONE);
									callLayout.setVisibility(View.GONE);
								}	

								if(placeWebsite.length() > 0)
								{
									separatorView3.setVisibility(View.VISIBLE);
								    webDetailLayout.setVisibility(View.VISIBLE);
								    webDetailText.setText(placeWebsite);
									websiteLayout.setVisibility(View.VISIBLE);
								}
								else
								{
									separatorView3.setVisibility(View.GONE);
								    webDetailLayout.setVisibility(View.GONE);
									websiteLayout.setVisibility(View.GONE);
								}	
								
								// Needs googleMap from onMapReady. If it is still null, the
								// exception is caught below and the details stay filled.
								zoomToPlace();
						    }							
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
					else
					{
						noDataText.setVisibility(View.VISIBLE);
					}
										
					if(animationView != null)
                    {
                      animationView.setVisibility(View.GONE);
                    }					

					break;


				case 99:
				
				if(animationView != null)
                {
                    animationView.setVisibility(View.GONE);
                }		

				break;
					
				}
		    }
	};

	/**
	 * Static, so it receives the activity. It reuses the dialog_rate layout: Continue hands the
	 * website and dialog to OpenWebsiteListener, and Cancel hands the dialog to
	 * DismissDialogListener.
	 */
	public static void showWebsiteDialog(FavouritePlaceDetailsActivity activity, String website)
	{
		Dialog dialog = new Dialog(activity, R.style.TransparentBackground);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rate);

		Button okButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
		Button cancelButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);

		TextView headerText = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
		TextView messageText = (TextView) dialog.findViewById(R.id.dialog_conform_txt_message);

		headerText.setText("Place Location");
		messageText.setText("This function redirect you to browser.Are you sure you want to continue?");
		okButton.setText("Continue");
		cancelButton.setText("Cancel");

		okButton.setOnClickListener(new OpenWebsiteListener(activity, website, dialog));
		cancelButton.setOnClickListener(new DismissDialogListener(activity, dialog));

		dialog.show();
	}

	/**
	 * Checks run in this order: the REMOVE_ADS flag, then whether the network is available, then EEA
	 * status and stored consent. Users outside the EEA get the banner directly, while EEA users
	 * without stored consent get the consent form instead. When offline, the ads
	 * are hidden.
	 */
	public final void loadAds() 
	{
        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false))
        {
            if (ConsentHelper.isNetworkAvailable(this)) 
            {

                //check whether the user is in the EEA
                if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) 
                {
                    //if the consent is already set
                    if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) 
                    {
                        showAdMobBanner();
                    }
                    else 
                    {
                        //show GDPR consent form
                        ConsentHelper.showConsentForm(this, instance);
                    }
                }
                else
                {
                    showAdMobBanner();
                }
            }
            else
            {
                //Ads need to be hidden
                hideAds();
            }
        }
        else
        {
            hideAds();
        }
    }

	/**
	 * A banner is built only when GOOGLE_PLAY_STORE_USERS_ONLY is true; otherwise the ad area is
	 * hidden. Any exception while building is printed, and ad_layout is left as it was.
	 */
	public final void showAdMobBanner() 
	{
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) 
		{
            try
            {
                Bundle extras = new Bundle();
                // The extras bundle carrying the AdMob "npa" flag is attached only when
                // SHOW_NON_PERSONALIZE_ADS is true; otherwise a plain request is built.
                extras.putString("npa", "1");

                if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false))
                {
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = new AdRequest(adRequestBuilder);
                }
                else
                {
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    adRequest = new AdRequest(adRequestBuilder);
                }

                BaseAdView adBanner = new AdView(this);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // The adaptive banner width is given in dp, computed as pixels divided by density.
                // For example, 1080 px at density 2.625 gives 411.43, which the cast truncates to
                // 411.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
                adBanner.setAdSize(adSize);

                adBanner.setAdUnitId(EUGeneralHelper.bannerAdUnitId);
                adBanner.loadAd(adRequest);

                // onResume reaches here on every resume, and each pass replaces the AdView in
                // ad_layout.
                adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
                adLayout.removeAllViews();
                adLayout.addView(adBanner);
            } 
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            hideAds();
        }
    }
    	
	/**
	 * Confirmation dialog built on the same dialog_rate layout. Call runs dialPhone and then
	 * dismisses, the dialog is dismissed even when dialing throws, and Cancel only dismisses.
	 */
	public void showCallDialog()
	{
		final Dialog dialog = new Dialog(this, R.style.TransparentBackground);
				
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rate);
		
		Button okButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
		Button cancelButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
		
		TextView headerText = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
		TextView messageText = (TextView) dialog.findViewById(R.id.dialog_conform_txt_message);		
		
		okButton.setText("Call");
		cancelButton.setText("Cancel");
		headerText.setText("Call");		
		messageText.setText("Are you sure you want to call on this contact number?");
		
		okButton.setOnClickListener(new View.OnClickListener()
		{
           @Override
           public void onClick(View v)
		   {
              try
			  {
				  dialPhone(FavouritePlaceDetailsActivity.this);   
                  dialog.dismiss();
			  }
			  catch(Exception ex)
			  {
				  ex.printStackTrace();
				  dialog.dismiss();
			  }
		   }
        });
		
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
           @Override
           public void onClick(View v) 
		   {
               dialog.dismiss();
		   }
        });

        dialog.show();		
	}

    /**
     * Looks up ad_layout each time and sets it to GONE, so the method works whether or not
     * showAdMobBanner ran first.
     */
    public final void hideAds() 
	{
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }
			
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
     * example, placePhone "12345" becomes the URI "tel:12345". When no app handles the intent, a
     * toast is shown instead.
     */
    public static void dialPhone(FavouritePlaceDetailsActivity activity) 
	{		
		String phoneNo = "tel:"+activity.placePhone;
		Intent intentCall = new Intent(Intent.ACTION_DIAL);
		intentCall.setData(Uri.parse(phoneNo.trim()));
		try 
		{
			activity.startActivity(intentCall);
		} 
		catch (ActivityNotFoundException activityException) 
		{
			ConsentHelper.showToast(activity, "Activity is not founded.");
		}
	} 

	/**
	 * Places one marker at latitude/longitude titled "name - address", using
	 * EUGeneralHelper.mapZoomLevel as the zoom level.
	 */
	public final void zoomToPlace()
	{		
		MarkerConfig markerOptions = new MarkerConfig();
        markerOptions.setPosition(new LatLng(latitude, longitude));
		markerOptions.title = placeName + " - " + placeAddress;

		MapMarkerHandle mapMarker = googleMap.addMarker(markerOptions);
        MapMarkerHandle[] allMarker = new MapMarkerHandle[1];
        allMarker[0] = mapMarker;
        
		// The bounds come from the single marker just added. The camera is then placed with the
		// fixed zoom level and zero tilt and bearing, and animated to the same point.
		LatLngBounds bounds = getBounds(allMarker);
		float zoomLevel = EUGeneralHelper.mapZoomLevel;
			
		LatLng latlng = new LatLng(latitude, longitude);
			
		CameraPosition cameraPosition = new CameraPosition(latlng, zoomLevel, 0, 0);
		            
        googleMap.moveCamera(MapFactory.newCameraPosition(cameraPosition)); // set camera position from results above.
		googleMap.animateCamera(MapFactory.newLatLng(latlng));
            
		// Zoom controls are enabled after the camera moves, on every call.
		googleMap.getUiSettings().setZoomControlsEnabled(true); 
		
	}		

	// Computes the bounds enclosing the given markers, wrapping longitudes across the antimeridian.
	private LatLngBounds getBounds(MapMarkerHandle[] markers) 
	{
		// Latitude starts at the infinities, so the first marker sets both ends. A NaN longitude
		// marks that no marker has been seen yet.
		double minLat = Double.POSITIVE_INFINITY;
		double maxLat = Double.NEGATIVE_INFINITY;
		double minLong = Double.NaN;
		double maxLong = Double.NaN;
			
		for(int i = 0; i < markers.length; i++)
		{
			final LatLng markerPosition = markers[i].getPosition();
			final double markerLatitude = markerPosition.latitude;
			final double markerLongitude = markerPosition.longitude;
		
			minLat = Math.min(minLat, markerLatitude);
			maxLat = Math.max(maxLat, markerLatitude);
			
			if (Double.isNaN(minLong))
			{
               minLong = markerLongitude;
               maxLong = markerLongitude;
            } 
			else
			{
                // When minLong is greater than maxLong, the range wraps the antimeridian. For
                // example, min 170 and max -170 covers 170..180 and -180..-170, so a marker at 175
                // counts as inside.
                final boolean betweenMinAndMax = (minLong <= maxLong)? minLong <= markerLongitude && markerLongitude <= maxLong: (minLong <= markerLongitude || markerLongitude <= maxLong);
                if (!betweenMinAndMax) 
				{
                    // A marker outside the range extends whichever end is nearer, measured modulo
                    // 360. With min 10 and max 20, a marker at 30 gives 340 against 10, so maxLong
                    // becomes 30. A marker at -5 gives 15 against 335, so minLong becomes -5.
                    if (((minLong - markerLongitude + 360) % 360)
                            < ((markerLongitude - maxLong + 360) % 360)) 
					{
                        minLong = markerLongitude;
                    } 
					else
					{
                       maxLong = markerLongitude;
                    }
                }
            }

		}
			
		// An empty marker array leaves minLong as NaN, and this check fails with "no included
		// points".
		Preconditions.checkState(!Double.isNaN(minLong), "no included points");	
		
        return new LatLngBounds(new LatLng(minLat, minLong), new LatLng(maxLat, maxLong)); 
	}

	/**
	 * Gives the ListView an explicit height equal to all of its rows, so it shows them all inside
	 * the ScrollView. Rows of 100, 120 and 80 px with a 2 px divider give 300 + 2*2 = 304. The
	 * handler calls this only with at least one review. The method then scrolls back to the top.
	 */
	public void setListViewHeight(ListView listView)
	{
		if(reviewsAdapter == null) return;
        int totalHeight = 0;

        // Each row is measured at most as wide as the list's current width, with unbounded height,
        // so wrapped text counts fully.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < reviewsAdapter.getCount(); i++)
        {
            View listItem = reviewsAdapter.getView(i, null, listView);
            listItem.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+ (listView.getDividerHeight() * (reviewsAdapter.getCount() - 1));
        listView.setLayoutParams(params); 
		scrollView.smoothScrollTo(0, 0);
    }
	
	/**
	 * Null until handler message 0 builds it, and setListViewHeight returns early while it is
	 * null.
	 */
	public ReviewsAdapter reviewsAdapter;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
        this.getMenuInflater().inflate(R.menu.blank_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

    /**
     * The home (up) button runs onBackPressed, which finishes this screen, and then still passes
     * the item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
    	int id = item.getItemId();
        
		if(id == android.R.id.home)
		{
			FavouritePlaceDetailsActivity.this.onBackPressed();
		}			
    
		return super.onOptionsItemSelected(item);
    }
	
	/**
	 * adRequest is rebuilt in each showAdMobBanner pass. adLayout is looked up again by
	 * showAdMobBanner and hideAds.
	 */
	public AdRequest adRequest;
	public RelativeLayout adLayout;
	
	@Override
	public void onResume() 
	{
	    try 
	    {
			super.onResume();
			instance = this;
			loadAds();
	    }
        catch (Exception e) 
	    {
	        e.toString();
        }
    }

	/**
	 * Closes the database helper opened in onCreate. No other method shown reopens it.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		favouriteStore.openHelper.close();
	}
		
	/**
	 * After a removal, any existing FavouritePlacesActivity is finished and a new one is started
	 * before this screen finishes. Otherwise only this screen finishes, and the flag is reset in
	 * both cases.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

		if(isFavouriteRemoved)
		{
			if(FavouritePlacesActivity.instance != null)
			{
                FavouritePlacesActivity.instance.finish();
			}	
			
			startActivity(new Intent(this, FavouritePlacesActivity.class));
			this.finish();
		}
		else
		{
			this.finish();
		}	
		
		isFavouriteRemoved = false;
	}	
}
