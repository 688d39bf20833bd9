/*
 * Computes the future value of an initial amount plus optional regular contributions, using the
 * same compounding and annuity arithmetic as the compound interest screen. onCreateView binds the
 * input views and attaches listeners to the four text fields, the contribution timing group, both
 * spinners and a calculate button. Each listener passes updateFutureValue to the inherited
 * recalculateIfReadable. updateFutureValue re-reads all widgets on each call, computes the
 * principal growth plus the contribution annuity, and shows the sum as a dollar string.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

public class FutureValueCalculatorFragment extends BaseCalculatorFragment {

    private EditText principalAmountInput;
    private EditText interestRateInput;
    private EditText numOfYearsInput;
    private EditText contributionsInput;
    private TextView totalAmountView;
    private Spinner compoundPeriodSpinner;
    private Spinner monthlyYearlySpinner;
    /**
     * The radio group for contribution timing. Only the start button's checked state is read, and
     * any change in the group's selection triggers a recomputation.
     */
    private RadioGroup contributionsGroup;
    private RadioButton contributionsStartButton;
    private Button calculateButton;

    /**
     * Missing principal, rate or years are treated as zero. If a spinner label is not recognised,
     * compounding and contribution frequency default to 12 per year.
     */
    private void updateFutureValue() {
        double originalAmount = 0;
        double interestRate = 0;
        double numOfYears = 0;
        double compoundsPerYear = 12;
        double contributionsPerYear = 12;

        if (!TextUtils.isEmpty(principalAmountInput.getText().toString())) {
            originalAmount = Double.parseDouble(principalAmountInput.getText().toString());
        }

        if (!TextUtils.isEmpty(interestRateInput.getText().toString())) {
            interestRate = Double.parseDouble(interestRateInput.getText().toString());
        }

        if (!TextUtils.isEmpty(numOfYearsInput.getText().toString())) {
            numOfYears = Double.parseDouble(numOfYearsInput.getText().toString());
        }

        // Labels are compared without regard to case. With no match, 12 compounds per year stays
        // in effect.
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

        if (monthlyYearlySpinner.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
            contributionsPerYear = 12;
        } else if (monthlyYearlySpinner.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
            contributionsPerYear = 1;
        }

        // rate is the annual fraction, actualRate is the rate per compounding period, and
        // totalPeriods is years times compounds per year. For example, 6% compounded quarterly for
        // 3 years gives 0.015 and 12.
        double rate = interestRate / 100;
        double totalPeriods = numOfYears * compoundsPerYear;
        double actualRate = rate / compoundsPerYear;
        double total;

        // When there are no contributions this is the whole result, because the branch below is
        // skipped.
        total = (originalAmount * Math.pow((1 + actualRate), totalPeriods));

        if (!TextUtils.isEmpty(contributionsInput.getText().toString())) {
            double contributions = Double.parseDouble(contributionsInput.getText().toString());

            if (contributions != 0) {
                boolean beginningOfPeriod = contributionsStartButton.isChecked();
                // Converts the contribution into an amount per compounding period. For example,
                // $1200 yearly with monthly compounding gives 1200·1/12 = 100 per month.
                double contributionsPerCompoundTerm = (contributions * contributionsPerYear) /
                        compoundsPerYear;

                // Ordinary annuity factor ((1 + i)^n − 1) / i. At 1% per period over 12 periods
                // the factor is about 12.6825, so $100 per period grows to 1268.25.
                total = (contributionsPerCompoundTerm * (Math.pow((1 + actualRate), totalPeriods) - 1) /
                        actualRate);
                // At a zero per-period rate the formula above gives 0/0, which is NaN, so the
                // plain sum replaces it.
                if (actualRate == 0) {
                    // With no interest the deposits simply add up.
                    total = contributionsPerCompoundTerm * totalPeriods;
                }

                // Deposits made at the start of a period each earn one extra period of interest,
                // which turns the ordinary annuity into an annuity due.
                if (beginningOfPeriod) {
                    total *= (1 + actualRate);
                }

                // rate / compoundsPerYear equals actualRate, so this adds the same principal
                // growth that was computed before the annuity step overwrote total.
                total += (originalAmount * Math.pow((1 + (rate / compoundsPerYear)), totalPeriods));
            }
        }

        // Uses two decimals with grouping separators in the default locale.
        totalAmountView.setText("$" + String.format("%1$,.2f", total));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached to the container here, because the framework attaches the
        // returned view.
        final View view = inflater.inflate(R.layout.fragment_future_value_calculator, container,
                false);

        // Initialize the ad.
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        principalAmountInput = (EditText) view.findViewById(R.id.editPrincipalAmount);
        interestRateInput = (EditText) view.findViewById(R.id.editInterestRate);
        numOfYearsInput = (EditText) view.findViewById(R.id.editNumOfYears);

        compoundPeriodSpinner = (Spinner) view.findViewById(R.id.spinner_compoundPeriod);
        monthlyYearlySpinner = (Spinner) view.findViewById(R.id.spinner_monthly_yearly);

        contributionsInput = (EditText) view.findViewById(R.id.editContributions);
        contributionsGroup = (RadioGroup) view.findViewById(R.id.radio_make_contributions);
        contributionsStartButton = (RadioButton) view.findViewById(R.id.contributions_start);
        // This reference is never used. The end-of-period timing applies whenever the start button
        // is unchecked.
        RadioButton contributionsEndButton = (RadioButton) view.findViewById(R.id.contributions_end);

        calculateButton = (Button) view.findViewById(R.id.btnCalculate);
        totalAmountView = (TextView) view.findViewById(R.id.txtTotalAmount);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                recalculateIfReadable(() -> updateFutureValue());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        principalAmountInput.addTextChangedListener(textWatcher);
        interestRateInput.addTextChangedListener(textWatcher);
        numOfYearsInput.addTextChangedListener(textWatcher);
        contributionsInput.addTextChangedListener(textWatcher);
        contributionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                recalculateIfReadable(() -> updateFutureValue());
            }
        });

        // Preselects the item at index 5 before the listener is attached. The false argument turns
        // off the animation.
        compoundPeriodSpinner.setSelection(5, false);
        compoundPeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                recalculateIfReadable(() -> updateFutureValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        monthlyYearlySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                recalculateIfReadable(() -> updateFutureValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The button triggers the same recomputation as the automatic listeners.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recalculateIfReadable(() -> updateFutureValue());
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
