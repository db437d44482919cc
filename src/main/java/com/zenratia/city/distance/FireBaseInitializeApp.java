/*
 * Sets up app-wide services when the process starts. It loads the native library, starts the
 * Mobile Ads SDK, initializes AppPreferences, copies ad ids from a native string into
 * EUGeneralHelper, and stores whether the app came from an accepted installer. AppPreferences.init
 * runs before the first getInstance call here, and the ad logic on every screen reads the stored
 * flag.
 */
package com.zenratia.city.distance;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;
import java.util.Arrays;

import app.core.AppPreferences;
import androidx.multidex.MultiDex;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class FireBaseInitializeApp extends MultiDexApplication {
    static {
        // Must load before StringADMobCode is called, or the native call fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AppPreferences.init(getApplicationContext());
        String keyString = StringADMobCode();
        // The string is split on "::" and indexes 0 through 6 are read, so it needs at least seven
        // fields, or this throws ArrayIndexOutOfBoundsException.
        String admob[] = keyString.split("::");
        EUGeneralHelper.appId = admob[0];
        String native_key = admob[1];
        String APP_ID = EUGeneralHelper.appId;
        EUGeneralHelper.bannerAdUnitId = admob[2];
        String interstitial_high_key = admob[3];
        EUGeneralHelper.interstitialAdUnitId = admob[4];
        EUGeneralHelper.nativeAdUnitId = admob[5];
        String app_open_ads = admob[6];

        Context context = getApplicationContext();
        String[] validInstallers = new String[]{"com.android.vending", "com.google.android.feedback"};
        ArrayList<String> validInstallersList = new ArrayList<>(Arrays.asList(validInstallers));
        // The installer name can be null, for example for sideloaded installs; null or an unlisted
        // name leaves the flag false.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        boolean flag = false;
        if (installer != null && (validInstallersList.contains(installer))) {
            flag = true;
        }
        AppPreferences.getInstance().putBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", flag);
    }

    public native String StringADMobCode();

}
