/*
 * Shows two switches bound to boolean preferences in the shared file named by preference_file_key.
 * bind loads each switch from its key and writes every toggle back immediately.
 */
package com.utilities.financialcalculators.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.investmentcalculator.financialcalculator.R;

/**
 * Switches for the theme preferences that CustomActivity reads; each change is saved at once and
 * the calling screen applies it in onResume.
 */
public class SettingsActivity extends AppCompatActivity {
    public static final String GRADIENT_EFFECT = "com.utilities.mortgagecalculator.theme_color_enable_gradient_effect";
    public static final String CUSTOM_TOP_MENU_COLOR = "com.utilities.mortgagecalculator.theme_color_enable_custom_top_menu_color";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SharedPreferences preferences = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        bind((SwitchCompat) findViewById(R.id.switchGradientEffect), preferences, GRADIENT_EFFECT);
        bind((SwitchCompat) findViewById(R.id.switchCustomTopMenuColor), preferences, CUSTOM_TOP_MENU_COLOR);
    }

    private void bind(SwitchCompat toggle, final SharedPreferences preferences, final String key) {
        // A key that was never written reads as true, so both effects start enabled. Code that
        // reads these keys must use the same default to agree with the switch.
        toggle.setChecked(preferences.getBoolean(key, true));
        // The listener is attached after setChecked, so loading the stored value does not trigger
        // a redundant write.
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the value is stored before the user can return
                // to the previous screen.
                preferences.edit().putBoolean(key, isChecked).commit();
            }
        });
    }
}
