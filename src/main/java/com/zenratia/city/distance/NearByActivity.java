/*
 * Hub screen for the nearby-places feature: three tappable layouts each play a shared push
 * animation and open the category search, favourites or settings screen. On each resume it reads
 * stored preference flags and the network state, then either requests a native ad, shows a consent
 * form or hides the ad area. The native ad, when set, is destroyed on pause and on destroy. Ad
 * loading goes through an AdLoader whose listeners receive this activity.
 */
package com.zenratia.city.distance;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.zenratia.city.distance.NearBy.FavouritePlacesActivity;
import com.zenratia.city.distance.NearBy.NearBySettingActivity;
import com.zenratia.city.distance.NearBy.PlaceTypesSearchActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import app.core.AppPreferences;
import app.core.ConsentHelper;
import app.core.NativeAdLoadedListener;
import app.core.AdListenerImpl;
import app.core.UrlBuilder;

public class NearByActivity extends AppCompatActivity {
    public RelativeLayout adLayout;

    public NativeAd nativeAd;

    public AdRequest adRequest;

    public RelativeLayout nearCatLayout, nearFavLayout, nearSettingLayout;
    /**
     * Loaded once in onCreate and shared by all three buttons, each of which starts it on the
     * tapped view before opening its screen.
     */
    public Animation buttonAnimation;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() is called explicitly after the default back handling as well.
        NearByActivity.this.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All setup runs inside one try. If a step throws, every later step is skipped and the
        // exception is discarded. For example, if getSupportActionBar() returns null, hide()
        // throws and none of the three buttons gets a click listener.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_nearby);
            getSupportActionBar().hide();

            buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);

            nearCatLayout = (RelativeLayout) findViewById(R.id.near_cat_rel);
            nearFavLayout = (RelativeLayout) findViewById(R.id.near_fav_rel);
            nearSettingLayout = (RelativeLayout) findViewById(R.id.near_setting_rel);

            nearCatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    Intent near = new Intent(NearByActivity.this, PlaceTypesSearchActivity.class);
                    startActivity(near);
                }
            });

            nearFavLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    Intent fav = new Intent(NearByActivity.this, FavouritePlacesActivity.class);
                    startActivity(fav);
                }
            });

            nearSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    Intent setting = new Intent(NearByActivity.this, NearBySettingActivity.class);
                    startActivity(setting);
                }
            });
        }catch (Exception e){
            e.toString();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets this run when no ad was ever set, as when ads are hidden.
        if(nativeAd != null){
            nativeAd.destroy();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // This is the same release as in onDestroy, but it runs on every pause, before onResume
        // makes its ad decision again.
        if(nativeAd != null){
            nativeAd.destroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The checks run in this order. If ads are removed or there is no network, the ad area is
        // hidden. An EEA user without stored consent gets the consent form and no request. Every
        // other case loads. Example: REMOVE_ADS false, network up, EEA_USER true and
        // ADS_CONSENT_SET false leads only to showConsentForm, so the ad area is neither loaded
        // nor hidden.
        if(!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (ConsentHelper.isNetworkAvailable(this)) {
                if(AppPreferences.getInstance().getBoolean("EEA_USER", false)) {

                    if(AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        loadAds();
                    }else{
                        ConsentHelper.showConsentForm(this, this);
                    }
                }else{
                    loadAds();
                }
            } else {
                hideAds();
            }
        }else{
            hideAds();
        }
    }

    public final void loadAds() {
        // Requests are made only when this flag is true. When it is false or unset, the ad area is
        // hidden instead, even after onResume chose to load.
        if(AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {

            String adUnitId = EUGeneralHelper.nativeAdUnitId;
            AdLoader.Builder nativeAdBuilder = new AdLoader.Builder(this, adUnitId);

            // The loaded-ad and ad-event listeners both get this activity, so what happens with a
            // loaded ad or a failure is handled there.
            NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this);
            nativeAdBuilder.forNativeAd(nativeAdListener);

            // Video in native ads starts muted
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = videoOptionsBuilder.build();
            nativeAdBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

            AdListenerImpl adListener = new AdListenerImpl(this);
            nativeAdBuilder.withAdListener(adListener);

            AdLoader adLoader = nativeAdBuilder.build();

            // The npa=1 extras are built on every call but are passed only in the non-personalised
            // branch. The other branch sends a plain request, and either result replaces the
            // adRequest field.
            Bundle extras = UrlBuilder.bundleOf("npa", "1");

            if(AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder requestBuilder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, extras);
                adRequest = new AdRequest(requestBuilder);
            }else{
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                adRequest = new AdRequest(requestBuilder);
            }

            adLoader.loadAd(adRequest);

        }else{
            hideAds();
        }
    }

    /**
     * The container is looked up again on every call, and GONE makes it take no layout space. The
     * field is assigned here, not in onCreate.
     */
    public final void hideAds(){
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

}
