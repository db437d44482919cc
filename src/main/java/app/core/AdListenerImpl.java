package app.core;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zenratia.city.distance.R;

/**
 * Hides a screen's ad area when its native ad fails to load.
 */
public class AdListenerImpl extends AdListener {
    public final Activity activity;

    public AdListenerImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.findViewById(R.id.ad_layout).setVisibility(View.GONE);
    }
}
