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

import core.AdListenerImpl;
import core.AdListenerWrapper;
import core.AdLoader;
import core.AdLoaderBuilderTask;
import core.AdRequest;
import core.AdRequestInfo;
import core.AdViewHolder;
import core.AdapterCreator;
import core.AdsLogger;
import core.AdsSdk;
import core.AdsService;
import core.AppConfig;
import core.ConsentHelper;
import core.GoogleAdut;
import core.NativeAdBuilder;
import core.NativeAdListener;
import core.NativeAdLoadedListener;
import core.NativeAdOptionsParcel;
import core.Preconditions;
import core.StubAdLoader;
import core.StubAdLoaderClient;
import core.VideoOptions;
import core.VideoOptionsParcel;

/**
 * Hub screen for the nearby feature: three tiles open the place-type search, favourites and
 * settings screens, and a native ad slot is loaded or hidden on each resume.
 */
public class NearByActivity extends AppCompatActivity {
    public RelativeLayout adLayout;

    public AdViewHolder adView;

    public AdRequest adRequest;

    public RelativeLayout nearCatLayout, nearFavLayout, nearSettingLayout;
    public Animation buttonAnimation;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NearByActivity.this.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is swallowed, so a missing view leaves the screen partly
        // wired instead of crashing; click listeners attached before the failure still work.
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
        if(adView != null){
            adView.destroy();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The ad is destroyed on every pause, and onResume builds a fresh request, so returning to
        // the screen always loads a new ad rather than reusing one.
        if(adView != null){
            adView.destroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Ads are hidden when removed, or when no consent form is available; EEA users see the
        // consent form until consent is recorded, and everyone else loads directly.
        if(!AppConfig.get().getBoolean("REMOVE_ADS", false)) {
            if (ConsentHelper.isConsentFormAvailable(this)) {
                if(AppConfig.get().getBoolean("EEA_USER", false)) {

                    if(AppConfig.get().getBoolean("ADS_CONSENT_SET", false)) {
                        loadAds();
                    }else{
                        // Ads stay unloaded here; a later resume with ADS_CONSENT_SET true takes
                        // the loadAds branch.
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

    /**
     * Only runs the ad request when GOOGLE_PLAY_STORE_USERS_ONLY is set; otherwise the ad slot is
     * collapsed.
     */
    public final void loadAds() {
        if(AppConfig.get().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {

            String adUnitId = EUGeneralHelper.nativeAdUnitId;
            Preconditions.checkNotNull(this, "context cannot be null");
            AdsService adsService = AdsSdk.instance.adsService;
            AdapterCreator adapterCreator = new AdapterCreator();
            NativeAdBuilder nativeAdBuilder = (NativeAdBuilder) new AdLoaderBuilderTask(adsService, this, adUnitId, adapterCreator).execute(this, false);

            NativeAdListener nativeAdListener = new NativeAdListener(this);
            // Each builder call may throw RemoteException; a failure is logged and the remaining
            // setup continues, so the ad can still load without that listener or option.
            try {
                nativeAdBuilder.setNativeAdLoadedListener(new NativeAdLoadedListener(nativeAdListener));
            } catch (RemoteException e) {
                AdsLogger.logWarning("Failed to add google native ad listener", e);
            }

            // Video in native ads starts muted
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.startMuted = true;
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
            try {
                nativeAdBuilder.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, new VideoOptionsParcel(videoOptions), false, 0));
            } catch (RemoteException e) {
                AdsLogger.logWarning("Failed to specify native ad options", e);
            }

            AdListenerImpl adListener = new AdListenerImpl(this);
            try {
                nativeAdBuilder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                AdsLogger.logWarning("Failed to set AdListener.", e);
            }

            AdLoader adLoader;
            try {
                // If the loader cannot be built, a stub loader keeps the loadAd call below valid,
                // so no null check is needed.
                adLoader = new AdLoader(this, nativeAdBuilder.createAdLoader(), AdRequestInfo.INSTANCE);
            } catch (RemoteException e) {
                AdsLogger.logError("Failed to build AdLoader.", e);
                // Fall back to a loader that does nothing
                StubAdLoaderClient stubClient = new StubAdLoaderClient();
                adLoader = new AdLoader(this, new StubAdLoader(stubClient), AdRequestInfo.INSTANCE);
            }

            // The npa=1 extra is attached only when SHOW_NON_PERSONALIZE_ADS is set; otherwise a
            // plain request is sent.
            Bundle extras = GoogleAdut.createBundle("npa", "1");

            if(AppConfig.get().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder requestBuilder = GoogleAdut.createAdRequestBuilder(AdMobAdapter.class, extras);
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
     * Collapses the ad container with GONE so it takes no layout space; it assumes R.id.ad_layout
     * is present in the current layout.
     */
    public final void hideAds(){
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

}
