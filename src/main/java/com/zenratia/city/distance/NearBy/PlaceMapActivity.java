/*
 * Shows the current place as a single marker on a full-screen map, using the coordinates, name and
 * address stored in EUGeneralHelper. onCreate parses these into fields, titles the toolbar and
 * requests the map only if Play Services are available; onMapReady then adds the marker, centres
 * the camera and sets the info window adapter. Exceptions in either step are printed and not
 * rethrown.
 */
package com.zenratia.city.distance.NearBy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.R;

import app.core.GoogleMap;
import app.core.MapFactory;
import app.core.MapMarkerHandle;
import app.core.OnMapReadyCallback;
import app.core.MapUiSettings;
import app.core.MarkerConfig;
import app.core.PlayServicesUtil;

public class PlaceMapActivity extends AppCompatActivity
	implements OnMapReadyCallback
{
	public String placeName = "";
	public String placeAddress = "";
	public double latitude = 0;
	public double longitude = 0;
	public TextView titleView;

	public ActionBar actionBar;
	
	public SupportMapFragment mapFragment;
	public GoogleMap googleMap;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			setContentView(R.layout.activity_place_map);
			
			// If either string is not a decimal number, parseDouble throws. The catch then skips
			// the toolbar and map setup, leaving only the bare layout.
			latitude = Double.parseDouble(EUGeneralHelper.placeLatitude);
			longitude = Double.parseDouble(EUGeneralHelper.placeLongitude);
			
			placeName = EUGeneralHelper.destinationName;
			placeAddress = EUGeneralHelper.placeAddress;
			
			// Must run after placeName is set, because the title is chosen from it.
			this.setupToolbar();
			final int status = PlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
			// When Play Services are missing, the error dialog replaces the map request, so
			// onMapReady never runs.
			if (status != ConnectionResult.SUCCESS)
			{
				final Dialog dialog = PlayServicesUtil.getErrorDialog(status, PlaceMapActivity.this, 10);
				dialog.show();
			} 
			else
			{
				mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.placemap_map));
				mapFragment.getMapAsync(this);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	@SuppressLint("MissingPermission")
	public void onMapReady(GoogleMap googleMap)
	{
		this.googleMap = googleMap;
        // Turns on the my-location layer before the marker is drawn.
        this.googleMap.setMyLocationEnabled(true);
		final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		final Criteria criteria = new Criteria();
		
		try
		{
			final MarkerConfig marker = new MarkerConfig();
			final LatLng latLng = new LatLng(latitude, longitude);
			marker.setPosition(latLng);
			marker.icon = MapFactory.fromResource(R.drawable.map_marker);
			// The info window adapter shows this title, so a place named "Museum" at "Main St"
			// reads "Museum - Main St".
			marker.title = placeName + " - " + placeAddress;

			// addMarker returns a handle, and its position is read back from that handle.
			final LatLng markerLatLng = this.googleMap.addMarker(marker).getPosition();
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
			// The zoom comes from EUGeneralHelper.mapZoomLevel. Tilt and bearing are 0, giving a
			// top-down view with north up.
			final float zoomLevel = EUGeneralHelper.mapZoomLevel;
			CameraPosition targetPosition = new CameraPosition (latLng, zoomLevel, 0, 0);
	        this.googleMap.moveCamera(MapFactory.newCameraPosition(targetPosition));
			final MapUiSettings settings = this.googleMap.getUiSettings();
			settings.setZoomControlsEnabled(true);
			// Each marker's info window shows that marker's title through this adapter.
			this.googleMap.setInfoWindowAdapter(new PlaceMapInfoWindowAdapter());	
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}

	/**
	 * getInfoWindow returns null, so the map draws its default frame around getInfoContents. One
	 * inflated view is reused for every marker.
	 */
	public class PlaceMapInfoWindowAdapter
		implements GoogleMap.InfoViewAdapter
	{
		public final View infoView;

		public PlaceMapInfoWindowAdapter()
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
	
	public final void setupToolbar()
    {
    	Toolbar toolbarActionBar = (Toolbar) findViewById(R.id.toolbar_actionbar);
    	titleView = (TextView) findViewById(R.id.toolbar_title);
    	
		// placeName must be non-null; an empty name falls back to "Map".
		if (placeName.length() > 0)
			titleView.setText(placeName);
		else
			titleView.setText("Map");
    			
        setSupportActionBar(toolbarActionBar);
    	actionBar = getSupportActionBar();
    	actionBar.setDisplayShowTitleEnabled(false);
    	actionBar.setDisplayHomeAsUpEnabled(true);
    }

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.blank_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onBackPressed()
	{
		// super.onBackPressed already ends the activity here; the toolbar's up arrow also comes
		// through this method.
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		final int id = item.getItemId();
		if (id == android.R.id.home)
		{
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
