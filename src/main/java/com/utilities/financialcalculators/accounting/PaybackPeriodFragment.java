package com.utilities.financialcalculators.accounting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

/**
 * Calculator screen that divides net income by total assets and shows the ratio to two decimals.
 */
public class PaybackPeriodFragment extends BaseCalculatorFragment {
    private EditText netIncomeInput;
    private EditText totalAssetsInput;
    private TextView ratioText;
    /**
     * Stays blank until both fields have text. Example: 25000 over 200000 gives 0.125, shown as
     * "0.13". Zero total assets gives Infinity or NaN from double division rather than an
     * exception.
     */
    private void updatePaybackPeriod() {
        double netIncome, totalAssets;
        if (TextUtils.isEmpty(netIncomeInput.getText().toString()) || TextUtils.isEmpty(totalAssetsInput.getText().toString())) {
            ratioText.setText("");
        } else {
            netIncome = Double.parseDouble(netIncomeInput.getText().toString());
            totalAssets = Double.parseDouble(totalAssetsInput.getText().toString());
            double ratio = netIncome / totalAssets;
            ratioText.setText(String.format("%1$,.2f", ratio));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payback_period_calculator, container, false);
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        netIncomeInput = (EditText) rootView.findViewById(R.id.editNetIncome);
        totalAssetsInput = (EditText) rootView.findViewById(R.id.editTotalAssets);
        ratioText = (TextView) rootView.findViewById(R.id.txtRoa);
        // One watcher serves both fields, so an edit to either recomputes the ratio.
        TextWatcher textWatcher= new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> updatePaybackPeriod());
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
        netIncomeInput.addTextChangedListener(textWatcher);
        totalAssetsInput.addTextChangedListener(textWatcher);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
