/*
 * Lists the saved favourite places from the favourites_data table and reloads them on every
 * onResume, so changes made on other screens show up when the user returns. onCreate opens the
 * database helper for reading, wires the list's item clicks to FavouritePlaceClickListener and
 * publishes the activity in the static instance field. Back navigation goes through currentAction:
 * onBackPressed resets it to "back", shows an interstitial when ads are allowed and one is loaded,
 * and otherwise calls handleBackNavigation, which either finishes or opens the place details
 * screen. Banner and interstitial ads are requested on each resume under the same preference flags
 * and consent rules as the details screen.
 */
package com.zenratia.city.distance.NearBy;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.R;

import java.util.ArrayList;

import app.core.AppPreferences;
import app.core.FavouritePlace;
import app.core.FavouritePlaceClickListener;
import app.core.InterstitialLoadCallback;
import app.core.FavouritePlacesListener;
import app.core.ConsentHelper;
import app.core.FavouritesDbHelper;
import app.core.FavouritePlacesAdapter;
import app.core.AppLifecycleOwner;
import app.core.Lifecycle;

public class FavouritePlacesActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it refers to the most recently created instance; cleared when that
     * instance is destroyed.
     */
    public static Activity instance;
    public ActionBar actionBar;
    public TextView titleText;

    // Favourite Places
    public FavouritesDbHelper favouritesDb;
    public ArrayList<FavouritePlace> favouritePlaces;
    public FavouritePlacesAdapter favouritesAdapter;

    public TextView noDataText;
    public ListView favouritesList;

    // Current Action
    public String currentAction = "back", defaultAction = "back", placeDetailsAction = "place_details";

    // Ads
    public RelativeLayout adLayout;
    public AdRequest adRequest;

    public AdRequest interstitialRequest;
    public InterstitialAd interstitialAd;

    /**
     * The list exists before the first onResume, so the clear() call there never meets a null.
     */
    public FavouritePlacesActivity() {
        // Favourite Places
        favouritePlaces = new ArrayList<>();
    }

    /**
     * Builds the banner and then starts an interstitial load, both only when
     * GOOGLE_PLAY_STORE_USERS_ONLY is true. The interstitial part sits in its own try, so a
     * failure there is logged and does not remove the banner already added.
     */
    public final void loadAds() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = new AdRequest(builder);
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                adRequest = new AdRequest(builder);
            }

            // Find the Ads container from the activity's View hierarchy by the id ad_layout
            adLayout = findViewById(R.id.ad_layout);
            // Made visible explicitly, because an earlier resume without network may have hidden
            // the container through hideAdLayout.
            adLayout.setVisibility(View.VISIBLE);

            AdView adBannerView = new AdView(this);
            AdSize adSize;

            // Determine the screen width (less decorations) to use for the ad width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
            } else {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Converts pixels to dp, for example 720 px at density 2.0 gives 360.
                int adWidth = (int) (widthPixels / density);

                // Get adaptive ad size for the ad view
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            }

            adBannerView.setAdSize(adSize);
            adBannerView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);
            adBannerView.loadAd(adRequest);

            // Add the Ads view to the Ad container's children
            adLayout.removeAllViews();
            adLayout.addView(adBannerView);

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

                // The load completes asynchronously; the callback is handed this activity.
                InterstitialAd.load(this, EUGeneralHelper.interstitialAdUnitId,
                        interstitialRequest,
                        new InterstitialLoadCallback(this)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideAdLayout();
        }
    }

    public final void hideAdLayout() {
        // Find the Ads container from the activity's View hierarchy by the id ad_layout
        adLayout = findViewById(R.id.ad_layout);

        adLayout.setVisibility(View.GONE);
    }

    /**
     * Compares case-insensitively against "back", which finishes, and "place_details", which opens
     * the details screen and keeps this activity. Any other value of currentAction does nothing.
     */
    public final void handleBackNavigation() {
        if (currentAction.equalsIgnoreCase(defaultAction)) {
            finish();
        } else if (currentAction.equalsIgnoreCase(placeDetailsAction)) {
            startActivity(new Intent(FavouritePlacesActivity.this, FavouritePlaceDetailsFreeActivity.class));
        }
    }

    /**
     * Shows the ad only when one is held and AppLifecycleOwner reports a state that compares at or
     * after STARTED. Otherwise it falls straight through to handleBackNavigation. After show()
     * nothing more happens here; FavouritePlacesListener, set as the full-screen callback,
     * receives the ad's events.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            // Only show the ad while the app is at least started
            if (AppLifecycleOwner.instance.registry.state.compareTo(Lifecycle.State.STARTED) >= 0) {
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new FavouritePlacesListener(this));
                }

                interstitialAd.show(this);

                String appId = EUGeneralHelper.appId;
            } else {
                // Handle Back Navigation
                handleBackNavigation();
            }
        } else {
            // Handle Back Navigation
            handleBackNavigation();
        }
    }

    @Override
    public void onBackPressed() {
        // Resetting to "back" first makes a plain back press finish the screen, whatever action
        // was stored before.
        currentAction = defaultAction;

        // The interstitial is tried only when GOOGLE_PLAY_STORE_USERS_ONLY is true and REMOVE_ADS
        // is false; every other combination navigates at once. super.onBackPressed is never
        // called, so leaving depends on handleBackNavigation.
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                showInterstitialAd();
            } else {
                // Handle Back Navigation
                handleBackNavigation();
            }
        } else {
            // Handle Back Navigation
            handleBackNavigation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_places);

        instance = FavouritePlacesActivity.this;

        // ActionBar
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        titleText = findViewById(R.id.toolbar_title);
        titleText.setText("Favourite Places");
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Initialize Favourites Database and open it for reading
        FavouritesDbHelper dbHelper = new FavouritesDbHelper(this);
        favouritesDb = dbHelper;
        // Builds the helper's inner DatabaseOpenHelper from the helper's own context and opens a
        // readable database; onResume relies on openHelper being set here.
        dbHelper.openHelper = dbHelper.new DatabaseOpenHelper(dbHelper.context);
        dbHelper.database = dbHelper.openHelper.getReadableDatabase();

        // No Data Text
        noDataText = findViewById(R.id.txt_no_data);
        noDataText.setVisibility(View.GONE);

        favouritesList = findViewById(R.id.favourite_places_list);

        // Listener called when User Clicks on any listItem
        favouritesList.setOnItemClickListener(new FavouritePlaceClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Empties the old list, which the current adapter may still hold, before the rows are read
        // again.
        favouritePlaces.clear();

        // Read all favourite places from the database
        FavouritesDbHelper dbHelper = favouritesDb;
        ArrayList<FavouritePlace> places = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A readable database is fetched again on each resume instead of reusing the one
            // opened in onCreate.
            dbHelper.database = dbHelper.openHelper.getReadableDatabase();
            cursor = dbHelper.database.rawQuery("SELECT * FROM favourites_data", null);
            if (cursor != null) {
                // An empty table only logs a message and leaves the result list empty.
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            FavouritePlace place = new FavouritePlace();
                            cursor.getInt(cursor.getColumnIndex("place_row_id"));
                            // Any exception while reading, such as a missing column, is caught
                            // below and ends the loop, and the rows added before it are kept.
                            place.placeId = cursor.getString(cursor.getColumnIndex("place_id"));
                            place.placeType = cursor.getString(cursor.getColumnIndex("place_type"));
                            place.placeName = cursor.getString(cursor.getColumnIndex("place_name"));
                            place.placeAddress = cursor.getString(cursor.getColumnIndex("place_address"));
                            place.placeLatitude = cursor.getString(cursor.getColumnIndex("place_latitude"));
                            place.placeLongitude = cursor.getString(cursor.getColumnIndex("place_longitude"));
                            place.placeDistance = cursor.getString(cursor.getColumnIndex("place_distance"));
                            place.placeDuration = cursor.getString(cursor.getColumnIndex("place_duration"));
                            cursor.getString(cursor.getColumnIndex("place_array_data"));
                            places.add(place);
                        } while (cursor.moveToNext());
                    }
                } else {
                    Log.e("Cursor ::", "Cursor null...");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // The cursor is closed in finally, so it is released on both the success and the
                // failure path.
                cursor.close();
            }
        }
        // Replaces the field with the new list, which is then handed to a new adapter below.
        favouritePlaces = places;

        // With rows, a new adapter is built; with none, the no-data text is shown and the adapter
        // removed, so stale rows do not stay on screen.
        if (favouritePlaces.size() > 0) {
            noDataText.setVisibility(View.GONE);
            favouritesAdapter = new FavouritePlacesAdapter(this, favouritePlaces);
            favouritesList.setAdapter(favouritesAdapter);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            favouritesList.setAdapter(null);
        }

        // The same decision as on the details screen: no ads when REMOVE_ADS is set or there is no
        // network, and EEA users need ADS_CONSENT_SET first, otherwise the consent form is shown.
        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (ConsentHelper.isNetworkAvailable(this)) {
                if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
                    if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        loadAds();
                    } else {
                        ConsentHelper.showConsentForm(this, this);
                    }
                } else {
                    loadAds();
                }
            } else {
                hideAdLayout();
            }
        } else {
            hideAdLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate.
        favouritesDb.openHelper.close();
        // Clears the static reference only if it still points to this instance, so a newer
        // instance created meanwhile is not wiped.
        if (instance == this) {
            instance = null;
        }
    }
}
