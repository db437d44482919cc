package app.core;

import android.util.Log;

import com.zenratia.city.distance.NearBy.NearBySettingActivity;

/**
 * Closes the settings screen after its full-screen ad is dismissed.
 */
public class NearBySettingAdCallback extends AdScreenCallback
{

	public final NearBySettingActivity activity;

	public NearBySettingAdCallback(NearBySettingActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onAdDismissed()
	{
		// Called when the ad is dismissed.
		Log.e("TAG", "The ad was dismissed.");
		activity.finish();
	}

	/**
	 * A failed show finishes the activity too, as back has asked to leave.
	 */
	@Override
	public void onAdFailedToShow(final AdDisplayError adError)
	{
		// Called when the ad failed to show.
		Log.e("TAG", "The ad failed to show.");
		activity.finish();
	}

	@Override
	public void onAdShown()
	{
		// Set the ad reference to null.
		activity.interstitialAd = null;
		Log.e("TAG", "The ad was shown.");
	}
}
