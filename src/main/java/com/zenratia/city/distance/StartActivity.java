/*
 * Start screen with buttons that open the home, favourites and settings screens, an in-app
 * purchase that removes ads, and a native ad slot. The ad-free state is kept in AppPreferences
 * under "REMOVE_ADS". onCreate sets it from already-owned purchases, and onPurchasesUpdated sets
 * it from new purchase results. onResume and onBackPressed read it. onResume decides whether to
 * load a native ad or hide the ad views, and loadNativeAd also requires the
 * "GOOGLE_PLAY_STORE_USERS_ONLY" flag. On back press the screen either hands consent and ad
 * settings to the exit library's static fields or shows a plain exit dialog.
 */
package com.zenratia.city.distance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core.AcknowledgeParams;
import app.core.AdListenerImpl;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import app.core.AdsInitializer;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.BillingClientImpl;
import app.core.BillingResult;
import app.core.BillingSetupListener;
import app.core.DismissDialogListener;
import app.core.ConfirmPurchaseListener;
import app.core.ConsentHelper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import app.core.NativeAdPopulator;
import app.core.PurchaseAcknowledgeListener;
import app.core.PurchasesUpdatedListener;
import app.core.SkuDetailsListener;
import app.core.SkuQueryParams;
import app.core.UrlBuilder;

import rb.exit.nativelibrary.Exit_CommonHelper;
import rb.exit.nativelibrary.MyExitView;

/**
 * The activity passes itself to BillingClientImpl in onCreate, so billing results come back
 * through onPurchasesUpdated.
 */
public class StartActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public static final int NO_FLAGS = Context.MODE_PRIVATE;
    public Animation buttonAnimation;
    public ImageView adFreeImage, infoImage;
    public RelativeLayout startLayout, adLayout, favouriteLayout;
    /**
     * Set to this in onCreate and null before that; it is handed to each exit dialog.
     */
    public Activity hostActivity = null;
    public BillingClient billingClient;
    /**
     * Only released in onDestroy and onPause, and only when non-null; no method of this class
     * assigns it.
     */
    public NativeAd nativeAd;
    /**
     * Holds the most recent request built by loadNativeAd.
     */
    public AdRequest adRequest;

    public StartActivity() {
    }

    /**
     * Asks for details of the single in-app product id, and SkuDetailsListener receives the
     * result. billingClient must already be created by onCreate, or this dereferences null.
     */
    public static void queryInAppPurchases(final StartActivity startActivity) {
        List skuList = new ArrayList();
        skuList.add("ad.free_remove.ads");

        ArrayList skuListCopy = new ArrayList(skuList);

        final SkuQueryParams queryParams = new SkuQueryParams();
        queryParams.skuType = "inapp";
        queryParams.skuList = skuListCopy;
        startActivity.billingClient.querySkuDetailsAsync(queryParams, new SkuDetailsListener(startActivity));

    }

    /**
     * For an OK result, each PURCHASED entry is handled and other states such as pending are
     * skipped. An unacknowledged purchase is only acknowledged here, with no flag set. An
     * acknowledged purchase of the ad-free id sets REMOVE_ADS and hides the ads. USER_CANCELED
     * does nothing. ITEM_ALREADY_OWNED sets the flag whatever the product is, and any other code
     * is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {

                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                    final PurchaseAcknowledgeListener listener = new PurchaseAcknowledgeListener(this);

                    if (!purchase.isAcknowledged()) {

                        String token = purchase.getPurchaseToken();

                        // Throwing here ends the loop, so purchases later in the list are not
                        // handled.
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        AcknowledgeParams params = new AcknowledgeParams();
                        params.purchaseToken = token;

                        billingClient.acknowledgePurchase(params, listener);

                    } else {

                        String item = purchase.getSku();

                        if (item.equals("ad.free_remove.ads")) {

                            AppPreferences.getInstance().putBoolean("REMOVE_ADS", true);
                            hideAdViews();

                        }
                    }
                }
            }

        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {

            // user cancelled, nothing to do

        } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {

            // user already purchased
            AppPreferences.getInstance().putBoolean("REMOVE_ADS", true);
            hideAdViews();

        }

    }

    /**
     * Builds and loads a native ad only for users marked by the store flag; everyone else gets the
     * ad views hidden. NativeAdPopulator receives the loaded ad, AdListenerImpl receives load
     * events, and video starts muted.
     */
    public final void loadNativeAd() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {

            String ADUnitID_NATIVE = EUGeneralHelper.nativeAdUnitId;

            AdLoader.Builder nativeAdBuilder = new AdLoader.Builder(this, ADUnitID_NATIVE);

            NativeAdPopulator nativeAdListener = new NativeAdPopulator(this);

            nativeAdBuilder.forNativeAd(nativeAdListener);

            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = videoOptionsBuilder.build();

            nativeAdBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

            AdListenerImpl adListenerImp = new AdListenerImpl(this);

            nativeAdBuilder.withAdListener(adListenerImp);

            AdLoader adLoader = nativeAdBuilder.build();

            // The "npa"="1" extras are built on every call but used only in the non-personalised
            // branch below.
            Bundle extras = UrlBuilder.bundleOf("npa", "1");

            if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {

                // The extras are attached for the AdMob adapter, so this request asks for
                // non-personalised ads. The else branch sends a plain request.
                AdRequest.Builder builder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, extras);
                adRequest = new AdRequest(builder);
                adLoader.loadAd(adRequest);

            } else {

                AdRequest.Builder builder = new AdRequest.Builder();
                adRequest = new AdRequest(builder);
                adLoader.loadAd(adRequest);

            }
        } else {

            hideAdViews();

        }
    }

    /**
     * Looks the views up again on each call, so the content view must already be set by onCreate;
     * before that, findViewById yields null.
     */
    public final void hideAdViews() {

        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
        adFreeImage = (ImageView) findViewById(R.id.img_ad_free);
        adFreeImage.setVisibility(View.GONE);

    }

    /**
     * Shows the exit dialog when ads are removed, when there is no network, or when the store flag
     * is off. Only a store user who has ads and a network goes through the exit library. Because
     * this runs only when the ad-free flag is false, adsDisabled is always set to false.
     */
    public void onBackPressed() {

        boolean check = AppPreferences.getInstance().getBoolean("REMOVE_ADS", false);

        if (!check) {

            if (ConsentHelper.isNetworkAvailable(this)) {

                if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {

                    boolean isEEA = AppPreferences.getInstance().getBoolean("EEA_USER", false);
                    boolean hasConsent = AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    boolean isNonPersonalised = AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);

                    String NATIVE_AD_ID = EUGeneralHelper.nativeAdUnitId;

                    boolean exitPending = MyExitView.exitPending;
                    Exit_CommonHelper.adsDisabled = check;
                    Exit_CommonHelper.eeaUser = isEEA;
                    Exit_CommonHelper.adsConsentSet = hasConsent;
                    Exit_CommonHelper.nonPersonalizedAds = isNonPersonalised;
                    // The trimmed ad unit id keeps stray whitespace out of the exit library's ad
                    // request.
                    Exit_CommonHelper.adUnitId = NATIVE_AD_ID.trim();

                    // The network is checked a second time through the activity stored by
                    // onCreate. When it is down, the library handles the back press itself instead
                    // of listing exit content.
                    if (ConsentHelper.isNetworkAvailable(Exit_CommonHelper.currentActivity)) {
                        MyExitView.startExitList();
                    } else {
                        MyExitView.handleBackPress();
                    }

                } else {

                    AppUtils.showExitDialog(this, hostActivity);

                }

            } else {

                AppUtils.showExitDialog(this, hostActivity);

            }

        } else {

            AppUtils.showExitDialog(this, hostActivity);

        }

    }

    /**
     * The content view is set first because every findViewById below, and hideAdViews, depend on
     * it. The billing client is created and its connection started before purchases are queried.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        getSupportActionBar().hide();

        // Load the animation
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);

        hostActivity = this;

        boolean exitPending = MyExitView.exitPending;
        // The exit library keeps this activity for its later network check in onBackPressed.
        Exit_CommonHelper.currentActivity = this;

        AdsInitializer adsInitializer = new AdsInitializer(this);
        adsInitializer.start();

        billingClient = new BillingClientImpl(null, this, this);

        billingClient.startConnection(new BillingSetupListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {


            }

            @Override
            public void onBillingServiceDisconnected() {


            }
        });


        // If the result or its list is null or empty, REMOVE_ADS keeps its stored value.
        Purchase.PurchasesResult r = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

        if (r == null) {

        } else {

            List list = r.a;

            if (list == null) {

            } else if (list.isEmpty()) {

            } else {

                for (int i = 0; i < list.size(); i++) {

                    Purchase purchase = (Purchase) list.get(i);

                    String sku = purchase.getSku();

                    // Only the ad-free product id sets the flag, and this loop never sets it back
                    // to false.
                    if (sku.equals("ad.free_remove.ads")) {

                        AppPreferences.getInstance().putBoolean("REMOVE_ADS", true);

                    }

                }

            }

        }


        startLayout = (RelativeLayout) findViewById(R.id.rel_start);
        favouriteLayout = (RelativeLayout) findViewById(R.id.rel_favourite);

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(buttonAnimation);

                Intent intent = new Intent(StartActivity.this, HomeActivity.class);
                startActivity(intent);

            }
        });

        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(buttonAnimation);

                // The flag is set only on the favourites path; the start button leaves it
                // unchanged.
                EUGeneralHelper.backAdsEnabled = true;

                Intent intent = new Intent(StartActivity.this, FavouriteListActivity.class);
                startActivity(intent);

            }
        });

        infoImage = (ImageView) findViewById(R.id.img_info);

        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(buttonAnimation);

                Intent intent = new Intent(StartActivity.this, SettingsActivity.class);
                startActivity(intent);

            }
        });

        adFreeImage = (ImageView) findViewById(R.id.img_ad_free);

        adFreeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(buttonAnimation);

                dialogPurchase();

            }
        });

        boolean check = AppPreferences.getInstance().getBoolean("REMOVE_ADS", false);

    }

    /**
     * Reuses the dialog_rate layout and replaces its texts to confirm the ad-free purchase. Both
     * button listeners receive this activity and the dialog.
     */
    public void dialogPurchase() {

        final Dialog dialog = new Dialog(StartActivity.this, R.style.TransparentBackground);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        final Button myButton_conform = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
        final Button myButton_cancel = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView text_Rate = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView text_Desc = (TextView) dialog.findViewById(R.id.dialog_conform_txt_message);
        text_Rate.setText("Conform Your In-App Purchase");
        text_Desc.setText("With purchasing this item all ads from application will be removed.");
        myButton_conform.setText("Purchase");
        myButton_cancel.setText("Cancel");

        myButton_conform.setOnClickListener(new ConfirmPurchaseListener(this, dialog));
        myButton_cancel.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Releases the native ad when the screen is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            nativeAd.destroy();
        }
    }

    /**
     * Destroys the native ad on every pause when one exists. onResume may then load a new one.
     */
    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            Log.e("Pause :", "Native Ad paused...");
            nativeAd.destroy();
        }
    }

    /**
     * Runs on every return to the screen. Ads are hidden if they are removed or the network is
     * down. An EEA user without stored consent gets the consent form instead of an ad. Everyone
     * else goes to loadNativeAd, which still checks the store flag.
     */
    public void onResume() {
        super.onResume();

        boolean check = AppPreferences.getInstance().getBoolean("REMOVE_ADS", false);

        if (!check) {

            if (ConsentHelper.isNetworkAvailable(this)) {
                if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
                    if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        loadNativeAd();
                    } else {
                        ConsentHelper.showConsentForm(this, this);
                    }
                } else {
                    loadNativeAd();
                }
            } else {
                hideAdViews();
            }
        } else {
            hideAdViews();
        }

    }

}
