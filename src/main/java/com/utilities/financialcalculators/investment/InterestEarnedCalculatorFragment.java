/*
 * Shows the interest earned on a one-time deposit compounded monthly at an annual percentage rate
 * for a number of years, meaning the final balance minus the deposit. onCreateView binds three
 * input fields and one output view, and attaches a single text watcher that passes
 * updateInterestEarned to the inherited recalculateIfReadable on each edit. updateInterestEarned
 * re-reads all three fields, treats empty ones as zero, and writes the formatted result.
 */
package com.utilities.financialcalculators.investment;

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

public class InterestEarnedCalculatorFragment extends BaseCalculatorFragment {

    private EditText amountToInvestInput;
    private EditText interestRateInput;
    private EditText numOfYearsInput;
    private TextView interestEarnedView;

    /**
     * Empty fields stay at zero, so a missing amount, rate or term shows $0.00 rather than a blank
     * result.
     */
    private void updateInterestEarned() {
        double originalAmount = 0;
        double interestRate = 0;
        double numOfYears = 0;

        if (!TextUtils.isEmpty(amountToInvestInput.getText().toString())) {
            originalAmount = Double.parseDouble(amountToInvestInput.getText().toString());
        }

        if (!TextUtils.isEmpty(interestRateInput.getText().toString())) {
            // Stores the rate as an annual fraction. It is split into twelve monthly rates below.
            interestRate = Double.parseDouble(interestRateInput.getText().toString()) / 100;
        }

        if (!TextUtils.isEmpty(numOfYearsInput.getText().toString())) {
            numOfYears = Double.parseDouble(numOfYearsInput.getText().toString());
        }

        // Compounding is fixed at monthly: P · (1 + r/12)^(12·t). For example, $1000 at 6% for 1
        // year gives 1000 · 1.005^12 ≈ 1061.68.
        double totalCollected = (originalAmount *
                Math.pow((1 + (interestRate / 12)), 12 * numOfYears));

        // Subtracting the principal leaves only the interest. In the example above that is $61.68,
        // formatted with grouping separators and two decimals.
        interestEarnedView.setText("$" +
                String.format("%1$,.2f", totalCollected - originalAmount));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_interest_earned_calculator,
                container, false);

        // Initialize the ad.
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        amountToInvestInput = (EditText) view.findViewById(R.id.editAmountToInvest);
        interestRateInput = (EditText) view.findViewById(R.id.editInterestRate);
        numOfYearsInput = (EditText) view.findViewById(R.id.editNumOfYears);
        interestEarnedView = (TextView) view.findViewById(R.id.txtInterestEarned);

        // A single watcher serves all three fields, so any edit recomputes the interest from the
        // current contents of every field.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                recalculateIfReadable(() -> updateInterestEarned());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        amountToInvestInput.addTextChangedListener(textWatcher);
        interestRateInput.addTextChangedListener(textWatcher);
        numOfYearsInput.addTextChangedListener(textWatcher);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
