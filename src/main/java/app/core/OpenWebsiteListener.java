/*
 * Closes the dialog, then opens the stored website address with an ACTION_VIEW intent.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Continue button of the website dialog: closes the dialog and opens the place's website in a
 * browser.
 */
public class OpenWebsiteListener implements View.OnClickListener {
    public final Activity activity;
    public final String websiteUrl;
    public final Dialog dialog;

    public OpenWebsiteListener(Activity activity, String websiteUrl, Dialog dialog) {
        this.activity = activity;
        this.websiteUrl = websiteUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog is gone whether or not the launch succeeds.
        dialog.dismiss();
        try {
            // trim drops surrounding spaces or line breaks, which would otherwise become part of
            // the parsed URI.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl.trim())));
        } catch (ActivityNotFoundException e) {
            ConsentHelper.showToast(activity, "Activity is not founded.");
        }
    }
}
