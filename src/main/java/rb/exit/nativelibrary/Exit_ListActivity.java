/*
 * Shows a full-screen exit prompt with yes and no buttons and an optional native ad area. onCreate
 * builds the screen and hands clicks to ExitYesClickListener and ExitNoClickListener. onResume
 * reads the static flags in Exit_CommonHelper, network state and the installer to choose between
 * hideAdLayout and showAdLayout. showAdLayout calls loadNativeAd with the shared unit id and
 * personalization flag, and its loaded callback stores the ad in nativeAd and fills
 * native_ad_layout. onPause and onDestroy release that ad.
 */
package rb.exit.nativelibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.zenratia.city.distance.R;
import app.core.ExitNoClickListener;
import app.core.ExitYesClickListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import app.core.ConsentHelper;
import app.core.UrlBuilder;

public class Exit_ListActivity extends Activity {
    /**
     * adLayout is looked up again on every show or hide, so it only holds the last lookup; the two
     * buttons are the clickable containers, not their labels.
     */
    public RelativeLayout adLayout, exitYesButton, exitNoButton;
    /**
     * Set only inside the load callback and stays null until a load succeeds, which is why the
     * pause and destroy hooks check it first.
     */
    public NativeAd nativeAd = null;
    public AdRequest adRequest;

    /**
     * Checks whether the app was installed by the Google Play Store or the Google feedback installer.
     */
    public static boolean isInstalledFromPlayStore(Context context)
    {
        // A match must be exact, so any other store or installer counts as not from the Play
        // Store.
        ArrayList<String> packageNames = new ArrayList<>(Arrays.asList(
                "com.android.vending",
                "com.google.android.feedback"
        ));

        // When the system recorded no installer this returns null, and the check below then yields
        // false instead of throwing.
        String installingPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        return installingPackageName != null && packageNames.contains(installingPackageName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView or the framework throws;
        // the fullscreen flag hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // If the layout lacks any of these ids, findViewById returns null and the listener call
        // throws; the catch only logs it, and the screen stays up without working buttons.
        try
        {
            setContentView(R.layout.exit_layout);

            exitYesButton = (RelativeLayout) findViewById(R.id.app_exit_btn_yes);
            exitNoButton = (RelativeLayout) findViewById(R.id.app_exit_btn_no);
            TextView lblExit = (TextView) findViewById(R.id.app_exit_lbl_yes);
            TextView lblDontExit = (TextView) findViewById(R.id.app_exit_lbl_no);

            exitYesButton.setOnClickListener(new ExitYesClickListener(this));
            exitNoButton.setOnClickListener(new ExitNoClickListener(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Ads are shown only when enabled and the network is up. With eeaUser set,
        // adsConsentSet must also be true and the install must come from the Play Store.
        // Without it, the Play Store check alone decides. Every other path hides the ad area.
        if (!Exit_CommonHelper.adsDisabled)
        {
            if (ConsentHelper.isNetworkAvailable(this))
            {
                if (Exit_CommonHelper.eeaUser)
                {
                    // For example, eeaUser true with adsConsentSet false hides the area without
                    // asking the package manager at all.
                    if (Exit_CommonHelper.adsConsentSet)
                    {
                        if (isInstalledFromPlayStore(getApplicationContext()))
                        {
                            showAdLayout();
                        }
                        else
                        {
                            hideAdLayout();
                        }
                    }
                    else
                    {
                        hideAdLayout();
                    }
                }
                else
                {
                    if (isInstalledFromPlayStore(getApplicationContext()))
                    {
                        showAdLayout();
                    }
                    else
                    {
                        hideAdLayout();
                    }
                }
            }
            else
            {
                hideAdLayout();
            }
        }
        else
        {
            hideAdLayout();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Releases the loaded ad whenever the activity leaves the foreground; a later resume that
        // shows the area starts a fresh load.
        if (nativeAd != null)
        {
            nativeAd.destroy();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Same release as onPause for when the activity is torn down; nativeAd is still null here
        // if no load ever completed.
        if (nativeAd != null)
        {
            nativeAd.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; moveTaskToBack(true) then moves the
        // whole task to the background, and overridePendingTransition comes after finish so the
        // slide animations apply to this exit.
        super.onBackPressed();

        moveTaskToBack(true);
        finish();
        overridePendingTransition(R.anim.exit_slide_in_left, R.anim.exit_slide_out_right);
    }

    public final void hideAdLayout()
    {
        // GONE takes the area out of layout, so it occupies no space.
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    public final void showAdLayout()
    {
        try
        {
            // The area becomes visible before the load starts, so it shows empty until the
            // callback fills native_ad_layout; exceptions from either step are only logged.
            adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
            adLayout.setVisibility(View.VISIBLE);

            loadNativeAd(Exit_CommonHelper.nonPersonalizedAds, Exit_CommonHelper.adUnitId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void loadNativeAd(boolean isNonPersonalized, String adUnitId)
    {
        //Load Native Ads

        AdLoader.Builder builder = new AdLoader.Builder
                (this, adUnitId);

        // Runs once per loaded ad and does all of the view binding, replacing whatever
        // native_ad_layout currently holds.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.native_ad_layout);
                // Inflated without a parent so it is added to the frame only after it is filled;
                // the layout's root must be a NativeAdView or this cast fails.
                NativeAdView adView
                        = (NativeAdView) getLayoutInflater().inflate(R.layout.exit_layout_native_ad, null);

                nativeAd = unifiedNativeAd;
                View adIcon = adView.findViewById(R.id.ad_app_icon);
                View adHeadline = adView.findViewById(R.id.ad_headline);
                View adBody = adView.findViewById(R.id.ad_body);
                View adStars = adView.findViewById(R.id.ad_stars);
                View adPrice = adView.findViewById(R.id.ad_price);
                View adStore = adView.findViewById(R.id.ad_store);
                View adAdvertiser = adView.findViewById(R.id.ad_advertiser);
                View adCallToAction = adView.findViewById(R.id.ad_call_to_action);

                // Each asset view is registered before setNativeAd below, so the SDK knows which
                // view shows which asset and which one is the call to action.
                adView.setIconView(adIcon);
                adView.setHeadlineView(adHeadline);
                adView.setBodyView(adBody);
                adView.setStarRatingView(adStars);
                adView.setPriceView(adPrice);
                adView.setStoreView(adStore);
                adView.setAdvertiserView(adAdvertiser);
                adView.setCallToActionView(adCallToAction);
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

                ((TextView) adHeadline).setText(unifiedNativeAd.getHeadline());
                ((TextView) adBody).setText(unifiedNativeAd.getBody());
                ((Button) adCallToAction)
                        .setText(unifiedNativeAd.getCallToAction());

                NativeAd.Image icon = unifiedNativeAd.getIcon();

                // A missing icon collapses with GONE, while the optional views below use INVISIBLE
                // and keep their space.
                if (icon == null)
                    adIcon.setVisibility(View.GONE);
                else
                {
                    ((ImageView) adIcon)
                            .setImageDrawable(
                                    icon.getDrawable());
                    adIcon.setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null)
                    adPrice.setVisibility(View.INVISIBLE);
                else
                {
                    adPrice.setVisibility(View.VISIBLE);
                    ((TextView) adPrice).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null)
                    adStore.setVisibility(View.INVISIBLE);
                else
                {
                    adStore.setVisibility(View.VISIBLE);
                    ((TextView) adStore).setText(unifiedNativeAd.getStore());
                }

                // The rating arrives as a Double and is converted for RatingBar, so 4.5 becomes
                // 4.5f.
                if (unifiedNativeAd.getStarRating() == null)
                    adStars.setVisibility(View.INVISIBLE);
                else
                {
                    ((RatingBar) adStars)
                            .setRating(unifiedNativeAd.getStarRating().floatValue());
                    adStars.setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getAdvertiser() == null)
                    adAdvertiser.setVisibility(View.INVISIBLE);
                else
                {
                    ((TextView) adAdvertiser).setText(unifiedNativeAd.getAdvertiser());
                    adAdvertiser.setVisibility(View.VISIBLE);
                }

                // These run after the null checks and override them: body, store and price always
                // end GONE, and stars and advertiser always VISIBLE, even when their value was
                // null.
                adBody.setVisibility(View.GONE);
                adStars.setVisibility(View.VISIBLE);
                adAdvertiser.setVisibility(View.VISIBLE);
                adStore.setVisibility(View.GONE);
                adPrice.setVisibility(View.GONE);

                // Clearing the frame first keeps repeated loads from stacking ad views on top of
                // each other.
                adView.setNativeAd(unifiedNativeAd);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video in the media view starts with sound off.
        VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
        optionsBuilder.setStartMuted(true);
        VideoOptions adOptions = optionsBuilder.build();

        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        });
        AdLoader adLoader = builder.build();

        // The npa extra is attached through AdMobAdapter only on the non-personalized path;
        // otherwise a plain request is sent.
        Bundle bundle = UrlBuilder.bundleOf("npa", "1");

        if (isNonPersonalized)
        {
            AdRequest.Builder requestBuilder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, bundle);
            adRequest = new AdRequest(requestBuilder);
        }
        else
        {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            adRequest = new AdRequest(requestBuilder);
        }

        adLoader.loadAd(adRequest);
    }
}
