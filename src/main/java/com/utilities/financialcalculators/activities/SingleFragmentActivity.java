/*
 * Hosts one fragment, created by the subclass through createFragment, inside fragment_container.
 */
package com.utilities.financialcalculators.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.investmentcalculator.financialcalculator.R;

/**
 * An activity that shows the one fragment its subclass creates, added once to the container.
 */
public abstract class SingleFragmentActivity extends AppCompatActivity {
    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change, the fragment manager restores the old fragment into the
        // container. A new one is created only when the container is empty, which keeps the screen
        // from holding two copies.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            fm.beginTransaction().add(R.id.fragment_container, createFragment()).commit();
        }
    }
}
