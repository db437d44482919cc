package app.core;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages shown as a toast; style selects nothing beyond the plain toast.
 */
public class Toaster {
    public static int style = 0;

    public static Toast makeText(Context context, String text, int duration, int style) {
        return Toast.makeText(context, text, duration);
    }
}
