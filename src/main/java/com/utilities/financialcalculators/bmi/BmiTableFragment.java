/*
 * Shows a fixed BMI reference table from its layout, with an ad banner loaded beneath it. The
 * fragment has no state or input handling and is created by the pager adapter for the second tab.
 */
package com.utilities.financialcalculators.bmi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

public class BmiTableFragment extends BaseCalculatorFragment {

    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment.
     */
    public BmiTableFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bmi_table, container, false);

        // A fresh default ad request is built and loaded each time the view is created.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        return view;

    }
}
