/*
 * Computes a property's annual net income and its capitalization rate from property value, gross
 * income, vacancy rate and operating expenses, refreshed on each edit. onCreateView inflates the
 * layout, starts an ad load, binds four inputs and two outputs, and attaches one shared
 * TextWatcher to every input. Edits are routed through recalculateIfReadable to updateResult,
 * which rereads all four fields. updateResult writes both outputs together, or clears both when
 * any input is empty.
 */
package com.utilities.financialcalculators.accounting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

public class CapRateFragment extends BaseCalculatorFragment {
    private EditText propertyValueInput;
    private EditText grossIncomeInput;
    private EditText vacancyRateInput;
    private EditText operatingExpensesInput;
    private TextView annualNetIncomeView;
    private TextView capRateView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cap_rate_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        propertyValueInput = (EditText) rootView.findViewById(R.id.editPropertyValue);
        grossIncomeInput = (EditText) rootView.findViewById(R.id.editAnnualGrossIncome);
        vacancyRateInput = (EditText) rootView.findViewById(R.id.editVacancyRate);
        operatingExpensesInput = (EditText) rootView.findViewById(R.id.editOperatingExpenses);
        annualNetIncomeView = (TextView) rootView.findViewById(R.id.txtAnnualNetIncome);
        capRateView = (TextView) rootView.findViewById(R.id.txtCapRate);

        // Shared by all four inputs; which field changed does not matter, since updateResult
        // rereads every one of them.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // updateResult is passed as a callback to the inherited recalculateIfReadable
                // rather than run directly.
                recalculateIfReadable(() -> updateResult());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        propertyValueInput.addTextChangedListener(textWatcher);
        grossIncomeInput.addTextChangedListener(textWatcher);
        vacancyRateInput.addTextChangedListener(textWatcher);
        operatingExpensesInput.addTextChangedListener(textWatcher);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Produces two outputs from one pass: the net income first, then the cap rate derived from
     * that same net income.
     */
    private void updateResult() {
        if (TextUtils.isEmpty(propertyValueInput.getText().toString()) ||
                TextUtils.isEmpty(grossIncomeInput.getText().toString()) ||
                TextUtils.isEmpty(vacancyRateInput.getText().toString()) ||
                TextUtils.isEmpty(operatingExpensesInput.getText().toString())) {
            // Both outputs are cleared together, so a stale net income never sits beside an empty
            // cap rate.
            annualNetIncomeView.setText("");
            capRateView.setText("");
            return;
        }

        // Each field must parse with Double.parseDouble; text such as a lone '-' or '.' throws
        // NumberFormatException.
        double propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
        double grossIncome = Double.parseDouble(grossIncomeInput.getText().toString());
        double vacancyRate = Double.parseDouble(vacancyRateInput.getText().toString());
        double operatingExpenses = Double.parseDouble(operatingExpensesInput.getText().toString());
        // Vacancy rate and operating expenses are both read as percents. Gross income is cut by
        // the expense share and then by the vacancy share. Example: operating expenses 40, vacancy
        // 10 and gross 50000 give 0.6 × 90 / 100 × 50000 = 27000.
        double netIncome = (100 - operatingExpenses) / 100 * (100 - vacancyRate) / 100 * grossIncome;
        annualNetIncomeView.setText(String.format("%1$,.2f", netIncome));
        // Net income over property value, scaled to a percent: 27000 over 300000 gives 9.00%. A
        // property value of 0 gives Infinity or NaN.
        capRateView.setText(String.format("%1$,.2f", netIncome / propertyValue * 100) + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
