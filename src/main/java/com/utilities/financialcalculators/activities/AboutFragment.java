/*
 * Fills the about screen by reading the installed version name from the package manager, and wires
 * the feedback button to start FeedbackActivity.
 */
package com.utilities.financialcalculators.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.investmentcalculator.financialcalculator.R;

/**
 * The app's name and version, and a button that opens the feedback screen.
 */
public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        TextView versionText = (TextView) view.findViewById(R.id.txtVersion);
        try {
            // Flag 0 asks for the basic package info only. versionName is the only field read from
            // it.
            versionText.setText("Version " + getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is a checked exception, so it must be caught here. When it
            // occurs the label is left blank instead of showing partial text.
            versionText.setText("");
        }
        Button feedbackButton = (Button) view.findViewById(R.id.btnFeedback);
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment, so the feedback screen opens on top of the host
                // activity.
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
            }
        });
        return view;
    }
}
