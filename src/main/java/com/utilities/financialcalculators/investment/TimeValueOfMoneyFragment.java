/*
 * Computes the future value of a starting deposit plus optional regular contributions under
 * compound interest, and shows it as a dollar amount. onCreateView inflates the layout, loads an
 * ad, and binds the views. It then attaches one TextWatcher to the four input fields and a
 * listener to each of the two spinners. Every one of these hands recalculate to the inherited
 * recalculateIfReadable. recalculate rereads all inputs on each call and keeps no state between
 * calls except the bound view references, so the views must be bound before any listener fires.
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

public class TimeValueOfMoneyFragment extends BaseCalculatorFragment {

    /**
     * Bound in onCreateView and read on every recalculate; a blank field counts as zero.
     */
    private EditText principal;
    private EditText interestRate;
    private EditText numOfYears;
    private EditText contributions;

    private Spinner compoundPeriodSpinner;
    private Spinner monthlyYearlySpinner;

    private TextView totalAmountView;

    /**
     * Any non-empty field must parse as a double, because its text goes straight to
     * Double.parseDouble.
     */
    private void recalculate() {

        double initialInvestmentAmount = 0;
        double annualInterestRate = 0;
        double years = 0;
        // Stays 12 when the selected label matches none of the six names below.
        int M = 12; //compounding periods per year

        if (!TextUtils.isEmpty(principal.getText().toString())) {
            initialInvestmentAmount = Double.parseDouble(principal.getText().toString());
        }

        if (!TextUtils.isEmpty(interestRate.getText().toString())) {
            annualInterestRate = Double.parseDouble(interestRate.getText().toString());
        }
        if (!TextUtils.isEmpty(numOfYears.getText().toString())) {
            years = Double.parseDouble(numOfYears.getText().toString());
        }

        // Labels are matched without regard to case against the selected item's text, so the
        // spinner's entries must use these exact words.
        if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
            M = 12;
        } else if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
            M = 52;
        } else if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
            M = 365;
        } else if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
            M = 4;
        } else if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Semi-Annually")) {
            M = 2;
        } else if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Annually")) {
            M = 1;
        }


        // The number of compounding periods. For example, 2
        // years compounded weekly gives 104.
        double totalPeriods = M * years;
        // Converts a percent to a fraction, so 12 becomes 0.12; the rate per compounding period is
        // then annualRate / M.
        double annualRate = annualInterestRate / 100;

        //contributions per year
        int paymentInterval = 12;
        // Only "Yearly" changes the default of 12 contributions a year; any other label is treated
        // as monthly.
        if (monthlyYearlySpinner.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
            paymentInterval = 12;
        } else {
            if (monthlyYearlySpinner.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                paymentInterval = 1;
            }
        }

        //Amount = P(1+r)^T + pmt*[((1+r)^T-1)/r] where r = interest rate per compounding period
        double totalAmountEarned = initialInvestmentAmount * Math.pow((1 + (annualRate / M)), totalPeriods);


        // Without contributions, the result is the principal alone. For example, 1000 at 12%
        // compounded monthly for 1 year gives 1000 * 1.01^12 ≈ 1126.83.
        if (!TextUtils.isEmpty(contributions.getText().toString())) {
            double monthlyContribution = Double.parseDouble(contributions.getText().toString());
            // A zero contribution keeps the principal-only result computed above.
            if (monthlyContribution != 0) {
                // The per-year contribution is spread evenly over the compounding periods. For
                // example, 100 monthly compounded weekly gives 12 * 100 / 52 ≈ 23.08 per week.
                // With 100 monthly, 12% and monthly compounding for 1 year, the annuity term is
                // 100 * (1.126825 - 1) / 0.01 ≈ 1268.25, which plus 1126.83 gives 2395.08.
                totalAmountEarned = (paymentInterval * monthlyContribution / M) *
                        ((Math.pow((1 + ((annualRate / M))), totalPeriods) - 1) / ((annualRate / M))) +
                        initialInvestmentAmount * (Math.pow((1 + ((annualRate / M))), totalPeriods));
                // At a zero rate, the annuity term above is 0/0 (NaN), so it is replaced. For
                // example, 1000 plus 100 monthly for 2 years compounded monthly gives 100 * 24 +
                // 1000 = 3400.
                if (annualRate == 0) {
                    // With no interest the deposits simply add up.
                    totalAmountEarned = paymentInterval * monthlyContribution / M * totalPeriods + initialInvestmentAmount;
                }
            }
        }

        // Uses the default locale with grouping and two decimals, so 2395.08 shows as "$2,395.08"
        // in an English locale.
        totalAmountView.setText("$" + String.format("%1$,.2f", +totalAmountEarned));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_time_value_of_money_calculator, container, false);

        // A new ad request is built and loaded each time the view is created.
        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        principal = view.findViewById(R.id.editPrincipalAmount);
        interestRate = view.findViewById(R.id.editInterestRate);
        numOfYears = view.findViewById(R.id.editNumOfYears);
        compoundPeriodSpinner = (Spinner) view.findViewById(R.id.spinner_compoundPeriod);
        monthlyYearlySpinner = (Spinner) view.findViewById(R.id.spinner_monthly_yearly);
        contributions = view.findViewById(R.id.editContributions);
        totalAmountView = view.findViewById(R.id.txtTotalAmount);

        // One watcher serves all four fields, and only onTextChanged acts, so every keystroke in
        // any field triggers a full recalculation.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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

        // Preselects position 2 before its listener is attached; the false argument turns off the
        // selection animation.
        compoundPeriodSpinner.setSelection(2, false);
        compoundPeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                recalculateIfReadable(() -> recalculate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // A change of contribution frequency recalculates just as a change of compounding
        // frequency does.
        monthlyYearlySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                recalculateIfReadable(() -> recalculate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
