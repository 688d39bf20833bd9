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
 * Calculator screen that divides the initial investment by the annual cash flow and shows the
 * payback period in years to two decimals.
 */
public class PaybackPeriodFragment extends BaseCalculatorFragment {
    private EditText investmentInput;
    private EditText annualCashFlowInput;
    private TextView paybackYearsText;
    /**
     * Stays blank until both fields have text. Example: 25000 over 200000 gives 0.125, shown as
     * "0.13". Zero annual cash flow gives Infinity or NaN from double division rather than an
     * exception.
     */
    private void updatePaybackPeriod() {
        double investment, annualCashFlow;
        if (TextUtils.isEmpty(investmentInput.getText().toString()) || TextUtils.isEmpty(annualCashFlowInput.getText().toString())) {
            paybackYearsText.setText("");
        } else {
            investment = Double.parseDouble(investmentInput.getText().toString());
            annualCashFlow = Double.parseDouble(annualCashFlowInput.getText().toString());
            double paybackYears = investment / annualCashFlow;
            paybackYearsText.setText(String.format("%1$,.2f", paybackYears));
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
        investmentInput = (EditText) rootView.findViewById(R.id.editNetIncome);
        annualCashFlowInput = (EditText) rootView.findViewById(R.id.editTotalAssets);
        paybackYearsText = (TextView) rootView.findViewById(R.id.txtRoa);
        // One watcher serves both fields, so an edit to either recomputes the payback period.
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
        investmentInput.addTextChangedListener(textWatcher);
        annualCashFlowInput.addTextChangedListener(textWatcher);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
