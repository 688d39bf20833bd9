/*
 * Projects a savings balance from a starting principal, an annual percent rate, a number of years
 * and a monthly contribution, compounded at a frequency chosen in a spinner. onCreateView binds
 * the inputs and attaches one TextWatcher to the four text fields. It then attaches an item
 * listener to the spinner, and both route to recalculate through the inherited
 * recalculateIfReadable. recalculate reads every field afresh, treats empty text as zero and
 * writes a single total. The spinner's initial selection is set before its listener is attached.
 */
package com.utilities.financialcalculators.investment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

public class SavingsGrowthFragment extends BaseCalculatorFragment {
    private EditText principal;
    private EditText interestRate;
    private EditText numOfYears;
    private EditText contributions;
    private Spinner compoundingSpinner;
    private TextView totalAmount;

    private void recalculate() {
        double initialPrincipal;
        if (!TextUtils.isEmpty(principal.getText().toString())) {
            initialPrincipal = Double.parseDouble(principal.getText().toString());
        } else {
            initialPrincipal = 0;
        }

        double yearlyInterest;
        if (!TextUtils.isEmpty(interestRate.getText().toString())) {
            yearlyInterest = Double.parseDouble(interestRate.getText().toString());
        } else {
            yearlyInterest = 0;
        }

        double years;
        if (!TextUtils.isEmpty(numOfYears.getText().toString())) {
            years = Double.parseDouble(numOfYears.getText().toString());
        } else {
            years = 0;
        }
        double interestRate;

        // Maps the spinner label, ignoring case, to periods per year: Daily 365, Weekly 52,
        // Monthly 12, Quarterly 4, Semi-Annually 2, Annually 1. An unmatched label keeps 12.
        int compoundPeriod = 12;
        if (compoundingSpinner.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
            compoundPeriod = 12;
        } else if (compoundingSpinner.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
            compoundPeriod = 52;
        } else if (compoundingSpinner.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
            compoundPeriod = 365;
        } else if (compoundingSpinner.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
            compoundPeriod = 4;
        } else if (compoundingSpinner.getSelectedItem().toString().equalsIgnoreCase("Semi-Annually")) {
            compoundPeriod = 2;
        } else if (compoundingSpinner.getSelectedItem().toString().equalsIgnoreCase("Annually")) {
            compoundPeriod = 1;
        }

        // Both the term count and the per-term rate follow the chosen frequency, so 6 percent
        // Quarterly over 1 year gives 4 terms at 0.015 each.
        double numberOfTerms = compoundPeriod * years;
        interestRate = (yearlyInterest / 100);
        interestRate = (interestRate / compoundPeriod);

        // Principal alone gives 1000 × 1.015^4 = 1061.36 in that example. This value stands when
        // the contribution field is empty or zero.
        double futureValue = initialPrincipal * Math.pow(1 + interestRate, numberOfTerms);
        if (!TextUtils.isEmpty(contributions.getText().toString())) {
            double monthlyContribution = Double.parseDouble(contributions.getText().toString());
            // The monthly amount becomes a per-period deposit, 12 × 100 / 4 = 300 for Quarterly,
            // and grows as an annuity due: 300 × 4.0909 × 1.015 = 1245.68. Added to the principal,
            // that gives 2307.04.
            if (monthlyContribution != 0) {
                // Monthly contributions are spread over the compounding periods
                futureValue = futureValue + ((((12 * monthlyContribution) / compoundPeriod) * ((Math.pow(1 + interestRate, numberOfTerms) - 1) / interestRate)) * (1 + interestRate));
                // A zero rate makes the annuity factor 0/0, so the balance is recomputed without
                // interest: 1000 + 300 × 4 = 2200 in the Quarterly case.
                if (interestRate == 0) {
                    // With no interest the deposits simply add up.
                    futureValue = initialPrincipal + 12 * monthlyContribution / compoundPeriod * numberOfTerms;
                }
            }

        }
        totalAmount.setText("$" + String.format("%1$,.2f", futureValue));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_savings_calculator, container, false);
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        principal = (EditText) rootView.findViewById(R.id.editPrincipalAmount);
        interestRate = (EditText) rootView.findViewById(R.id.editInterestRate);
        numOfYears = (EditText) rootView.findViewById(R.id.editNumOfYears);
        compoundingSpinner = (Spinner) rootView.findViewById(R.id.spinner_compoundPeriod);
        contributions = (EditText) rootView.findViewById(R.id.editContributions);


        totalAmount = (TextView) rootView.findViewById(R.id.txtTotalAmount);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Shared by all four text inputs, so an edit to any of them recomputes the total.
                recalculateIfReadable(() -> recalculate());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        principal.addTextChangedListener(textWatcher);
        interestRate.addTextChangedListener(textWatcher);
        numOfYears.addTextChangedListener(textWatcher);
        contributions.addTextChangedListener(textWatcher);

        // Selects position 2 with animation off, before the item listener below is attached.
        compoundingSpinner.setSelection(2, false);

        compoundingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A new frequency changes both the term count and the per-term rate, so the total
                // is recomputed.
                recalculateIfReadable(() -> recalculate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
