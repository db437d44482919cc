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
import app.core.HomeInterstitialLoadCallback;
import app.core.HomeNativeAdListener;
import app.core.NativeAdPopulator;
import app.core.UrlBuilder;
import app.core.ae1;
import app.core.b50;
import app.core.bb0;
import app.core.bj1;
import app.core.c50;
import app.core.dl1;
import app.core.et1;
import app.core.gc0;
import app.core.hi1;
import app.core.ht6;
import app.core.hw1;
import app.core.j50;
import app.core.jg;
import app.core.kt6;
import app.core.p50;
import app.core.pf1;
import app.core.td1;
import app.core.te1;
import app.core.uh1;
import app.core.vh1;
import app.core.we1;
import app.core.xf;
import app.core.ye1;

/**
 * Main menu; each button records its target in selectedAction, and an interstitial may play before
 * navigating to it.
 */
public class HomeActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout findRouteLayout, nearbyLayout, historyLayout, favouriteLayout;
    public gc0 bannerHandle;

    public RelativeLayout adContainer;

    public c50 adRequest;

    //interstitial ads
    public bb0 interstitialAd;
    public c50 interstitialAdRequest;
    // selected navigation action
    public String selectedAction = "back";
    public Animation buttonAnimation;
    public String backAction = "back";
    public String findRouteAction = "find_route";
    public String history = "history";
    public String favourites = "favourites";
    public String nearby = "nearby";

    // native ads
    public final void loadAds() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            String unitId = EUGeneralHelper.nativeAdUnitId;
            // Fails immediately if the context is null, before building the loader.
            j50.k(this, "context cannot be null");
            // set up the native ad loader step by step
            we1 clientFactory = ye1.f.b;
            et1 adapterCreator = new et1();
            pf1 loaderBuilder = (pf1) new te1(clientFactory, this, unitId, adapterCreator).d(this, false);
            NativeAdPopulator nativeAdPopulator = new NativeAdPopulator(this);
            try {
                loaderBuilder.A3(new hw1(nativeAdPopulator));
            } catch (RemoteException e) {
                bj1.A3("Failed to add google native ad listener", e);
            }

            p50.a nativeOptions = new p50.a();
            nativeOptions.a = true;
            p50 adOptions = new p50(nativeOptions);
            try {
                // Native ad options are wrapped here; if any setup call fails, the error is logged
                // and loading continues with what was configured.
                loaderBuilder.O3(new dl1(4, false, -1, false, 1, new hi1(adOptions), false, 0));
            } catch (RemoteException e) {
                bj1.A3("Failed to specify native ad options", e);
            }

            HomeNativeAdListener adListener = new HomeNativeAdListener(this);
            try {
                loaderBuilder.v1(new td1(adListener));
            } catch (RemoteException e) {
                bj1.A3("Failed to set AdListener.", e);
            }

            b50 adLoader;
            try {
                // If building fails, a fallback loader is used so the request below still has a
                // target.
                adLoader = new b50(this, loaderBuilder.zze(), ae1.a);
            } catch (RemoteException e) {
                bj1.k3("Failed to build AdLoader.", e);
                adLoader = new b50(this, new uh1(new vh1()), ae1.a);
            }

            Bundle extras = UrlBuilder.newBundle("npa", "1");
            if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                c50.a aBuilder = UrlBuilder.newBuilderWithExtras(AdMobAdapter.class, extras);
                adRequest = new c50(aBuilder);
            } else {
                c50.a aBuilder = new c50.a();
                adRequest = new c50(aBuilder);
            }
            adLoader.a(adRequest);

            //interstitial ad
            try {
                Bundle extras2 = new Bundle();
                extras2.putString("npa", "1");

                if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {

                    c50.a aBuilder = new c50.a();
                    aBuilder.a(AdMobAdapter.class, extras2);
                    interstitialAdRequest = new c50(aBuilder);
                } else {
                    c50.a aBuilder = new c50.a();
                    interstitialAdRequest = new c50(aBuilder);
                }

                // interstitial ads
                bb0.a(this, EUGeneralHelper.interstitialAdUnitId, interstitialAdRequest, new HomeInterstitialLoadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            hideAds();
        }
    }

    public final void hideAds() {
        adContainer = findViewById(R.id.ad_layout);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Unknown action strings do nothing; comparison ignores case.
     */
    public final void navigateToSelected() {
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
            // Turning off back ads before opening favourites means leaving that screen never shows
            // an interstitial.
            EUGeneralHelper.backAdsEnabled = false;
            Intent intent = new Intent(HomeActivity.this, FavouriteListActivity.class);
            startActivity(intent);
        }
    }

    public final void showInterstitialThenNavigate() {
        // The ad is shown only if loaded and the lifecycle is at least STARTED; otherwise
        // navigation happens at once.
        if (interstitialAd != null && (jg.t.q.b_3.compareTo(xf.b.STARTED) >= 0)) {
            if (interstitialAd != null) {
                interstitialAd.b(new HomeInterstitialContentCallback(this));
            }
            interstitialAd.d(this);
        } else {
            navigateToSelected();
        }
    }

    @Override
    public void onBackPressed() {
        // Set first so that after the ad, or without one, the screen finishes.
        selectedAction = backAction;
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                showInterstitialThenNavigate();
            } else navigateToSelected();
        } else navigateToSelected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home);
            getSupportActionBar().f();

            buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);

            findRouteLayout = (RelativeLayout) findViewById(R.id.findrout_rel);
            nearbyLayout = (RelativeLayout) findViewById(R.id.nearby_rel);
            historyLayout = (RelativeLayout) findViewById(R.id.history_rel);
            favouriteLayout = (RelativeLayout) findViewById(R.id.favourite_rel);


            findRouteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    selectedAction = findRouteAction;
                    kt6.b builder = kt6.b(HomeActivity.this);
                    // The coarse location permission is listed twice; navigation runs only in the
                    // granted callback, and denial does nothing.
                    String[] PERMISSIONS_STORAGE = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    builder.b = PERMISSIONS_STORAGE;
                    builder.a = new ht6() {
                        @Override
                        public void a() {
                            // Non-Play installs or removed ads skip the interstitial and open the
                            // screen directly.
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
                        public void b(List<String> deniedPermissions) {

                        }

                        ;
                    };
                    builder.a();
                }
            });
            nearbyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    selectedAction = nearby;
                    kt6.b builder = kt6.b(HomeActivity.this);
                    String[] PERMISSIONS_STORAGE = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    builder.b = PERMISSIONS_STORAGE;
                    builder.a = new ht6() {
                        @Override
                        public void a() {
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
                        public void b(List<String> deniedPermissions) {

                        }
                    };
                    builder.a();
                }
            });

            historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonAnimation);
                    selectedAction = history;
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
                            // Back ads are disabled on every path into favourites, matching
                            // navigateToSelected.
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
            // Any setup exception is swallowed, which can leave buttons without listeners.
            ex.toString();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerHandle is never assigned here, so these calls run only if set elsewhere.
        if (null != bannerHandle) {
            bannerHandle.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != bannerHandle) {
            bannerHandle.a();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Native and interstitial ads load on every resume once consent and network allow.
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
