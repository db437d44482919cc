package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenratia.city.distance.R;
import com.zenratia.city.distance.StartActivity;

/**
 * Shows a loaded native ad in the start screen's ad container, laid out as on the home screen
 * (NativeAdPopulator), and keeps it so the screen can destroy it.
 */
public class StartNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final StartActivity activity;

    public StartNativeAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        FrameLayout frameLayout = activity.findViewById(R.id.native_ad_layout);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_ad, null);
        activity.nativeAd = nativeAd;

        TextView headline = adView.findViewById(R.id.ad_headline);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        RatingBar stars = adView.findViewById(R.id.ad_stars);
        TextView advertiser = adView.findViewById(R.id.ad_advertiser);
        adView.setHeadlineView(headline);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        adView.setStarRatingView(stars);
        adView.setAdvertiserView(advertiser);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        headline.setText(nativeAd.getHeadline());
        callToAction.setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getStarRating() != null) {
            stars.setRating(nativeAd.getStarRating().floatValue());
        }
        advertiser.setText(nativeAd.getAdvertiser());
        adView.findViewById(R.id.ad_body).setVisibility(View.GONE);
        adView.findViewById(R.id.ad_store).setVisibility(View.GONE);
        adView.findViewById(R.id.ad_price).setVisibility(View.GONE);

        adView.setNativeAd(nativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
