package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.StartActivity;

/**
 * Cancel button of the in-app purchase dialog.
 */
public class CancelPurchaseListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public CancelPurchaseListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
