package app.core;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zenratia.city.distance.R;
import com.zenratia.city.distance.StartActivity;

/**
 * Hides the start screen's ad area when its native ad fails to load.
 */
public class AdListenerImpl extends AdListener {
    public final StartActivity activity;

    public AdListenerImpl(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.findViewById(R.id.ad_layout).setVisibility(View.GONE);
    }
}
