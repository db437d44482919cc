/*
 * Lists past route searches from the local database, newest first, with a banner ad. onCreate
 * reads DatabaseHandler.getAllHistory once, reverses it and hands it to RouteHistoryAdapter.
 * onResume makes the same ad-or-consent choice as the favourites screen on every return, and
 * loadAds builds only an anchored adaptive banner, with no interstitial. onDestroy drops the
 * static references only if they still belong to this instance.
 */
package com.zenratia.city.distance;

import android.app.Activity;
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
import app.core.RouteHistoryAdapter;
import app.core.RouteHistoryItem;
import app.core.UrlBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class HistoryActivity extends AppCompatActivity {
    /**
     * Public static handles to the live history screen and its views; onDestroy clears them.
     */
    public static Activity activity;
    public static DatabaseHandler databaseHandler;
    public static ListView historyListView;
    public static TextView emptyHistoryText;
    public RelativeLayout backRelativeLayout, adView;
    public AdRequest adRequest;
    /**
     * Reassigned from the database on each onCreate; the adapter shows this same list object.
     */
    public static ArrayList<RouteHistoryItem> historyItems = new ArrayList<>();

    public final void loadAds() {
        // No ads for installs outside the accepted installers; the flag comes from
        // FireBaseInitializeApp.
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            Bundle extras = UrlBuilder.bundleOf("npa", "1");
            // With SHOW_NON_PERSONALIZE_ADS set, the AdMob "npa" = "1" extra is passed along for a
            // non-personalized banner.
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Configuration config = getResources().getConfiguration();
                int screenWidthDp = config.screenWidthDp;
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, screenWidthDp);
            } else {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = UrlBuilder.getDisplayMetrics(display);
                float widthPixel = outMetrics.widthPixels;
                float density = outMetrics.density;
                // For example, 720 px at density 2.0 gives 360 dp; the cast drops any fraction.
                int adWidth = (int) (widthPixel / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            }

            headerAdView.setAdSize(adSize);
            headerAdView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);
            // loadAd is asynchronous; the view goes into the container now and shows the ad when
            // it arrives.
            headerAdView.loadAd(adRequest);

            // Runs on every resume; the banner from an earlier resume is removed, so the container
            // holds one banner.
            adView.removeAllViews();
            adView.addView(headerAdView);
        } else {
            hideAds();
        }
    }

    public final void hideAds() {
        // Looked up again because hideAds can run before loadAds has ever assigned adView.
        adView = findViewById(R.id.ad_layout);
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // No interstitial on this screen: back always leaves it.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        activity = HistoryActivity.this;
        getSupportActionBar().hide();

        backRelativeLayout = (RelativeLayout) findViewById(R.id.backbtnrel);
        backRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        historyListView = (ListView) findViewById(R.id.Historylist);
        emptyHistoryText = (TextView) findViewById(R.id.nohis);
        databaseHandler = new DatabaseHandler(getApplicationContext());
        historyItems.clear();
        historyItems = databaseHandler.getAllHistory();
        // Reversed so the handler's last entry is listed first.
        Collections.reverse(historyItems);
        RouteHistoryAdapter historyAdapter = new RouteHistoryAdapter(this, historyItems);
        historyListView.setAdapter(historyAdapter);
        // The empty label reflects the list size at creation only.
        if (historyItems.size() == 0) {
            emptyHistoryText.setVisibility(View.VISIBLE);
        } else {
            emptyHistoryText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer history screen may already hold the static fields; only this screen's are let go.
        if (activity == this) {
            activity = null;
            historyListView = null;
            emptyHistoryText = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same order as the other screens: REMOVE_ADS or no network hides ads, an EEA user without
        // consent gets the consent form, and everyone else reaches loadAds on each resume.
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
