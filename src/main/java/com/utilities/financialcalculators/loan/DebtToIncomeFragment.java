/*
 * Expresses monthly debt payments as a percentage of monthly income, where the monthly income is
 * derived from an annual figure. Both input fields share one TextWatcher, and every edit passes
 * recalculate to the inherited recalculateIfReadable. recalculate either writes the formatted
 * ratio or clears the result.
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

public class DebtToIncomeFragment extends BaseCalculatorFragment {

    private EditText annualIncome;
    private EditText monthlyDebt;

    private TextView dtiRatioView;

    private void recalculate() {
        // Both fields are required; if either is blank, the result is cleared rather than treating
        // the blank as zero.
        if (TextUtils.isEmpty(annualIncome.getText().toString()) || TextUtils.isEmpty(monthlyDebt.getText().toString())) {
            dtiRatioView.setText("");
            return;
        }
        String dtiRatioStr;

        double incomePerMonth;
        double annualIncomeAmt;
        double monthlyDebtAmt;
        double dtiRatio = 0d;

        annualIncomeAmt = Double.parseDouble(annualIncome.getText().toString());
        // Annual income is divided evenly over 12 months, so 60000 gives 5000.
        incomePerMonth = (annualIncomeAmt / 12d);

        monthlyDebtAmt = Double.parseDouble(monthlyDebt.getText().toString());

        // For example, 1500 in monthly debt against 5000 monthly income gives 0.3 * 100 = 30.
        dtiRatio = (monthlyDebtAmt / incomePerMonth) * 100d;

        // Two decimals with grouping plus a percent sign, so 30 shows as "30.00%".
        dtiRatioStr = String.format("%1$,.2f", dtiRatio) + "%";
        dtiRatioView.setText(dtiRatioStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_debt_to_income_calculator, container, false);

        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        annualIncome = view.findViewById(R.id.editAnnualIncome);
        monthlyDebt = view.findViewById(R.id.editMonthlyDebt);

        dtiRatioView = view.findViewById(R.id.txtDtiRatio);

        // Shared by both fields; only onTextChanged acts.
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

        annualIncome.addTextChangedListener(textWatcher);
        monthlyDebt.addTextChangedListener(textWatcher);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
