package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenratia.city.distance.HomeActivity;
import com.zenratia.city.distance.R;
import com.zenratia.city.distance.StartActivity;

/**
 * Fills a freshly inflated native ad layout from a loaded ad and swaps it into the home or start
 * screen's ad container.
 */
public class NativeAdPopulator implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;

    public NativeAdPopulator(HomeActivity activity) {
        this.activity = activity;
    }

    public NativeAdPopulator(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd bannerHandle) {
        final FrameLayout frameLayout = activity.findViewById(R.id.native_ad_layout);
        final NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.layout_native_ad, null);
        // The activity keeps the handle so it can later reach the ad now on screen.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).nativeAd = bannerHandle;
        } else {
            ((StartActivity) activity).nativeAd = bannerHandle;
        }

        // Ad assets
        View adCallToActionDrawable = adView.findViewById(R.id.ad_call_to_action);
        View adAdvertiserDrawable = adView.findViewById(R.id.ad_advertiser);
        View adStoreDrawable = adView.findViewById(R.id.ad_store);
        View adPriceDrawable = adView.findViewById(R.id.ad_price);
        View adAppIconDrawable = adView.findViewById(R.id.ad_app_icon);
        View adStarsDrawable = adView.findViewById(R.id.ad_stars);
        View adBodyDrawable = adView.findViewById(R.id.ad_body);
        View adHeadlineDrawable = adView.findViewById(R.id.ad_headline);

        // Register the asset views with the ad view
        adView.setCallToActionView(adCallToActionDrawable);
        adView.setAdvertiserView(adAdvertiserDrawable);
        adView.setStoreView(adStoreDrawable);
        adView.setPriceView(adPriceDrawable);
        adView.setIconView(adAppIconDrawable);
        adView.setStarRatingView(adStarsDrawable);
        adView.setBodyView(adBodyDrawable);
        adView.setHeadlineView(adHeadlineDrawable);

        // Media View.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Content
        ((TextView) adHeadlineDrawable).setText(bannerHandle.getHeadline());
        ((TextView) adBodyDrawable).setText(bannerHandle.getBody());
        ((Button) adCallToActionDrawable).setText(bannerHandle.getCallToAction());

        // App Icon
        if (bannerHandle.getIcon() == null) {
            // GONE, unlike the INVISIBLE used for the other assets, frees the icon's layout space.
            adAppIconDrawable.setVisibility(View.GONE);
        } else {
            ((ImageView) adAppIconDrawable).setImageDrawable(
                    bannerHandle.getIcon().getDrawable());
            adAppIconDrawable.setVisibility(View.VISIBLE);
        }

        // Price
        if (bannerHandle.getPrice() == null) {
            adPriceDrawable.setVisibility(View.INVISIBLE);
        } else {
            adPriceDrawable.setVisibility(View.VISIBLE);
            ((TextView) adPriceDrawable).setText(bannerHandle.getPrice());
        }

        // Store
        if (bannerHandle.getStore() == null) {
            adStoreDrawable.setVisibility(View.INVISIBLE);
        } else {
            adStoreDrawable.setVisibility(View.VISIBLE);
            ((TextView) adStoreDrawable).setText(bannerHandle.getStore());
        }

        // Rating
        if (bannerHandle.getStarRating() == null) {
            adStarsDrawable.setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adStarsDrawable).setRating(bannerHandle.getStarRating().floatValue());
            adStarsDrawable.setVisibility(View.VISIBLE);
        }

        // Advertiser
        if (bannerHandle.getAdvertiser() == null) {
            adAdvertiserDrawable.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adAdvertiserDrawable).setText(bannerHandle.getAdvertiser());
            adAdvertiserDrawable.setVisibility(View.VISIBLE);
        }

        // Final visibility of the assets in this layout
        adBodyDrawable.setVisibility(View.GONE);
        adStarsDrawable.setVisibility(View.VISIBLE);
        adAdvertiserDrawable.setVisibility(View.VISIBLE);

        adStoreDrawable.setVisibility(View.GONE);
        adPriceDrawable.setVisibility(View.GONE);


        // This method tells the Google Mobile Ads SDK that you have finish populating your
        // native ad view with this bannerHandle.
        adView.setNativeAd(bannerHandle);
        // Clearing first keeps only one ad view in the container when this runs again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
