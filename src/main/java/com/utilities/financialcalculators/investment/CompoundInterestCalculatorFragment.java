/*
 * Projects the future value of a lump sum plus optional regular contributions made monthly or
 * yearly, under a chosen compounding frequency. Contributions can be timed at the start or at the
 * end of each period. onCreateView binds the views to fields and attaches listeners to the four
 * text fields, the timing radio group, both spinners and a calculate button. Each listener passes
 * updateCompoundTotal to the inherited recalculateIfReadable. updateCompoundTotal re-reads every
 * widget, adds the principal's compound growth to the annuity value of the contributions, and
 * writes a formatted dollar string into the result view.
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

public class CompoundInterestCalculatorFragment extends BaseCalculatorFragment {

    private EditText principalAmountInput;
    private EditText interestRateInput;
    private EditText numOfYearsInput;
    private EditText contributionsInput;
    private TextView totalAmountView;
    private Spinner compoundPeriodSpinner;
    private Spinner monthlyYearlySpinner;
    /**
     * The group containing the start and end timing buttons. Only the start button's checked state
     * is read in the calculation, and a change of selection in the group triggers a recomputation.
     */
    private RadioGroup contributionsGroup;
    private RadioButton contributionsStartButton;
    private Button calculateButton;

    /**
     * Principal, rate and years default to zero when their fields are empty. Compounding and
     * contribution frequency default to 12 per year when no spinner label matches.
     */
    private void updateCompoundTotal() {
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

        // Any label other than "Monthly" or "Yearly" leaves the contribution frequency at 12.
        if (monthlyYearlySpinner.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
            contributionsPerYear = 12;
        } else if (monthlyYearlySpinner.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
            contributionsPerYear = 1;
        }

        // rate is the annual fraction, actualRate is the rate per compounding period, and
        // totalPeriods is the number of compounding periods. For example, 12% compounded monthly
        // over 2 years gives actualRate 0.01 and totalPeriods 24.
        double rate = interestRate / 100;
        double totalPeriods = numOfYears * compoundsPerYear;
        double actualRate = rate / compoundsPerYear;
        double total = 0;

        // This is the result when the contributions field is empty or holds zero: the principal's
        // growth alone.
        total = (originalAmount * Math.pow((1 + actualRate), totalPeriods));

        if (!TextUtils.isEmpty(contributionsInput.getText().toString())) {
            double contributions = Double.parseDouble(contributionsInput.getText().toString());

            if (contributions != 0) {
                boolean beginningOfPeriod = contributionsStartButton.isChecked();
                // Spreads the yearly contribution total evenly over the compounding periods. For
                // example, $100 monthly with quarterly compounding gives 100·12/4 = 300 per
                // quarter.
                double contributionsPerCompoundTerm = (contributions * contributionsPerYear) /
                        compoundsPerYear;

                // Future value of an ordinary annuity: payment · ((1 + i)^n − 1) / i. For example,
                // $100 per month at 1% per month for 12 periods gives 100 · 12.6825 = 1268.25. The
                // principal's growth is added back further down.
                total = (contributionsPerCompoundTerm * (Math.pow((1 + actualRate), totalPeriods) - 1) /
                        actualRate);
                // At a zero rate the line above evaluates 0/0 and yields NaN, so the result must
                // be replaced here.
                if (actualRate == 0) {
                    // With no interest the deposits simply add up.
                    total = contributionsPerCompoundTerm * totalPeriods;
                }

                // Deposits made at the start of each period earn one extra period of interest, so
                // 1268.25 becomes 1268.25 · 1.01 ≈ 1280.93.
                if (beginningOfPeriod) {
                    total *= (1 + actualRate);
                }

                // Adds the principal's growth back in, because the annuity step overwrote total
                // rather than adding to it.
                total += (originalAmount * Math.pow((1 + actualRate), totalPeriods));
            }
        }

        // Formats with grouping separators and two decimals in the default locale.
        totalAmountView.setText("$" + String.format("%1$,.2f", total));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view itself.
        final View view = inflater.inflate(R.layout.fragment_compound_interest_calculator, container,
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
        // Fetched but never read. The end-of-period case is simply the start button not being
        // checked.
        RadioButton contributionsEndButton = (RadioButton) view.findViewById(R.id.contributions_end);

        calculateButton = (Button) view.findViewById(R.id.btnCalculate);
        totalAmountView = (TextView) view.findViewById(R.id.txtTotalAmount);

        // A single watcher serves all four text fields, so editing any of them recomputes the full
        // total.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                recalculateIfReadable(() -> updateCompoundTotal());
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
                recalculateIfReadable(() -> updateCompoundTotal());
            }
        });

        // Preselects the item at index 2 before the listener is attached. The false argument turns
        // off the animation.
        compoundPeriodSpinner.setSelection(2, false);
        compoundPeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                recalculateIfReadable(() -> updateCompoundTotal());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        monthlyYearlySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                recalculateIfReadable(() -> updateCompoundTotal());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The button runs the same computation as the automatic listeners, giving an explicit way
        // to refresh the result.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recalculateIfReadable(() -> updateCompoundTotal());
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
