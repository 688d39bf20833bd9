/*
 * Computes a capital-weighted average cost from cost of equity, equity value, cost of debt, debt
 * and tax rate, shown as a percent. onCreateView inflates the layout, starts an ad load, binds
 * five inputs and one result view, then attaches a single TextWatcher to all five inputs. Each
 * edit goes through recalculateIfReadable to updateResult. updateResult rereads every field, so
 * the result always reflects the current text of all five together.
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

/**
 * Combines five inputs into the single figure shown in waccView, recomputed on any
 * edit.
 */
public class WaccFragment extends BaseCalculatorFragment {
    private EditText costOfEquityInput;
    private EditText equityValueInput;
    private EditText costOfDebtInput;
    private EditText debtInput;
    private EditText taxRateInput;
    private TextView waccView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wacc_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The five inputs are bound before any watcher is attached, so updateResult never reads an
        // unset field. The field names give each input's role in the formula below.
        costOfEquityInput = (EditText) rootView.findViewById(R.id.editMarketCap);
        equityValueInput = (EditText) rootView.findViewById(R.id.editPreferredShares);
        costOfDebtInput = (EditText) rootView.findViewById(R.id.editMinorityInterest);
        debtInput = (EditText) rootView.findViewById(R.id.editDebt);
        taxRateInput = (EditText) rootView.findViewById(R.id.editCashAndEquivalents);
        waccView = (TextView) rootView.findViewById(R.id.txtEnterpriseValue);

        // One watcher serves all five inputs; which field changed is ignored, because updateResult
        // rereads them all.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // updateResult is handed as a callback to the inherited recalculateIfReadable
                // rather than invoked directly.
                recalculateIfReadable(() -> updateResult());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        costOfEquityInput.addTextChangedListener(textWatcher);
        equityValueInput.addTextChangedListener(textWatcher);
        costOfDebtInput.addTextChangedListener(textWatcher);
        debtInput.addTextChangedListener(textWatcher);
        taxRateInput.addTextChangedListener(textWatcher);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void updateResult() {
        // A single empty field blanks the result; no partial figure is shown from the fields that
        // are filled.
        if (TextUtils.isEmpty(costOfEquityInput.getText().toString()) ||
                TextUtils.isEmpty(equityValueInput.getText().toString()) ||
                TextUtils.isEmpty(costOfDebtInput.getText().toString()) ||
                TextUtils.isEmpty(debtInput.getText().toString()) ||
                TextUtils.isEmpty(taxRateInput.getText().toString())) {
            waccView.setText("");
            return;
        }

        // Every field must parse with Double.parseDouble; a lone '-' or '.' throws
        // NumberFormatException.
        double costOfEquity = Double.parseDouble(costOfEquityInput.getText().toString());
        double equityValue = Double.parseDouble(equityValueInput.getText().toString());
        double costOfDebt = Double.parseDouble(costOfDebtInput.getText().toString());
        double debt = Double.parseDouble(debtInput.getText().toString());
        // taxRate is read as a percent: 25 keeps 75% of the debt cost, and 100 removes the debt
        // term entirely.
        double taxRate = Double.parseDouble(taxRateInput.getText().toString());
        // equityValue + debt is the weight denominator. If both are 0, every weight is NaN and
        // the output reads NaN.
        double totalCapital = equityValue + debt;
        // Weighted sum in which taxRate acts as a percent reduction on the debt term. Example:
        // equityValue 60, debt 40, costOfEquity 10, costOfDebt 5 and taxRate 25 give 0.6 × 10
        // + 0.4 × 5 × 0.75 = 7.5, shown as 7.50%.
        double result = equityValue / totalCapital * costOfEquity +
                debt / totalCapital * costOfDebt * ((100 - taxRate) / 100);
        // The weights already sum to 1 and the costs are taken as percents, so no ×100 scaling is
        // applied before the % sign.
        waccView.setText(String.format("%1$,.2f", result) + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
