/*
 * Shows the saved favourites from the local database, newest first, with a back control and ads.
 * onCreate reads the list once, reverses it, binds it to FavouriteAdapter and sets an empty-state
 * label. onResume decides on every return whether to load ads, show the consent form or hide the
 * ad area. loadAds builds an adaptive banner sized to the screen width and requests an
 * interstitial, which back press may show before leaving.
 */
package com.zenratia.city.distance;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

import app.core.AppPreferences;
import app.core.ConsentHelper;
import app.core.DatabaseHandler;
import app.core.FavouriteAdapter;
import app.core.FavouriteInterstitialContentCallback;
import app.core.InterstitialLoadCallback;
import app.core.RouteHistoryItem;
import app.core.UrlBuilder;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.AppLifecycleOwner;
import app.core.Lifecycle;

public class FavouriteListActivity extends AppCompatActivity {
    /**
     * Public static, so any class can reach the current favourites screen and its views; each
     * onCreate overwrites them.
     */
    public static FavouriteListActivity activity;
    public static DatabaseHandler databaseHandler;
    public static ListView favouritesListView;
    public static TextView emptyFavouritesText;
    /**
     * After onCreate this is the same list object the adapter was given.
     */
    public static ArrayList<RouteHistoryItem> favouriteItems = new ArrayList<>();
    public RelativeLayout backRelativeLayout, adView;
    // interstitial ads
    public InterstitialAd interstitialAd;
    public AdRequest interstitialAdRequest;
    // banner ads
    public AdRequest adRequest;

    // banner ads
    public final void loadAds() {
        // Ads load only for installs whose installer FireBaseInitializeApp accepted; that flag is
        // recomputed on each app start.
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            // When SHOW_NON_PERSONALIZE_ADS is set, the request carries AdMob's "npa" = "1" extra,
            // asking for non-personalized ads; otherwise a plain request is built.
            Bundle extras = UrlBuilder.bundleOf("npa", "1");
            if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder aBuilder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, extras);
                adRequest = new AdRequest(aBuilder);
            } else {
                adRequest = new AdRequest(new AdRequest.Builder());
            }

            AdView headerAdView;
            headerAdView = new AdView(this);
            adView = findViewById(R.id.ad_layout);
            adView.setVisibility(View.VISIBLE);

            AdSize adSize;
            // From API 30 the width in dp comes from the configuration; below it, the width comes
            // from display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Configuration config = getResources().getConfiguration();
                int screenWidthDp = config.screenWidthDp;
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, screenWidthDp);
            } else {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = UrlBuilder.getDisplayMetrics(display);
                float widthPixel = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Pixels divided by density gives dp, and the cast truncates it: 1080 px at
                // density 2.75 is 392.7, so a banner 392 dp wide is requested.
                int adWidth = (int) (widthPixel / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            }

            headerAdView.setAdSize(adSize);
            headerAdView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);
            headerAdView.loadAd(adRequest);

            // A new AdView is made on each call, and this runs from onResume, so the banner of an
            // earlier resume is removed first and the container holds one banner.
            adView.removeAllViews();
            adView.addView(headerAdView);
            //interstitial ad
            try {
                Bundle interstitialExtras = new Bundle();
                interstitialExtras.putString("npa", "1");

                if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {

                    AdRequest.Builder aBuilder = new AdRequest.Builder();
                    aBuilder.addNetworkExtrasBundle(AdMobAdapter.class, interstitialExtras);
                    interstitialAdRequest = new AdRequest(aBuilder);
                } else {
                    interstitialAdRequest = new AdRequest(new AdRequest.Builder());
                }

                // interstitial ads
                InterstitialAd.load(this, EUGeneralHelper.interstitialAdUnitId, interstitialAdRequest, new InterstitialLoadCallback(this));
            } catch (Exception e) {
                // The interstitial load runs asynchronously and reports to
                // InterstitialLoadCallback, which receives this activity; a failure while setting
                // it up is printed and ignored, and the banner is already in place.
                e.printStackTrace();
            }
        } else {
            hideAds();
        }
    }

    public final void hideAds() {
        // Looked up here too, since hideAds can run before loadAds has ever set adView.
        adView = findViewById(R.id.ad_layout);
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The interstitial shows only when backAdsEnabled is true, the store-install flag is set,
        // REMOVE_ADS is not set, an ad is loaded and AppLifecycleOwner's state is STARTED or
        // later; every other case finishes at once.
        if (EUGeneralHelper.backAdsEnabled) {
            if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                    // This class never assigns interstitialAd, so the ad branch depends on it
                    // being set from outside.
                    if (interstitialAd != null && (AppLifecycleOwner.instance.registry.state.compareTo(Lifecycle.State.STARTED) >= 0)) {
                        // interstitial ads
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(new FavouriteInterstitialContentCallback(this));
                        }
                        // This branch does not call finish; the ad's full-screen events go to
                        // FavouriteInterstitialContentCallback.
                        interstitialAd.show(this);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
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
        setContentView(R.layout.activity_favourite_list);
        getSupportActionBar().hide();
        activity = FavouriteListActivity.this;
        backRelativeLayout = (RelativeLayout) findViewById(R.id.backbtnrel);
        // The on-screen back control calls onBackPressed, so it follows the same ad rule as the
        // system back key.
        backRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        favouritesListView = (ListView) findViewById(R.id.favouritelst);
        emptyFavouritesText = (TextView) findViewById(R.id.nofav);
        databaseHandler = new DatabaseHandler(getApplicationContext());
        favouriteItems.clear();
        favouriteItems = databaseHandler.getAllFavourites();
        // Reversing the handler's order puts its last entry at the top.
        Collections.reverse(favouriteItems);
        FavouriteAdapter favouriteAdapter = new FavouriteAdapter(this, favouriteItems);
        favouritesListView.setAdapter(favouriteAdapter);

        if (favouriteItems.size() == 0) {
            emptyFavouritesText.setVisibility(View.VISIBLE);
        } else {
            emptyFavouritesText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked in order: REMOVE_ADS or no network hides the ad area, an EEA user without stored
        // consent gets the consent form instead of ads, and everyone else reaches loadAds, so ads
        // are requested again on each resume.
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
                hideAds();
            }
        } else {
            hideAds();
        }
    }
}
