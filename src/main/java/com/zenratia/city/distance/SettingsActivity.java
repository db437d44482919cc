/*
 * Shows the settings layout titled "Settings", whose privacy policy row opens
 * PrivacyPolicyActivity.
 */
package com.zenratia.city.distance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Settings, opened from the start screen's info icon: its row opens the privacy policy.
 */
public class SettingsActivity extends Activity {
    public RelativeLayout privacyPolicyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle("Settings");

        // The cast expects the view with this id to be a RelativeLayout; any other view type
        // throws ClassCastException here.
        privacyPolicyLayout = (RelativeLayout) findViewById(R.id.settings_rel_privacy_policy);

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, PrivacyPolicyActivity.class));
            }
        });
    }
}
