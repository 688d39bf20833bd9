/*
 * Projects the future value of a starting principal plus regular contributions. It then splits the
 * total into principal, contributions and growth, with each part's share of the total.
 * onCreateView binds four inputs and a compounding spinner, attaching one TextWatcher to the
 * inputs and an item listener to the spinner, and both route to recalculate through the inherited
 * recalculateIfReadable. recalculate treats any empty input as zero, compounds at a monthly rate
 * over 12 terms per year and writes four result views. The view fields are only set in
 * onCreateView, so recalculate depends on that having run.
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

public class FutureValueFragment extends BaseCalculatorFragment {
    private EditText principalAmount;
    private EditText interestRate;
    private EditText numOfYears;
    private EditText contributions;
    private Spinner compoundingSpinner;
    private TextView totalAmount;
    private TextView initialAmount;
    private TextView totalContributions;
    private TextView growth;

    private void recalculate() {
        double initialPrincipal = 0;
        if (!TextUtils.isEmpty(principalAmount.getText().toString())) {
            initialPrincipal = Double.parseDouble(principalAmount.getText().toString());
        }
        double yearlyInterest = 0;
        if (!TextUtils.isEmpty(interestRate.getText().toString())) {
            yearlyInterest = Double.parseDouble(interestRate.getText().toString());
        }

        double years = 0;
        if (!TextUtils.isEmpty(numOfYears.getText().toString())) {
            years = Double.parseDouble(numOfYears.getText().toString());
        }
        // The term count is always monthly, 12 per year, so 2.5 years gives 30 terms.
        double numberOfTerms = 12 * years;
        double interestRate = (yearlyInterest / 100);

        // compoundPeriod is 12 for Monthly, 1 for Yearly, and stays 12 for any other label. Below,
        // it scales the per-term deposit and the contribution total, not the rate or the term
        // count.
        int compoundPeriod = 12;
        if (compoundingSpinner.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
            compoundPeriod = 12;
        } else if (compoundingSpinner.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
            compoundPeriod = 1;
        }

        // Converts the percent to a monthly rate: 12 becomes 0.12 and then 0.01 per term.
        interestRate = (interestRate / 12);
        // This principal-only value stands when the contribution field is empty or zero. For
        // example, 1000 at 12 percent for 1 year gives 1000 × 1.01^12 = 1126.83.
        double futureValue = initialPrincipal * Math.pow(1 + interestRate, numberOfTerms);
        double monthlyContribution = 0;
        if (!TextUtils.isEmpty(contributions.getText().toString())) {
            monthlyContribution = Double.parseDouble(contributions.getText().toString());
            // Example with Monthly, 1000 principal, 12 percent, 1 year and 100 contributed:
            // deposits give 100 × 12.6825 × 1.01 = 1280.93, and adding 1126.83 from the principal
            // gives 2407.76. With Yearly, the per-term deposit becomes 100/12 instead.
            if (monthlyContribution != 0) {
                // Contributions grow as an annuity due on top of the compounded principal
                futureValue = (((((compoundPeriod * monthlyContribution) / 12)) * ((Math.pow(1 + interestRate, numberOfTerms) - 1) / interestRate)) * (1 + interestRate)) + (initialPrincipal * Math.pow(1 + interestRate, numberOfTerms));
                // A zero rate makes the annuity factor 0/0, so the result is replaced. For
                // example, Monthly with 100 per month, 2 years and 500 principal gives 100 × 24 +
                // 500 = 2900.
                if (interestRate == 0) {
                    // With no interest the deposits simply add up.
                    futureValue = compoundPeriod * monthlyContribution / 12 * numberOfTerms + initialPrincipal;
                }
            }

        }
        // Counts the contribution compoundPeriod times per year: 100 over 1 year totals 1200 with
        // Monthly and 100 with Yearly.
        double totalContributionsAmt = monthlyContribution * compoundPeriod * years;
        // Growth is whatever the total holds beyond deposits and principal. In the Monthly
        // example, 2407.76 − 1200 − 1000 = 207.76.
        double growthAmt = futureValue -  totalContributionsAmt  - initialPrincipal;
        // Each share divides by futureValue and multiplies by 100, so 1000 of 2407.76 shows as
        // 41.53% of Total.
        initialAmount.setText("$" + String.format("%1$,.2f",initialPrincipal) + "  ("+ String.format("%1$,.2f",(initialPrincipal / futureValue) * 100)+"% of Total)");
        growth.setText("$" + String.format("%1$,.2f",growthAmt) + "  ("+String.format("%1$,.2f",(growthAmt/futureValue) * 100)+"% of Total)");
        totalContributions.setText("$" + String.format("%1$,.2f",totalContributionsAmt) + "  ("+String.format("%1$,.2f",(totalContributionsAmt/futureValue) * 100)+"% of Total)");
        totalAmount.setText("$" + String.format("%1$,.2f",futureValue));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_investment_calculator, container, false);
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        principalAmount = (EditText) rootView.findViewById(R.id.editPrincipalAmount);
        interestRate = (EditText) rootView.findViewById(R.id.editInterestRate);
        numOfYears = (EditText) rootView.findViewById(R.id.editNumOfYears);
        compoundingSpinner = (Spinner) rootView.findViewById(R.id.spinner_monthly_yearly);
        contributions = (EditText) rootView.findViewById(R.id.editContributions);


        totalAmount = (TextView) rootView.findViewById(R.id.txtTotalAmount);
        initialAmount = (TextView) rootView.findViewById(R.id.txtInitialAmount);
        growth = (TextView) rootView.findViewById(R.id.txtGrowth);
        totalContributions = (TextView) rootView.findViewById(R.id.txtTotalContributions);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The same watcher is shared by all four text inputs.
                recalculateIfReadable(() -> recalculate());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        principalAmount.addTextChangedListener(textWatcher);
        interestRate.addTextChangedListener(textWatcher);
        numOfYears.addTextChangedListener(textWatcher);
        contributions.addTextChangedListener(textWatcher);

        compoundingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the compounding choice also recomputes, because compoundPeriod is read
                // from the spinner on each run.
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
