/*
 * Defines a Binder interface, through IInterface, for driving an ad adapter. Its request methods
 * cover banner, interstitial, rewarded, rewarded-interstitial, app-open, interscroller and native
 * ads. Most take a wrapped context, a request parcel, an ad unit id and an AdapterListener for
 * results. The other calls cover initialization, showing loaded ads, pause, resume and destroy,
 * immersive mode, extras bundles, version info, and access to mappers, the view and the video
 * controller.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteAdService extends IInterface {
  AppInstallAdMapper getAppInstallAdMapper();

  ContentAdMapper getContentAdMapper();

  UnifiedNativeAdMapper getUnifiedNativeAdMapper();

  /**
   * Banner requests also carry an AdSizeParcel; the WithData variant adds a string payload.
   */
  void requestBannerAd(ObjectWrapper context, AdSizeParcel adSize, AdRequestParcel request, String adUnitId,
                       AdapterListener listener);

  void requestRewardedAd(ObjectWrapper context, AdRequestParcel request, String adUnitId, AdapterListener listener);

  NativeAdMapper getNativeAdMapper();

  AdapterVersionInfo getVersionInfo();

  void initializeRewarded(ObjectWrapper context, RewardedVideoListener listener, List<String> adUnitIds);

  boolean isInitialized();

  void showRewardedAd(ObjectWrapper context);

  void initialize(ObjectWrapper context, InitializationCallback callback, List<AdapterConfiguration> configurations);

  void requestBannerAdWithData(ObjectWrapper context, AdSizeParcel adSize, AdRequestParcel request, String adUnitId,
                               String data, AdapterListener listener);

  void showAppOpenAd(ObjectWrapper context);

  void attachContext(ObjectWrapper context);

  void destroy();

  void pause();

  boolean canShow();

  void requestInterscrollerAd(ObjectWrapper context, AdSizeParcel adSize, AdRequestParcel request, String adUnitId,
                              String data, AdapterListener listener);

  void resume();

  void requestRewardedInterstitialAd(ObjectWrapper context, AdRequestParcel request, String adUnitId,
                                     AdapterListener listener);

  Bundle getExtras();

  Bundle getBannerExtras();

  Bundle getInterstitialExtras();

  /**
   * Native requests also take a NativeAdOptionsParcel and a list of template strings.
   */
  void requestNativeAd(ObjectWrapper context, AdRequestParcel request, String adUnitId, String data,
                       AdapterListener listener, NativeAdOptionsParcel options, List<String> templates);

  void setImmersiveMode(boolean enabled);

  VideoController getVideoController();

  void requestAppOpenAd(ObjectWrapper context, AdRequestParcel request, String adUnitId, AdapterListener listener);

  /**
   * Rewarded initialization reports through a RewardedVideoListener rather than an
   * AdapterListener.
   */
  void initializeWithRequest(ObjectWrapper context, AdRequestParcel request, String adUnitId,
                             RewardedVideoListener listener, String data);

  void loadAd(AdRequestParcel request, String adUnitId);

  CustomTemplateAd getCustomTemplateAd();

  void loadAdWithData(AdRequestParcel request, String adUnitId, String data);

  void requestInterstitialAd(ObjectWrapper context, AdRequestParcel request, String adUnitId, String data,
                             AdapterListener listener);

  AdapterVersionInfo getSdkVersionInfo();

  ObjectWrapper getView();

  void showInterstitial();

  void showVideo();
}
