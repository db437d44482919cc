/*
 * Saves the choice from the settings screen's radio group to the default shared preferences under
 * the key DISTANCE_UNIT.
 */
package app.core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

import com.zenratia.city.distance.NearBy.NearBySettingActivity;
import com.zenratia.city.distance.R;

public class DistanceUnitListener implements RadioGroup.OnCheckedChangeListener {
    public final NearBySettingActivity activity;

    public DistanceUnitListener(NearBySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // setting_rb_km stores false and setting_rb_mile stores true. Any other checked id,
        // including -1 when the group is cleared, writes nothing.
        switch (checkedId) {
            case R.id.setting_rb_km: {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor ed = prefs.edit();
                ed.putBoolean("DISTANCE_UNIT", false);
                // commit saves synchronously and blocks the calling thread until the write
                // finishes.
                ed.commit();
                break;
            }
            case R.id.setting_rb_mile: {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor ed = prefs.edit();
                ed.putBoolean("DISTANCE_UNIT", true);
                ed.commit();
                break;
            }
        }
    }
}
