/*
 * Forwards rewarded-video listener events across a binder to a remote object. Each method obtains
 * a parcel from the base class, writes the BinderConverter as an interface and appends any extra
 * argument. It then sends the parcel with that method's own fixed transaction code, so the
 * receiving side tells events apart by code alone and must read the arguments in the same order.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class MediationRewardedVideoListenerProxy extends BinderProxyBase implements MediationRewardedVideoListener {
    public MediationRewardedVideoListenerProxy(IBinder b) {
        super(b, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    @Override
    public final void onRewardedVideoStarted(BinderConverter b, RewardParcel reward) {
        Parcel p = obtainParcel();
        ParcelWriter.writeInterface(p, b);
        ParcelWriter.writeParcelable(p, reward);
        // Order matters: the interface comes first, then the reward parcelable, and the receiver
        // has to read them in that order.
        sendTransaction(7, p);
    }

    @Override
    public final void onAdClosed(BinderConverter b) {
        Parcel p = obtainParcel();
        ParcelWriter.writeInterface(p, b);
        sendTransaction(5, p);
    }

    @Override
    public final void onAdOpened(BinderConverter b) {
        Parcel p = obtainParcel();
        ParcelWriter.writeInterface(p, b);
        sendTransaction(3, p);
    }

    @Override
    public final void onAdLoaded(BinderConverter b) {
        Parcel p = obtainParcel();
        ParcelWriter.writeInterface(p, b);
        sendTransaction(1, p);
    }

    @Override
    public final void onVideoCompleted(BinderConverter b) {
        Parcel p = obtainParcel();
        ParcelWriter.writeInterface(p, b);
        sendTransaction(6, p);
    }

    @Override
    public final void onAdStarted(BinderConverter b) {
        Parcel p = obtainParcel();
        ParcelWriter.writeInterface(p, b);
        sendTransaction(4, p);
    }

    @Override
    public final void onAdLeftApplication(BinderConverter b) {
        Parcel p = obtainParcel();
        ParcelWriter.writeInterface(p, b);
        sendTransaction(8, p);
    }

    @Override
    public final void onReward(BinderConverter b, int amount) {
        Parcel p = obtainParcel();
        ParcelWriter.writeInterface(p, b);
        // The reward amount follows the interface as a plain int.
        p.writeInt(amount);
        sendTransaction(9, p);
    }

    @Override
    public final void onAdFailedToLoad(BinderConverter b) {
        Parcel p = obtainParcel();
        ParcelWriter.writeInterface(p, b);
        sendTransaction(11, p);
    }
}
