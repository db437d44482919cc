/*
 * Passes a loaded native ad to the screen that asked for it by writing it into that screen's
 * nativeAd field.
 */
package app.core;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zenratia.city.distance.NearByActivity;
import com.zenratia.city.distance.NearBy.NearBySettingActivity;

/**
 * Keeps the loaded native ad on its screen, which destroys it on pause and destroy.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public NearByActivity nearByActivity;
    public NearBySettingActivity nearBySettingActivity;

    public NativeAdLoadedListener(NearByActivity activity) {
        nearByActivity = activity;
    }

    public NativeAdLoadedListener(NearBySettingActivity activity) {
        nearBySettingActivity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Each constructor sets only one of the two screens, so only one of these branches runs.
        if (nearByActivity != null) {
            nearByActivity.nativeAd = nativeAd;
        }
        if (nearBySettingActivity != null) {
            nearBySettingActivity.nativeAd = nativeAd;
        }
    }
}
