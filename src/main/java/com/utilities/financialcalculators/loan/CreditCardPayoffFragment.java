/*
 * Discounts a future amount back to its present value at a yearly rate over a number of years,
 * using PV = FV / (1 + r)^n, and shows it in dollars. The three input fields share one
 * TextWatcher, and every edit passes recalculate to the inherited recalculateIfReadable.
 * recalculate rereads every field each time.
 */
package com.utilities.financialcalculators.loan;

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

public class CreditCardPayoffFragment extends BaseCalculatorFragment {

    private EditText futureValue;
    private EditText interestRate;
    private EditText numOfYears;
    private TextView presentValue;

    /**
     * Blank fields count as zero. With every field blank the result is 0 / 1^0, shown as "$0.00".
     * A blank rate or year count leaves the amount undiscounted.
     */
    private void recalculate() {
        double presVal = 0;
        double fVal = 0;
        double interestRt = 0;
        double nTime = 0;

        if (!TextUtils.isEmpty(futureValue.getText().toString())) {
            fVal = Double.parseDouble(futureValue.getText().toString());
        }

        if (!TextUtils.isEmpty(interestRate.getText().toString())) {
            interestRt = Double.parseDouble(interestRate.getText().toString());
            // Percent to fraction: 5 becomes 0.05.
            interestRt = interestRt / 100;
        }

        if (!TextUtils.isEmpty(numOfYears.getText().toString())) {
            nTime = Double.parseDouble(numOfYears.getText().toString());
        }

        // Compounded once per year. For example, 1000 at 5% over 10 years gives 1000 / 1.05^10 ≈
        // 1000 / 1.6289 ≈ 613.91.
        presVal = fVal / Math.pow((1+interestRt), nTime);

        // Grouping and two decimals in the default locale, so 613.913 shows as "$613.91".
        presentValue.setText("$" + String.format("%1$,.2f", +presVal));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_credit_card_payoff_calculator, container, false);

        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        futureValue = view.findViewById(R.id.editFutureValue);
        interestRate = view.findViewById(R.id.editInterestRate);
        numOfYears = view.findViewById(R.id.editNumOfYears);
        presentValue = view.findViewById(R.id.txtPresentValue);

        // One watcher for all three fields, so any edit redoes the whole calculation.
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

        futureValue.addTextChangedListener(textWatcher);
        interestRate.addTextChangedListener(textWatcher);
        numOfYears.addTextChangedListener(textWatcher);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
