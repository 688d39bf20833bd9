/*
 * Computes the maturity value of a certificate of deposit from a principal, an annual rate in
 * percent, a term counted in months or years, and a compounding frequency, and shows it as a
 * dollar amount. onCreateView inflates the layout, loads a banner ad, stores the input and output
 * views in fields, and registers listeners on the three text fields and both spinners. Each
 * listener passes updateCdTotal to the inherited recalculateIfReadable. updateCdTotal re-reads
 * every widget on each call, so the total on screen depends only on the current widget state.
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

public class CdCalculatorFragment extends BaseCalculatorFragment {

    /**
     * These view references are assigned in onCreateView, so updateCdTotal can only run after that
     * method has bound them.
     */
    private EditText principalAmountInput;
    private EditText interestRateInput;
    private EditText numOfYearsInput;
    private TextView totalAmountView;
    private Spinner compoundPeriodSpinner;
    private Spinner monthlyYearlySpinner;

    /**
     * Empty text fields count as zero, so with no principal the result is $0.00 instead of being
     * left blank.
     */
    private void updateCdTotal() {
        double originalAmount = 0;
        double interestRate = 0;
        double term = 0;
        double compoundsPerYear = 12;
        // Divides the entered term to turn it into years. It is always replaced by the unit
        // spinner check below.
        double termUnitsPerYear = 0;

        if (!TextUtils.isEmpty(principalAmountInput.getText().toString())) {
            originalAmount = Double.parseDouble(principalAmountInput.getText().toString());
        }

        if (!TextUtils.isEmpty(interestRateInput.getText().toString())) {
            interestRate = Double.parseDouble(interestRateInput.getText().toString());
        }

        if (!TextUtils.isEmpty(numOfYearsInput.getText().toString())) {
            term = Double.parseDouble(numOfYearsInput.getText().toString());
        }

        // Any label other than "Monthly" treats the term as years. For example, 18 with "Monthly"
        // becomes 18 / 12 = 1.5 years.
        if (monthlyYearlySpinner.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
            termUnitsPerYear = 12;
        } else {
            termUnitsPerYear = 1;
        }

        // The labels are matched without regard to case. If none matches, the initial value of 12
        // compounds per year stays in effect.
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
        }

        // Applies A = P(1 + r/n)^(n·t). For example, $1000 at 5% compounded monthly for 12 months
        // gives an exponent of (12/12)·12 = 12 and a result of 1000 · (1.0041667)^12 ≈ 1051.16.
        double totalCollected = (originalAmount *
                Math.pow((1 + (interestRate / 100.0 / compoundsPerYear)),
                        (term / termUnitsPerYear) * compoundsPerYear));

        // Formats the value with grouping separators and two decimals in the default locale, so
        // 1051.16 is shown as "$1,051.16".
        totalAmountView.setText("$" + String.format("%1$,.2f", totalCollected));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        final View view = inflater.inflate(R.layout.fragment_cd_calculator, container, false);

        // Initialize the ad.
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        principalAmountInput = (EditText) view.findViewById(R.id.editPrincipalAmount);
        interestRateInput = (EditText) view.findViewById(R.id.editInterestRate);
        numOfYearsInput = (EditText) view.findViewById(R.id.editNumOfYears);

        compoundPeriodSpinner = (Spinner) view.findViewById(R.id.spinner_compoundPeriod);
        monthlyYearlySpinner = (Spinner) view.findViewById(R.id.spinner_monthly_yearly);

        totalAmountView = (TextView) view.findViewById(R.id.txtTotalAmount);

        // A single watcher is shared by all three fields, so an edit in any of them recomputes the
        // whole total.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                recalculateIfReadable(() -> updateCdTotal());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        principalAmountInput.addTextChangedListener(textWatcher);
        interestRateInput.addTextChangedListener(textWatcher);
        numOfYearsInput.addTextChangedListener(textWatcher);

        // Preselects the item at index 5 before a listener is attached. The false argument turns
        // off the selection animation.
        compoundPeriodSpinner.setSelection(5, false);
        compoundPeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                recalculateIfReadable(() -> updateCdTotal());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Switching the term unit changes how the same number in the term field is read, so it
        // also triggers a recomputation.
        monthlyYearlySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                recalculateIfReadable(() -> updateCdTotal());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
