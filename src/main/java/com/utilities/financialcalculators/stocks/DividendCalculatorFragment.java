/*
 * Builds the dividend calculator form: it inflates the layout, starts loading a banner ad and
 * fills the initial investment, rate of return and years fields with starting values. It attaches
 * no listeners, so the form here only holds text.
 */
package com.utilities.financialcalculators.stocks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;

public class DividendCalculatorFragment extends Fragment {

    private EditText initialInvestmentField;
    private EditText rateOfReturnField;
    private EditText numOfYearsField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dividend_calculator, container, false);

        // The ad load starts as soon as the view is inflated, using a default request built with
        // no extra options.
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        initialInvestmentField = (EditText) rootView.findViewById(R.id.editInitialInvestment);
        rateOfReturnField = (EditText) rootView.findViewById(R.id.editRateOfReturn);
        numOfYearsField = (EditText) rootView.findViewById(R.id.editNumOfYears);

        initialInvestmentField.setText("10000");
        rateOfReturnField.setText("5");
        numOfYearsField.setText("20");


        return rootView;

    }

}
