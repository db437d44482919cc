package app.core;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zenratia.city.distance.NearByActivity;
import com.zenratia.city.distance.NearBy.NearBySettingActivity;

/**
 * Logs the native ad's load outcome on the nearby hub and settings screens.
 */
public class NearByAdListener extends AdListener {
    public final Activity activity;

    public NearByAdListener(NearByActivity activity) {
        this.activity = activity;
    }

    public NearByAdListener(NearBySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.d("NearByAdListener", "Native ad loaded.");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("NearByAdListener", "Native ad failed to load.");
    }
}
