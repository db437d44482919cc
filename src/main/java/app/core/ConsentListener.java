/*
 * Handles the result of a consent information request. A failure is only logged. A success stores
 * EEA_USER in AppPreferences, which is true when the request location is in the EEA or unknown.
 * For those users, PERSONALIZED or NON_PERSONALIZED is written back to ConsentInformation together
 * with three ad flags, and ConsentHelper.continueAfterConsent is called; UNKNOWN only calls
 * continueAfterConsent.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class ConsentListener implements ConsentInfoUpdateListener {
    public final Context context;
    public final Activity activity;

    public ConsentListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        Log.e("EUGeneralClass: ","Consent Status Failed :"+errorDescription);
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        boolean z;
        // An unknown location counts the same as being in the EEA.
        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
            z = true;
            Log.e("EUGeneralClass: ", "User is from EEA!");
        } else {
            z = false;
            Log.e("EUGeneralClass: ", "User is not from EEA!");
        }
        AppPreferences.getInstance().putBoolean("EEA_USER", z);
        if (z) {
            if (consentStatus == ConsentStatus.PERSONALIZED) {
                Log.e("EUGeneralClass: ", "User approve PERSONALIZED Ads!");
                ConsentInformation.getInstance(context).setConsentStatus(consentStatus, "programmatic");
                AppPreferences.getInstance().putBoolean("REMOVE_ADS", false);
                AppPreferences.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);
                AppPreferences.getInstance().putBoolean("ADS_CONSENT_SET", true);
                ConsentHelper.continueAfterConsent(context, activity, true);
                return;
            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                Log.e("EUGeneralClass: ", "User approve NON_PERSONALIZED Ads!");
                ConsentInformation.getInstance(context).setConsentStatus(consentStatus, "programmatic");
                AppPreferences.getInstance().putBoolean("REMOVE_ADS", false);
                AppPreferences.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
                AppPreferences.getInstance().putBoolean("ADS_CONSENT_SET", true);
                ConsentHelper.continueAfterConsent(context, activity, true);
                return;
            } else if (consentStatus == ConsentStatus.UNKNOWN) {
                Log.e("EUGeneralClass: ", "User has neither granted nor declined consent!");
                ConsentHelper.continueAfterConsent(context, activity, true);
                return;
            } else return;
        }
        // This point is reached when the user is outside the EEA; no consent flags are set and
        // continueAfterConsent is not called.
        return;
    }
}
