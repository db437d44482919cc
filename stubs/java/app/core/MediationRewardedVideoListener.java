// Stand-in for the ads SDK's mediation rewarded video listener.
package app.core;

public interface MediationRewardedVideoListener {
    void onRewardedVideoStarted(BinderConverter adapter, RewardParcel reward);

    void onAdClosed(BinderConverter adapter);

    void onAdOpened(BinderConverter adapter);

    void onAdLoaded(BinderConverter adapter);

    void onVideoCompleted(BinderConverter adapter);

    void onAdStarted(BinderConverter adapter);

    void onAdLeftApplication(BinderConverter adapter);

    void onReward(BinderConverter adapter, int amount);

    /**
     * No error code here, unlike the SDK's version.
     */
    void onAdFailedToLoad(BinderConverter adapter);
}
