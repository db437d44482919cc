/*
 * Turns each value change of the radius picker into the screen's radius and a saved RADIUS_SEARCH
 * preference.
 */
package app.core;

import android.preference.PreferenceManager;

import com.zenratia.city.distance.NearBy.NearBySettingActivity;
import com.zenratia.city.distance.NearBy.clicknumberpicker.ClickNumberPickerListener;

/**
 * Saves the picked search radius, in kilometres, as RADIUS_SEARCH in default preferences.
 */
public class RadiusPickerListener implements ClickNumberPickerListener {
    public final NearBySettingActivity activity;

    public RadiusPickerListener(NearBySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(float previousValue, float currentValue) {
        // The cast truncates toward zero. For example, a picker value of 4.7 becomes 4 km.
        activity.radius = (int) currentValue;
        // commit writes synchronously on this thread and stores the same truncated value.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("RADIUS_SEARCH", (int) currentValue).commit();
    }
}
