/*
 * Binds two inputs and one result view in onCreateView, after starting an ad load, and attaches a
 * single TextWatcher to both inputs. Each edit in either field reaches updateResult through
 * recalculateIfReadable. updateResult rereads both fields, clears the result when one is empty,
 * and otherwise writes the ratio formatted to two decimals with a % sign.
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
 * Computes netIncome / netSales as a percentage and refreshes it on every edit of either input.
 */
public class ReturnOnSalesFragment extends BaseCalculatorFragment {
    private EditText netIncomeInput;
    private EditText netSalesInput;
    private TextView returnOnSalesView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_return_on_sales_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Both inputs and the result view are bound before the watcher is attached, so
        // updateResult never runs with a field unset.
        netIncomeInput = (EditText) rootView.findViewById(R.id.editNetIncome);
        netSalesInput = (EditText) rootView.findViewById(R.id.editTotalAssets);
        returnOnSalesView = (TextView) rootView.findViewById(R.id.txtRoa);

        // Shared by both inputs; it does not matter which one changed, since updateResult reads
        // both again.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // updateResult is passed as a callback to the inherited recalculateIfReadable
                // instead of being called directly.
                recalculateIfReadable(() -> updateResult());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        netIncomeInput.addTextChangedListener(textWatcher);
        netSalesInput.addTextChangedListener(textWatcher);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void updateResult() {
        // With either field empty, the result is cleared and no parsing is attempted.
        if (TextUtils.isEmpty(netIncomeInput.getText().toString()) || TextUtils.isEmpty(netSalesInput.getText().toString())) {
            returnOnSalesView.setText("");
            return;
        }

        // Both fields must parse with Double.parseDouble; a lone '-' or '.' throws
        // NumberFormatException.
        double netIncome = Double.parseDouble(netIncomeInput.getText().toString());
        double netSales = Double.parseDouble(netSalesInput.getText().toString());
        // Example: 30 over 200 gives 15.0, shown as 15.00%. A netSales of 0 produces Infinity
        // or NaN.
        double result = netIncome / netSales * 100;
        // %1$,.2f uses the default locale's grouping separator and two decimals, so 1234.5 shows
        // as 1,234.50% in an English locale.
        returnOnSalesView.setText(String.format("%1$,.2f", result) + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
