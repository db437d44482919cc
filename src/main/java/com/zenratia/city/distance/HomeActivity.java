/*
 * Runs the home menu. Four buttons open route finding, nearby places, history and favourites, and
 * back finishes this screen, each possibly behind an interstitial ad. A click first records its
 * target in selectedAction; the two location buttons then ask for location permission and continue
 * only when it is granted. When ads apply, showInterstitialThenNavigate either shows a loaded
 * interstitial or calls navigateToSelected, which opens the screen named by selectedAction.
 * onResume loads a native ad and an interstitial, shows the consent form, or hides the ad area.
 */
package com.zenratia.city.distance;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.List;

import app.core.AppPreferences;
import app.core.ConsentHelper;
import app.core.HomeInterstitialContentCallback;
import app.core.InterstitialLoadCallback;
import app.core.AdListenerImpl;
import app.core.NativeAdPopulator;
import app.core.UrlBuilder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.core.AppLifecycleOwner;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import app.core.Lifecycle;
import app.core.PermissionListener;
import app.core.PermissionRequest;
import com.google.android.gms.ads.VideoOptions;

public class HomeActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout findRouteLayout, nearbyLayout, historyLayout, favouriteLayout;
    public NativeAd nativeAd;

    public RelativeLayout adContainer;

    public AdRequest adRequest;

    //interstitial ads
    public InterstitialAd interstitialAd;
    public AdRequest interstitialAdRequest;
    // selected navigation action
    public String selectedAction = "back";
    /**
     * Loaded once in onCreate and replayed on whichever button is pressed.
     */
    public Animation buttonAnimation;
    /**
     * Action keys, compared case-insensitively in navigateToSelected. selectedAction starts as
     * "back", and each click handler and onBackPressed overwrite it before any ad, so navigation
     * reads the last choice; a value matching no key makes that method do nothing.
     */
    public String backAction = "back";
    public String findRouteAction = "find_route";
    public String history = "history";
    public String favourites = "favourites";
    public String nearby = "nearby";

    // native ads
    public final void loadAds() {
        // Native and interstitial ads load only for installs from an accepted installer, as
        // recorded by FireBaseInitializeApp.
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            String unitId = EUGeneralHelper.nativeAdUnitId;
            // set up the native ad loader step by step
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, unitId);
            // The loader is configured before any request: NativeAdPopulator receives each loaded
            // native ad and AdListenerImpl receives the load events, and both are built with this
            // activity.
            NativeAdPopulator nativeAdPopulator = new NativeAdPopulator(this);
            loaderBuilder.forNativeAd(nativeAdPopulator);

            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = videoOptionsBuilder.build();
            // Native video starts muted; these options belong to the loader, not to the request.
            loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

            AdListenerImpl adListener = new AdListenerImpl(this);
            loaderBuilder.withAdListener(adListener);

            AdLoader adLoader = loaderBuilder.build();

            // With SHOW_NON_PERSONALIZE_ADS set, the AdMob "npa" = "1" extra asks for a
            // non-personalized ad; otherwise a plain request is built.
            Bundle extras = UrlBuilder.bundleOf("npa", "1");
            if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder aBuilder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, extras);
                adRequest = new AdRequest(aBuilder);
            } else {
                AdRequest.Builder aBuilder = new AdRequest.Builder();
                adRequest = new AdRequest(aBuilder);
            }
            // AdLoader.loadAd asks for one native ad; since onResume calls this each time, every
            // return to the menu requests a new one.
            adLoader.loadAd(adRequest);

            //interstitial ad
            try {
                // The interstitial follows the same non-personalized choice, this time by adding
                // the extras bundle to a fresh builder.
                Bundle interstitialExtras = new Bundle();
                interstitialExtras.putString("npa", "1");

                if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {

                    AdRequest.Builder aBuilder = new AdRequest.Builder();
                    aBuilder.addNetworkExtrasBundle(AdMobAdapter.class, interstitialExtras);
                    interstitialAdRequest = new AdRequest(aBuilder);
                } else {
                    AdRequest.Builder aBuilder = new AdRequest.Builder();
                    interstitialAdRequest = new AdRequest(aBuilder);
                }

                // interstitial ads
                InterstitialAd.load(this, EUGeneralHelper.interstitialAdUnitId, interstitialAdRequest, new InterstitialLoadCallback(this));
            } catch (Exception e) {
                // The interstitial loads asynchronously through InterstitialLoadCallback, and this
                // class never assigns interstitialAd. A failure in this block is printed and
                // ignored, and the native request has already been sent.
                e.printStackTrace();
            }

        } else {
            hideAds();
        }
    }

    public final void hideAds() {
        // Looked up here because no other code in this class sets adContainer.
        adContainer = findViewById(R.id.ad_layout);
        adContainer.setVisibility(View.GONE);
    }

    public final void navigateToSelected() {
        // The target comes from the stored selectedAction set at click time, so a direct call and
        // a later call open the same screen; "back" finishes this activity.
        if (selectedAction.equalsIgnoreCase(backAction)) finish();
        else if (selectedAction.equalsIgnoreCase(findRouteAction)) {
            Intent intent = new Intent(HomeActivity.this, FindRouteActivity.class);
            startActivity(intent);
        } else if (selectedAction.equalsIgnoreCase(nearby)) {
            Intent intent = new Intent(HomeActivity.this, NearByActivity.class);
            startActivity(intent);
        } else if (selectedAction.equalsIgnoreCase(history)) {
            Intent intent = new Intent(HomeActivity.this, HistoryActivity.class);
            startActivity(intent);
        } else if (selectedAction.equalsIgnoreCase(favourites)) {
            // Clearing backAdsEnabled first means FavouriteListActivity's back press finishes
            // without an interstitial.
            EUGeneralHelper.backAdsEnabled = false;
            Intent intent = new Intent(HomeActivity.this, FavouriteListActivity.class);
            startActivity(intent);
        }
    }

    public final void showInterstitialThenNavigate() {
        // Shows the ad only when one is loaded and AppLifecycleOwner's state is STARTED or later;
        // otherwise it navigates at once, so a missing ad never holds the user on the menu.
        if (interstitialAd != null && (AppLifecycleOwner.instance.registry.state.compareTo(Lifecycle.State.STARTED) >= 0)) {
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new HomeInterstitialContentCallback(this));
            }
            // This path does not navigate; the ad's full-screen events go to
            // HomeInterstitialContentCallback, built with this activity.
            interstitialAd.show(this);
        } else {
            navigateToSelected();
        }
    }

    @Override
    public void onBackPressed() {
        // Set first so that navigateToSelected finishes this screen, whether it is reached now or
        // after the ad.
        selectedAction = backAction;
        // Without the store-install flag, or with REMOVE_ADS set, back finishes at once.
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                showInterstitialThenNavigate();
            } else navigateToSelected();
        } else navigateToSelected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is caught and discarded, so a failure partway leaves the
        // later buttons without listeners rather than crashing.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home);
            getSupportActionBar().hide();

            buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);

            findRouteLayout = (RelativeLayout) findViewById(R.id.findrout_rel);
            nearbyLayout = (RelativeLayout) findViewById(R.id.nearby_rel);
            historyLayout = (RelativeLayout) findViewById(R.id.history_rel);
            favouriteLayout = (RelativeLayout) findViewById(R.id.favourite_rel);


            findRouteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    // The target is recorded before the permission request, since the grant
                    // callback may run later and the ad path reads selectedAction.
                    selectedAction = findRouteAction;
                    PermissionRequest.Builder builder = PermissionRequest.with(HomeActivity.this);
                    // Coarse and fine location are requested. A grant continues to the route
                    // screen, while onPermissionDenied is empty, so a refusal leaves the user on
                    // the menu.
                    String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    builder.permissions = PERMISSIONS_LOCATION;
                    builder.permissionListener = new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // With ads active, the route screen is reached through
                            // showInterstitialThenNavigate; otherwise FindRouteActivity starts
                            // directly.
                            if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                                if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                    showInterstitialThenNavigate();
                                } else {
                                    Intent intent = new Intent(HomeActivity.this, FindRouteActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(HomeActivity.this, FindRouteActivity.class);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }

                        ;
                    };
                    builder.request();
                }
            });
            nearbyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    // Same permission and ad flow as the route button, ending at NearByActivity.
                    selectedAction = nearby;
                    PermissionRequest.Builder builder = PermissionRequest.with(HomeActivity.this);
                    String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    builder.permissions = PERMISSIONS_LOCATION;
                    builder.permissionListener = new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                                if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                                    showInterstitialThenNavigate();
                                } else {
                                    Intent intent = new Intent(HomeActivity.this, NearByActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(HomeActivity.this, NearByActivity.class);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    };
                    builder.request();
                }
            });

            historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    selectedAction = history;
                    // History needs no permission, so the click goes straight to the ad check.
                    if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                            showInterstitialThenNavigate();
                        } else {
                            Intent intent = new Intent(HomeActivity.this, HistoryActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(HomeActivity.this, HistoryActivity.class);
                        startActivity(intent);
                    }
                }
            });

            favouriteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    selectedAction = favourites;
                    if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                            showInterstitialThenNavigate();
                        } else {
                            // Both direct paths clear backAdsEnabled as navigateToSelected does,
                            // so the favourites screen behaves the same whether or not an ad was
                            // shown.
                            EUGeneralHelper.backAdsEnabled = false;
                            Intent intent = new Intent(HomeActivity.this, FavouriteListActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        EUGeneralHelper.backAdsEnabled = false;
                        Intent intent = new Intent(HomeActivity.this, FavouriteListActivity.class);
                        startActivity(intent);
                    }

                }
            });
        } catch (Exception ex) {
            ex.toString();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAd is never assigned here, so these calls run only if set elsewhere.
        if (null != nativeAd) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != nativeAd) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked in order: REMOVE_ADS or no network hides the ad area, an EEA user without stored
        // consent gets the consent form, and everyone else reaches loadAds on each resume.
        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (ConsentHelper.isNetworkAvailable(this)) {
                if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
                    if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        loadAds();
                    } else {
                        ConsentHelper.showConsentForm(this, HomeActivity.this);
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
