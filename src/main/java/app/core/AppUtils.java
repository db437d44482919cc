/*
 * Builds and shows an exit confirmation from the shared dialog_rate layout, setting its header,
 * message and both button labels at run time before wiring the two buttons.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenratia.city.distance.R;

/**
 * The exit confirmation shown on back from the start screen.
 */
public class AppUtils {

    /**
     * Yes leaves the app through SplashExitListener; No only closes the dialog.
     */
    public static void showExitDialog(Activity activity, Activity hostActivity) {
        // The dialog is themed and owned by activity, while the yes handler gets hostActivity, so
        // the two arguments may be different screens.
        final Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The same layout also serves the favourite delete dialog, so every label below must be
        // set here.
        dialog.setContentView(R.layout.dialog_rate);
        Button yesButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button noButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
        ((TextView) dialog.findViewById(R.id.dialog_conform_txt_header)).setText("Exit");
        ((TextView) dialog.findViewById(R.id.dialog_conform_txt_message)).setText("Are you sure you want to exit?");
        yesButton.setText("Yes");
        noButton.setText("No");
        // SplashExitListener gets both the host screen and this dialog.
        yesButton.setOnClickListener(new SplashExitListener(hostActivity, dialog));
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
