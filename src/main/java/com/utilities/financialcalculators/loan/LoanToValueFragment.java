/*
 * Computes loan-to-value percentages for up to three mortgages against a home value and recomputes
 * them on every edit. One watcher is shared by all four inputs and hands updateLtv to
 * recalculateIfReadable from the base fragment. updateLtv reads the fields and writes the four
 * result labels.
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

public class LoanToValueFragment extends BaseCalculatorFragment {

    private EditText homeValueInput;
    private EditText firstMortgageInput;
    private EditText secondMortgageInput;
    private EditText thirdMortgageInput;

    private TextView firstLtvLabel;
    private TextView secondLtvLabel;
    private TextView thirdLtvLabel;
    private TextView cumulativeLtvLabel;


    /**
     * Needs both the home value and the first mortgage, and blanks every label when either is
     * missing. Each ratio is debt / home value × 100: a 300,000 home with a 240,000 first mortgage
     * shows 80.00%, and a 30,000 second mortgage adds 10.00% and a cumulative 90.00%. A home value
     * of 0 makes the division give Infinity, or NaN when the debt is also zero.
     */
    private void updateLtv() {

        boolean updateCumulative = false;

        if (TextUtils.isEmpty(homeValueInput.getText().toString()) || TextUtils.isEmpty(firstMortgageInput.getText().toString())) {
            firstLtvLabel.setText("");
            secondLtvLabel.setText("");
            thirdLtvLabel.setText("");
            cumulativeLtvLabel.setText("");

        } else {
            // Running sum of every entered mortgage, used for the cumulative ratio.
            double totDebt = 0;

            double firstMortgage = Double.parseDouble(firstMortgageInput.getText().toString());
            double homeValue = Double.parseDouble(homeValueInput.getText().toString());
            firstLtvLabel.setText(String.format("%1$,.2f", firstMortgage / homeValue * 100) + "%");
            totDebt += firstMortgage;

            if (!TextUtils.isEmpty(secondMortgageInput.getText().toString())) {
                double secondMortgage = Double.parseDouble(secondMortgageInput.getText().toString());
                secondLtvLabel.setText(String.format("%1$,.2f", secondMortgage / homeValue * 100) + "%");
                totDebt += secondMortgage;
                // Only a second or third mortgage sets this flag; a first mortgage alone leaves it
                // false.
                updateCumulative = true;
            } else
            {
                // An empty field blanks its label, so a deleted value leaves no stale percentage
                // behind.
                secondLtvLabel.setText("");
            }

            if (!TextUtils.isEmpty(thirdMortgageInput.getText().toString())) {
                double thirdMortgage = Double.parseDouble(thirdMortgageInput.getText().toString());
                thirdLtvLabel.setText(String.format("%1$,.2f", thirdMortgage / homeValue * 100) + "%");
                totDebt += thirdMortgage;
                updateCumulative = true;
            } else
            {
                thirdLtvLabel.setText("");
            }

            // Cumulative LTV is only shown when a second or third mortgage is entered
            cumulativeLtvLabel.setText((updateCumulative) ?  String.format("%1$,.2f", totDebt / homeValue * 100) + "%" : "");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_loan_to_value_calculator, parent, false);

        AdView adView = (AdView) v.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        homeValueInput = (EditText)v.findViewById(R.id.editHomeValue);
        firstMortgageInput = (EditText)v.findViewById(R.id.editFirstMortgage);
        secondMortgageInput = (EditText)v.findViewById(R.id.editSecondMortgage);
        thirdMortgageInput = (EditText)v.findViewById(R.id.editThirdMortgage);
        firstLtvLabel = (TextView)v.findViewById(R.id.txtFirstMortgageLtv);
        secondLtvLabel = (TextView)v.findViewById(R.id.txtSecondMortgageLtv);
        thirdLtvLabel = (TextView)v.findViewById(R.id.txtThirdMortgageLtv);
        cumulativeLtvLabel = (TextView)v.findViewById(R.id.txtCumulativeLtv);

        // Only onTextChanged acts, so every character typed or deleted in any of the four fields
        // recomputes all the labels.
        TextWatcher ltvInputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> updateLtv());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        homeValueInput.addTextChangedListener(ltvInputWatcher);
        firstMortgageInput.addTextChangedListener(ltvInputWatcher);
        secondMortgageInput.addTextChangedListener(ltvInputWatcher);
        thirdMortgageInput.addTextChangedListener(ltvInputWatcher);



        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }


}
