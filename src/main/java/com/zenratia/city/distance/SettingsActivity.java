package com.zenratia.city.distance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenratia.city.distance.NearBy.NearBySettingActivity;

/**
 * Settings, opened from the start screen's info icon: one row opens the privacy policy, the other
 * the distance unit and search radius settings.
 */
public class SettingsActivity extends Activity {
    public RelativeLayout privacyPolicyLayout, distanceSettingsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle("Settings");

        privacyPolicyLayout = (RelativeLayout) findViewById(R.id.settings_rel_privacy_policy);
        distanceSettingsLayout = (RelativeLayout) findViewById(R.id.settings_rel_distance);

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, PrivacyPolicyActivity.class));
            }
        });
        distanceSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, NearBySettingActivity.class));
            }
        });
    }
}
