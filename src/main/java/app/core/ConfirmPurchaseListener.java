package app.core;

import android.app.Dialog;
import android.view.View;

import com.zenratia.city.distance.StartActivity;

/**
 * Purchase button of the in-app purchase dialog: closes it and asks billing for the product.
 */
public class ConfirmPurchaseListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public ConfirmPurchaseListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        StartActivity.queryInAppPurchases(activity);
    }
}
