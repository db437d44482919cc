/*
 * Settings screen for nearby search that shows and edits the distance unit and the search radius.
 * Both values live in default SharedPreferences, and NearByPlacesActivity reads RADIUS_SEARCH from
 * there when building its retry request. Edits go to DistanceUnitListener and
 * RadiusPickerListener, which receive this activity. On every resume, a native ad and an
 * interstitial are requested under the same removal, network, consent and store checks used by the
 * places screen. Back navigation may show the interstitial before the screen closes, and the
 * native ad is released on pause and destroy.
 */
package com.zenratia.city.distance.NearBy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.zenratia.city.distance.EUGeneralHelper;
import com.zenratia.city.distance.NearBy.clicknumberpicker.ClickNumberPickerView;
import com.zenratia.city.distance.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import app.core.ConsentHelper;
import app.core.AppLifecycleOwner;
import app.core.AppPreferences;
import app.core.DistanceUnitListener;
import app.core.NearBySettingAdCallback;
import app.core.InterstitialLoadCallback;
import app.core.Lifecycle;
import app.core.AdListenerImpl;
import app.core.NativeAdLoadedListener;
import app.core.RadiusPickerListener;

public class NearBySettingActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ActionBar actionBar;
    public TextView titleView;

    public RadioGroup distanceUnitGroup;
    public RadioButton mileButton, kmButton;
    public RelativeLayout adLayout;

    /**
     * Mirrors RADIUS_SEARCH in kilometres. The default of 50 matches the preference default that
     * both screens use.
     */
    public int radius = 50;
    /**
     * True when DISTANCE_UNIT is stored as true, meaning miles are selected.
     */
    public boolean useMiles = false;
    public ClickNumberPickerView radiusPicker;

    public AdRequest adRequest, interstitialRequest;
    /**
     * Destroyed in onPause and onDestroy when non-null; nothing in this class assigns it.
     */
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_settings);

        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Settings");

        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);


        RelativeLayout radiusLayout = findViewById(R.id.setting_rel_radius);
        TextView radiusText = findViewById(R.id.setting_txt_radius);

        distanceUnitGroup = findViewById(R.id.setting_rdgrp_distanceunit);
        mileButton = findViewById(R.id.setting_rb_mile);
        kmButton = findViewById(R.id.setting_rb_km);

        SharedPreferences settingPreference = PreferenceManager.getDefaultSharedPreferences(NearBySettingActivity.this);
        useMiles = settingPreference.getBoolean("DISTANCE_UNIT", false);
        // Exactly one of the two buttons is checked, matching the stored unit.
        if (useMiles) {
            mileButton.setChecked(true);
            kmButton.setChecked(false);
        } else {
            mileButton.setChecked(false);
            kmButton.setChecked(true);
        }

        // Reads the same default preferences as settingPreference. The radius falls back to 50
        // when nothing is stored.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NearBySettingActivity.this);
        radius = sharedPreferences.getInt("RADIUS_SEARCH", 50);

        radiusPicker = findViewById(R.id.setting_picker_radius);
        radiusPicker.setPickerValue(radius);


        // The listeners are attached after the stored unit and radius are applied, so restoring
        // those values does not trigger them.
        distanceUnitGroup.setOnCheckedChangeListener(new DistanceUnitListener(NearBySettingActivity.this));
        radiusPicker.setClickNumberPickerListener(new RadiusPickerListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * When the consent form is shown instead, no ad request is made during this resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            hideAds();
        } else if (ConsentHelper.isNetworkAvailable(NearBySettingActivity.this)) {
            if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {

                if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                    loadAds();
                } else
                    ConsentHelper.showConsentForm(this, NearBySettingActivity.this);
            } else
                loadAds();

        } else {
            hideAds();
        }
    }

    /**
     * The native and interstitial loads run only when GOOGLE_PLAY_STORE_USERS_ONLY is true;
     * otherwise the ad area is hidden.
     */
    private void loadAds() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            String adUnitId = EUGeneralHelper.nativeAdUnitId;

            AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

            NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
            builder.forNativeAd(nativeAdLoadedListener);

            VideoOptions.Builder videoSettingsBuilder = new VideoOptions.Builder();
            // Video inside native ads starts muted.
            videoSettingsBuilder.setStartMuted(true);
            VideoOptions videoSettings = videoSettingsBuilder.build();
            // native ad options carrying the muted video settings
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoSettings).build());

            AdListenerImpl nativeAdListener = new AdListenerImpl(this);
            builder.withAdListener(nativeAdListener);

            AdLoader nativeAdLoader = builder.build();

            Bundle extras = new Bundle();
            // The "npa"="1" extras go into the native request only when SHOW_NON_PERSONALIZE_ADS
            // is set. The interstitial request below makes the same choice with its own bundle.
            extras.putString("npa", "1");

            if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = new AdRequest(adRequestBuilder);
            } else {
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequest = new AdRequest(adRequestBuilder);
            }

            nativeAdLoader.loadAd(adRequest);

            // Only the interstitial setup is guarded. An exception there is printed and does not
            // undo the native ad request above.
            try {
                Bundle interstitialExtras = new Bundle();
                interstitialExtras.putString("npa", "1");

                if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
                    interstitialRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, interstitialExtras);
                    interstitialRequest = new AdRequest(interstitialRequestBuilder);
                } else {
                    AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
                    interstitialRequest = new AdRequest(interstitialRequestBuilder);
                }

                // The interstitial is loaded now so it can be shown when the user leaves the
                // screen. The callback is expected to store it in interstitialAd.
                InterstitialAd.load(this, EUGeneralHelper.interstitialAdUnitId, interstitialRequest, new InterstitialLoadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else
            hideAds();
    }

    /**
     * Hides the ad container; ads already loaded are kept.
     */
    private void hideAds() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Any failed condition finishes the screen at once: the store flag is off, ads are removed, no
     * interstitial is held, or the app lifecycle is below STARTED.
     */
    @Override
    public void onBackPressed() {
        // The interstitial, if shown, appears before the screen leaves; its dismiss callback
        // finishes the screen.
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                if (interstitialAd != null) {
                    Lifecycle.State state = AppLifecycleOwner.instance.registry.state;
                    // True for STARTED and any state ordered after it in Lifecycle.State.
                    // Otherwise the screen finishes without showing an ad.
                    boolean activityState = state.compareTo(Lifecycle.State.STARTED) >= 0;

                    if (activityState) {
                        if (interstitialAd != null)
                            interstitialAd.setFullScreenContentCallback(new NearBySettingAdCallback(this));
                        interstitialAd.show(NearBySettingActivity.this);

                        String appId = EUGeneralHelper.appId;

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
    public void onDestroy() {
        super.onDestroy();

        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
