// Stand-in for the Google consent SDK's ConsentInformation: not in the EEA; reports the status last set (UNKNOWN at first).
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status = consentStatus;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(status);
            }
        });
    }

    /**
     * Always false here; the SDK answers from the location found by the last consent info update.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return false;
    }

    public void setConsentStatus(ConsentStatus consentStatus, String source) {
        this.consentStatus = consentStatus;
    }
}
