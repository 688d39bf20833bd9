/*
 * Projects the balance of a deposit compounded at a chosen frequency, optionally with regular
 * contributions, and shows the total. onCreateView binds four edit fields, a compounding spinner
 * and one result view, and sets the default period. It then registers one shared TextWatcher on
 * all four fields and adds a spinner listener. Both hand calculateApy to the inherited
 * recalculateIfReadable. calculateApy reads the current fields on every call, treats empty ones as
 * zero, and recomputes the whole result rather than updating it.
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

public class APYCalculatorFragment extends BaseCalculatorFragment {

    private EditText principalEdit;
    private EditText contributionsEdit;
    private EditText interestRateEdit;
    private EditText yearsEdit;

    /**
     * The selected label fixes compoundsPerYear; any label other than the six listed falls back to
     * 12.
     */
    private Spinner compoundPeriodSpinner;

    private TextView totalAmountText;

    /**
     * Example: principal 1,000, rate 12, years 1 and Monthly give 12 periods at 0.01 each, so the
     * principal grows to 1,000 × 1.01^12 ≈ 1,126.83. Adding a contribution of 100 gives 100 × 12 /
     * 12 = 100 per period, times (1.01^12 − 1) / 0.01 ≈ 12.68, for a total of ≈ 2,395.08.
     */
    private void calculateApy() {
        double principal = 0, rate = 0, years = 0, contributions = 0;

        if (!TextUtils.isEmpty(principalEdit.getText().toString())) {
            principal = Double.parseDouble(principalEdit.getText().toString());
        }

        if (!TextUtils.isEmpty(interestRateEdit.getText().toString())) {
            rate = Double.parseDouble(interestRateEdit.getText().toString());
        }

        if (!TextUtils.isEmpty(yearsEdit.getText().toString())) {
            years = Double.parseDouble(yearsEdit.getText().toString());
        }

        double compoundsPerYear;
        if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
            compoundsPerYear = 12;
        } else if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
            compoundsPerYear = 52;
        } else if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
            compoundsPerYear = 365;
        } else if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
            compoundsPerYear = 4;
        } else if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Semi-Annually")) {
            compoundsPerYear = 2;
        } else if (compoundPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Annually")) {
            compoundsPerYear = 1;
        } else {
            compoundsPerYear = 12;
        }

        // Years may be fractional, so the period count need not be whole; Math.pow accepts a
        // non-integer exponent.
        double no_of_periods = years * compoundsPerYear;
        // The rate field holds a yearly percentage, so 12 becomes 0.12 a year, which is 0.01 a
        // period when compounding is monthly.
        double interest_rate_per_period = (rate / 100) / compoundsPerYear;

        // growth of the one-time principal
        double total_amount;
        total_amount = principal * Math.pow(1 + interest_rate_per_period, no_of_periods);

        // If the field is empty or zero, total_amount keeps the principal-only growth computed
        // above.
        if (!TextUtils.isEmpty(contributionsEdit.getText().toString())) {
            contributions = Double.parseDouble(contributionsEdit.getText().toString());
            if (contributions != 0.0) {
                // The contribution is treated as a monthly amount. Multiplying by 12 gives the
                // yearly sum, and dividing by compoundsPerYear spreads it over the periods, so
                // with Weekly, 100 becomes about 23.08 a period. The bracket is the grown value of
                // one unit paid at the end of each period.
                total_amount = contributions * 12 / compoundsPerYear * (((Math.pow(1 + interest_rate_per_period, no_of_periods) - 1) / interest_rate_per_period))
                        + principal * Math.pow(1 + interest_rate_per_period, no_of_periods);
                // At a zero rate the bracket above is 0 / 0, which is NaN for doubles, so this
                // branch has to overwrite the result.
                if (interest_rate_per_period == 0) {
                    // With no interest the deposits simply add up.
                    total_amount = contributions * 12 / compoundsPerYear * no_of_periods + principal;
                }
            }
        }

        // Uses the same format as the other calculators: a fixed dollar sign and two rounded
        // decimals with locale grouping.
        totalAmountText.setText("$" + String.format("%1$,.2f", total_amount));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apy_calculator, container, false);

        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        principalEdit = (EditText) view.findViewById(R.id.editPrincipalAmount);
        interestRateEdit = (EditText) view.findViewById(R.id.editInterestRate);
        yearsEdit = (EditText) view.findViewById(R.id.editNumOfYears);

        compoundPeriodSpinner = (Spinner) view.findViewById(R.id.spinner_compoundPeriod);

        contributionsEdit = (EditText) view.findViewById(R.id.editContributions);

        totalAmountText = (TextView) view.findViewById(R.id.txtTotalAmount);

        // A single watcher instance serves all four fields, because it ignores which field changed
        // and recomputes from all of them.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> calculateApy());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };

        principalEdit.addTextChangedListener(textWatcher);
        interestRateEdit.addTextChangedListener(textWatcher);
        yearsEdit.addTextChangedListener(textWatcher);
        contributionsEdit.addTextChangedListener(textWatcher);

        // Default compounding period
        compoundPeriodSpinner.setSelection(2, false);

        // The default at position 2 is set before this listener is attached. Any later selection
        // change reruns calculateApy.
        compoundPeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                recalculateIfReadable(() -> calculateApy());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
