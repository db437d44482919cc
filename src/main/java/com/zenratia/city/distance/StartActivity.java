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

import core.AcknowledgeParams;
import core.AdListenerImpl;
import core.AdListenerWrapper;
import core.AdLoader;
import core.AdLoaderBuilder;
import core.AdLoaderOptions;
import core.AdLog;
import core.AdRequestWrapper;
import core.AdsDefaults;
import core.AdsInitializer;
import core.AdsService;
import core.AppUtils;
import core.BillingClientImpl;
import core.BillingClientWrapper;
import core.BillingResult;
import core.BillingSetupListener;
import core.CancelPurchaseListener;
import core.ConfirmPurchaseListener;
import core.FallbackAdBuilder;
import core.FallbackAdLoader;
import core.MobileAdsSdk;
import core.NativeAd;
import core.NativeAdListener;
import core.NativeAdListenerWrapper;
import core.NativeAdLoader;
import core.NativeAdOptions;
import core.NativeAdOptionsParcel;
import core.NativeAdOptionsWrapper;
import core.PreferenceStore;
import core.PurchaseAcknowledgeListener;
import core.PurchasesUpdatedListener;
import core.SkuDetailsListener;
import core.SkuQueryParams;
import app.core.UrlBuilder;
import core.Utils;

import rb.exit.nativelibrary.Exit_CommonHelper;
import rb.exit.nativelibrary.MyExitView;

public class StartActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public static final int NO_FLAGS = Context.MODE_PRIVATE;
    public Animation buttonAnimation;
    public ImageView adFreeImage, infoImage;
    public RelativeLayout startLayout, adLayout, favouriteLayout;
    public Activity hostActivity = null;
    public BillingClientWrapper billingClient;
    public NativeAd nativeAd;
    public AdRequestWrapper adRequest;

    public StartActivity() {
    }

    public static void queryInAppPurchases(final StartActivity startActivity) {
        List skuList = new ArrayList();
        skuList.add("ad.free_remove.ads");

        ArrayList skuListCopy = new ArrayList(skuList);

        final SkuQueryParams queryParams = new SkuQueryParams();
        queryParams.skuType = "inapp";
        queryParams.skuList = skuListCopy;
        startActivity.billingClient.querySkuDetailsAsync(queryParams, new SkuDetailsListener(startActivity));

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {

                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                    final PurchaseAcknowledgeListener listener = new PurchaseAcknowledgeListener(this);

                    if (!purchase.isAcknowledged()) {

                        String token = purchase.getPurchaseToken();

                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        AcknowledgeParams params = new AcknowledgeParams();
                        params.purchaseToken = token;

                        billingClient.acknowledgePurchase(params, listener);

                    } else {

                        String item = purchase.getSku();

                        if (item.equals("ad.free_remove.ads")) {

                            PreferenceStore.getInstance().putBoolean("REMOVE_ADS", true);
                            hideAdViews();

                        }
                    }
                }
            }

        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {

            // user cancelled, nothing to do

        } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {

            // user already purchased
            PreferenceStore.getInstance().putBoolean("REMOVE_ADS", true);
            hideAdViews();

        }

    }

    public final void loadNativeAd() {
        if (PreferenceStore.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {

            String ADUnitID_NATIVE = EUGeneralHelper.nativeAdUnitId;

            Utils.checkNotNull(this, "context cannot be null");

            AdsService adsService = MobileAdsSdk.instance.adsService;

            AdLoaderOptions adLoaderOptions = new AdLoaderOptions();
            AdLoaderBuilder adLoaderBuilder = new AdLoaderBuilder(adsService, this, ADUnitID_NATIVE, adLoaderOptions);

            NativeAdLoader nativeAdLoader = (NativeAdLoader) adLoaderBuilder.createNativeAdLoader(this, false);

            NativeAdListener nativeAdListener = new NativeAdListener(this);

            try {
                nativeAdLoader.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
            } catch (RemoteException e) {
                AdLog.logError("Failed to add google native ad listener", e);
            }

            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            nativeAdOptionsBuilder.requestMultipleImages = true;
            NativeAdOptions nativeAdOptions = new NativeAdOptions(nativeAdOptionsBuilder);

            try {
                nativeAdLoader.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, new NativeAdOptionsWrapper(nativeAdOptions), false, 0));
            } catch (RemoteException e) {
                AdLog.logError("Failed to specify native ad options", e);
            }

            AdListenerImpl adListenerImp = new AdListenerImpl(this);

            try {
                nativeAdLoader.setAdListener(new AdListenerWrapper(adListenerImp));
            } catch (RemoteException e) {
                AdLog.logError("Failed to set AdListener.", e);
            }

            AdLoader adLoader = null;
            try {
                adLoader = new AdLoader(this, nativeAdLoader.build(), AdsDefaults.executor);
            } catch (RemoteException e) {
                AdLog.logWarning("Failed to build AdLoader.", e);
                FallbackAdBuilder fallbackAdBuilder = new FallbackAdBuilder();
                adLoader = new AdLoader(this, new FallbackAdLoader(fallbackAdBuilder), AdsDefaults.executor);
            }

            Bundle build = UrlBuilder.createBundle("npa", "1");

            if (PreferenceStore.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {

                AdRequestWrapper.Builder builder = UrlBuilder.createAdRequestBuilder(AdMobAdapter.class, build);
                adRequest = new AdRequestWrapper(builder);
                adLoader.loadAd(adRequest);

            } else {

                AdRequestWrapper.Builder builder = new AdRequestWrapper.Builder();
                adRequest = new AdRequestWrapper(builder);
                adLoader.loadAd(adRequest);

            }
        } else {

            hideAdViews();

        }
    }

    public final void hideAdViews() {

        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
        adFreeImage = (ImageView) findViewById(R.id.img_ad_free);
        adFreeImage.setVisibility(View.GONE);

    }

    public void onBackPressed() {

        boolean check = PreferenceStore.getInstance().getBoolean("REMOVE_ADS", false);

        if (!check) {

            if (AppUtils.hasInternet(this)) {

                if (PreferenceStore.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {

                    boolean isEEA = PreferenceStore.getInstance().getBoolean("EEA_USER", false);
                    boolean hasConsent = PreferenceStore.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    boolean isNonPersonalised = PreferenceStore.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);

                    String BANNER_AD_ID = EUGeneralHelper.nativeAdUnitId;

                    boolean exitPending = MyExitView.exitPending;
                    Exit_CommonHelper.removeAds = check;
                    Exit_CommonHelper.eeaUser = isEEA;
                    Exit_CommonHelper.adsConsentSet = hasConsent;
                    Exit_CommonHelper.showNonPersonalizedAds = isNonPersonalised;
                    Exit_CommonHelper.adUnitId = BANNER_AD_ID.trim();

                    if (Utils.isOnline(Exit_CommonHelper.activity)) {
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

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        getSupportActionBar().hide();

        // Load the animation
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);

        hostActivity = this;

        boolean exitPending = MyExitView.exitPending;
        Exit_CommonHelper.activity = this;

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

                    if (sku.equals("ad.free_remove.ads")) {

                        PreferenceStore.getInstance().putBoolean("REMOVE_ADS", true);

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

        boolean check = PreferenceStore.getInstance().getBoolean("REMOVE_ADS", false);

    }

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
        myButton_cancel.setOnClickListener(new CancelPurchaseListener(this, dialog));
        dialog.show();
    }

    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            nativeAd.destroy();
        }
    }

    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            Log.e("Pause :", "Native Ad paused...");
            nativeAd.destroy();
        }
    }

    public void onResume() {
        super.onResume();

        boolean check = PreferenceStore.getInstance().getBoolean("REMOVE_ADS", false);

        if (!check) {

            if (AppUtils.hasInternet(this)) {
                if (PreferenceStore.getInstance().getBoolean("EEA_USER", false)) {
                    if (PreferenceStore.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        loadNativeAd();
                    } else {
                        AppUtils.showConsentDialog(this, this);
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
