package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;
import com.zenratia.city.distance.EUGeneralHelper;

/**
 * Network check, the ads consent request and plain message toasts, shared by every screen.
 */
public class ConsentHelper {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks the consent SDK for the user's consent status; ConsentListener stores the answer.
     */
    public static void showConsentForm(Context context, Activity activity) {
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(
                new String[]{EUGeneralHelper.appId}, new ConsentListener(context, activity));
    }

    /**
     * Once consent is set, the screen is recreated so that its onResume loads the ads the answer
     * allows.
     */
    public static void continueAfterConsent(Context context, Activity activity, boolean reload) {
        if (reload && AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
            activity.recreate();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
