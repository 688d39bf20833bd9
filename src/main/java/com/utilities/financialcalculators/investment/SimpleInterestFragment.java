/*
 * Computes simple, non-compounding interest on a principal at an annual percent rate over a number
 * of years, and shows both the interest and the resulting total. onCreateView binds three inputs
 * and two result views, then attaches one TextWatcher to the inputs, so any edit reruns
 * recalculate through the inherited recalculateIfReadable. recalculate treats empty text as zero.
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

public class SimpleInterestFragment extends BaseCalculatorFragment {
    private EditText principal;
    private EditText interestRate;
    private EditText numOfYears;
    private TextView totalAmount;
    private TextView interestEarned;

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

        // Interest grows linearly with time, and the percent is divided out at the end: 1000 at 5
        // percent for 3 years gives 1000 × 5 × 3 / 100 = 150. Any empty input makes the interest
        // 0.
        double interestAmt = (initialPrincipal * yearlyInterest * years) / 100;
        // The interest is added to the principal once, giving 1150 in the example.
        double totalAmt = initialPrincipal + interestAmt;
        // Both outputs use two decimals and the default locale's grouping, so 1150 shows as
        // $1,150.00.
        interestEarned.setText("$" + String.format("%1$,.2f", interestAmt));
        totalAmount.setText("$" + String.format("%1$,.2f", totalAmt));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_simple_interest_calculator, container, false);
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        principal = (EditText) rootView.findViewById(R.id.editPrincipalAmount);
        interestRate = (EditText) rootView.findViewById(R.id.editInterestRate);
        numOfYears = (EditText) rootView.findViewById(R.id.editNumOfYears);
        totalAmount = (TextView) rootView.findViewById(R.id.txtTotalAmount);
        interestEarned = (TextView) rootView.findViewById(R.id.txtInterestEarned);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Shared by all three inputs, so an edit to any of them recomputes both outputs.
                recalculateIfReadable(() -> recalculate());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        principal.addTextChangedListener(textWatcher);
        interestRate.addTextChangedListener(textWatcher);
        numOfYears.addTextChangedListener(textWatcher);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
