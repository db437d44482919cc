/*
 * Client-side binder proxy for a rewarded-ad load callback. Each method fills a parcel from
 * obtainData with its arguments and sends it as transaction 1, 2 or 3. The descriptor string and
 * these codes must match what the remote side expects.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedLoadCallbackStub extends BinderProxyBase implements RewardedLoadCallback
{
	public RewardedLoadCallbackStub(IBinder binder)
	{
		super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
	}

	public final void onLoaded()
	{
		sendTransaction(1, obtainData());
	}

	public final void onFailedToLoad(int errorCode)
	{
		Parcel parcel = obtainData();
		parcel.writeInt(errorCode);
		sendTransaction(2, parcel);
	}

	public final void onFailedToLoadWithError(AdErrorInfo error)
	{
		Parcel parcel = obtainData();
		ParcelWriter.writeParcelable(parcel, error);
		sendTransaction(3, parcel);
	}
}
