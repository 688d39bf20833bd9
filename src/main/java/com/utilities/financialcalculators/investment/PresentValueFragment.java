/*
 * Discounts a future amount back to today at an annual percent rate compounded once per year.
 * onCreateView binds the three inputs and the result view, then attaches one TextWatcher to every
 * input, so each edit reruns recalculate through the inherited recalculateIfReadable. recalculate
 * reads every field afresh and treats empty text as zero.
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

public class PresentValueFragment extends BaseCalculatorFragment {
    private EditText futureValue;
    private EditText interestRate;
    private EditText numOfYears;
    private TextView presentValue;


    private void recalculate() {
        double futureValueD = 0;
        if (!TextUtils.isEmpty(futureValue.getText().toString())) {
            futureValueD = Double.parseDouble(futureValue.getText().toString());
        }

        double rate = 0;
        if (!TextUtils.isEmpty(interestRate.getText().toString())) {
            rate = Double.parseDouble(interestRate.getText().toString());
        }
        // Converts the percent to a fraction: 5 becomes 0.05.
        rate = (rate / 100);

        double years = 0;
        if (!TextUtils.isEmpty(numOfYears.getText().toString())) {
            years = Double.parseDouble(numOfYears.getText().toString());
        }

        // Example: 1000 at 5 percent for 2 years gives 1000 / 1.1025 = 907.03. An empty rate or
        // year count makes the divisor 1, so the result equals the future value, and an empty
        // future value gives 0.
        double presentValueD = futureValueD / Math.pow((1 + rate),years);
        // Formatted with the default locale's grouping separator and two decimals.
        presentValue.setText("$" + String.format("%1$,.2f", presentValueD));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_present_value_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        futureValue = (EditText) rootView.findViewById(R.id.editFutureValue);
        interestRate = (EditText) rootView.findViewById(R.id.editInterestRate);
        numOfYears = (EditText) rootView.findViewById(R.id.editNumOfYears);
        presentValue = (TextView) rootView.findViewById(R.id.txtPresentValue);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Shared by all three inputs, so any edit recomputes the single result.
                recalculateIfReadable(() -> recalculate());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        futureValue.addTextChangedListener(textWatcher);
        interestRate.addTextChangedListener(textWatcher);
        numOfYears.addTextChangedListener(textWatcher);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
