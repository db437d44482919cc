/*
 * Handles a loaded native ad: it stores the ad on whichever of the two activities created the
 * populator, inflates the ad layout, registers each asset view with the ad view, and fills the
 * headline, body, button, icon, rating and optional fields. Optional assets that are null are
 * hidden first, then a fixed set of visibility overrides for this layout is applied. Finally the
 * ad is attached and the container's previous contents are replaced.
 */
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
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The activity's content must contain native_ad_layout; otherwise frameLayout is null and
        // removeAllViews at the end throws NullPointerException.
        final FrameLayout frameLayout = activity.findViewById(R.id.native_ad_layout);
        // With no parent given, the root's layout attributes are not applied, and addView below
        // gives the view default layout params.
        final NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.layout_native_ad, null);
        // Any activity that is not a HomeActivity is cast to StartActivity, which holds because
        // only those two constructors exist.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).nativeAd = nativeAd;
        } else {
            ((StartActivity) activity).nativeAd = nativeAd;
        }

        // Ad assets
        View callToActionView = adView.findViewById(R.id.ad_call_to_action);
        View advertiserView = adView.findViewById(R.id.ad_advertiser);
        View storeView = adView.findViewById(R.id.ad_store);
        View priceView = adView.findViewById(R.id.ad_price);
        View iconView = adView.findViewById(R.id.ad_app_icon);
        View starsView = adView.findViewById(R.id.ad_stars);
        View bodyView = adView.findViewById(R.id.ad_body);
        View headlineView = adView.findViewById(R.id.ad_headline);

        // Register the asset views with the ad view
        adView.setCallToActionView(callToActionView);
        adView.setAdvertiserView(advertiserView);
        adView.setStoreView(storeView);
        adView.setPriceView(priceView);
        adView.setIconView(iconView);
        adView.setStarRatingView(starsView);
        adView.setBodyView(bodyView);
        adView.setHeadlineView(headlineView);

        // Media View.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Content
        ((TextView) headlineView).setText(nativeAd.getHeadline());
        ((TextView) bodyView).setText(nativeAd.getBody());
        ((Button) callToActionView).setText(nativeAd.getCallToAction());

        // App Icon
        if (nativeAd.getIcon() == null) {
            // A missing icon uses GONE so it takes no space, while price, store, rating and
            // advertiser use INVISIBLE and keep their space.
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) iconView).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        // Price
        if (nativeAd.getPrice() == null) {
            priceView.setVisibility(View.INVISIBLE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            ((TextView) priceView).setText(nativeAd.getPrice());
        }

        // Store
        if (nativeAd.getStore() == null) {
            storeView.setVisibility(View.INVISIBLE);
        } else {
            storeView.setVisibility(View.VISIBLE);
            ((TextView) storeView).setText(nativeAd.getStore());
        }

        // Rating
        if (nativeAd.getStarRating() == null) {
            starsView.setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) starsView).setRating(nativeAd.getStarRating().floatValue());
            starsView.setVisibility(View.VISIBLE);
        }

        // Advertiser
        if (nativeAd.getAdvertiser() == null) {
            advertiserView.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) advertiserView).setText(nativeAd.getAdvertiser());
            advertiserView.setVisibility(View.VISIBLE);
        }

        // Final visibility of the assets in this layout
        bodyView.setVisibility(View.GONE);
        starsView.setVisibility(View.VISIBLE);
        advertiserView.setVisibility(View.VISIBLE);

        storeView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);


        // This method tells the Google Mobile Ads SDK that you have finish populating your
        // native ad view with this nativeAd.
        adView.setNativeAd(nativeAd);
        // Clearing first keeps exactly one ad view in the container across repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
