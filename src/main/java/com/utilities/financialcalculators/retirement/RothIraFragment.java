/*
 * Projects a Roth IRA balance at retirement from six fields and redraws it on every edit.
 * onCreateView binds the fields and the result view and attaches one TextWatcher that passes
 * updateIraBalance to the base class's recalculateIfReadable. It also computes once, so the result
 * matches the starting text. updateIraBalance clears the result while any field is empty.
 */
package com.utilities.financialcalculators.retirement;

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

public class RothIraFragment extends BaseCalculatorFragment {

    private EditText currentAge;
    private EditText retirementAge;
    private EditText currentBalance;
    private EditText annualContribution;
    private EditText investmentReturnRate;
    private EditText incomeTaxRate;

    private TextView iraBalanceView;

    /**
     * All six fields must be non-empty, including the tax rate, which is still parsed, so its text
     * must be a number before the balance can appear.
     */
    private void updateIraBalance() {
        if(TextUtils.isEmpty(currentAge.getText().toString())
                || TextUtils.isEmpty(retirementAge.getText().toString())
                || TextUtils.isEmpty(currentBalance.getText().toString())
                || TextUtils.isEmpty(annualContribution.getText().toString())
                || TextUtils.isEmpty(investmentReturnRate.getText().toString())
                || TextUtils.isEmpty(incomeTaxRate.getText().toString())) {

            iraBalanceView.setText("");
        } else {
            double currentAgeValue = Double.parseDouble(currentAge.getText().toString());
            double retirementAgeValue = Double.parseDouble(retirementAge.getText().toString());
            double currentBalanceValue = Double.parseDouble(currentBalance.getText().toString());
            double annualContributionValue = Double.parseDouble(annualContribution.getText().toString());
            double investmentReturnRateValue = Double.parseDouble(investmentReturnRate.getText().toString());
            // The income tax rate is parsed but not used in the formula
            Double.parseDouble(incomeTaxRate.getText().toString());

            // The current balance grows for n = retirement age minus current age years.
            // Contributions use ((1+r)^n - 1)/r times (1+r), which counts each one as made at the
            // start of its year. Example: balance 0, 1000 a year, 10%, 2 years: 1000*2.1*1.1 =
            // 2310.
            double iraBalanceAtRetirement = currentBalanceValue * Math.pow((1 + investmentReturnRateValue / 100), retirementAgeValue - currentAgeValue)
                    + annualContributionValue * ((Math.pow((1 + investmentReturnRateValue / 100), retirementAgeValue - currentAgeValue) - 1) / (investmentReturnRateValue / 100)) * (1 + investmentReturnRateValue / 100);
            // At 0% the factor is 0/0, which is NaN, so the plain sum replaces it. The plain sum
            // equals the general formula's limit as the rate approaches zero.
            if (investmentReturnRateValue == 0) {
                // With no return the contributions simply add up.
                iraBalanceAtRetirement = currentBalanceValue + annualContributionValue * (retirementAgeValue - currentAgeValue);
            }

            // The format adds locale-dependent grouping and two decimals, so 2310 shows as
            // $2,310.00 in an English locale.
            iraBalanceView.setText("$" + String.format("%1$,.2f", iraBalanceAtRetirement));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_roth_ira_calculator, container, false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        currentAge = (EditText) rootView.findViewById(R.id.editCurrentAge);
        retirementAge = (EditText) rootView.findViewById(R.id.editRetirementAge);
        currentBalance = (EditText) rootView.findViewById(R.id.editCurrentBalance);
        annualContribution = (EditText) rootView.findViewById(R.id.editAnnualContribution);
        investmentReturnRate = (EditText) rootView.findViewById(R.id.editInvestmentReturnRate);
        incomeTaxRate = (EditText) rootView.findViewById(R.id.editIncomeTaxRate);

        iraBalanceView = (TextView) rootView.findViewById(R.id.txtTotalIraBalanceAtRetirement);

        // One watcher on all six fields; onTextChanged recomputes the balance on every character
        // typed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> updateIraBalance());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        currentAge.addTextChangedListener(textWatcher);
        retirementAge.addTextChangedListener(textWatcher);
        currentBalance.addTextChangedListener(textWatcher);
        annualContribution.addTextChangedListener(textWatcher);
        investmentReturnRate.addTextChangedListener(textWatcher);
        incomeTaxRate.addTextChangedListener(textWatcher);

        // Runs after every member is bound, because updateIraBalance reads all of them; with empty
        // fields it just clears the result.
        updateIraBalance();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
