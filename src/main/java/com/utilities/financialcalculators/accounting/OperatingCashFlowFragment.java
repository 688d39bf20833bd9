/*
 * Calculator screen that subtracts operating expenses from total revenue and shows the result to
 * two decimals. onCreateView inflates the layout, requests an ad, keeps the two inputs and the
 * output in fields, and hooks both inputs to one TextWatcher. On every text change that watcher
 * hands updateOperatingCashFlow to the base class's recalculateIfReadable, which recomputes from
 * the current contents of both fields.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

public class OperatingCashFlowFragment extends BaseCalculatorFragment {
    /**
     * Assigned in onCreateView before any listener exists, so the update never reads an unassigned
     * field.
     */
    private EditText totalRevenueInput;
    private EditText operatingExpensesInput;
    private TextView cashFlowText;
    private void updateOperatingCashFlow() {
        double totalRevenue, operatingExpenses;
        // Either field being empty blanks the result instead of showing a figure from half the
        // inputs.
        if (TextUtils.isEmpty(totalRevenueInput.getText().toString()) || TextUtils.isEmpty(operatingExpensesInput.getText().toString())) {
            cashFlowText.setText("");
        } else {
            // Double.parseDouble takes plain or exponent forms such as "2.5e4" but not thousands
            // separators.
            totalRevenue = Double.parseDouble(totalRevenueInput.getText().toString());
            operatingExpenses = Double.parseDouble(operatingExpensesInput.getText().toString());
            double cashFlow = totalRevenue - operatingExpenses;
            // Example: 50000 revenue and 32750.25 expenses give 17249.75, shown as "17,249.75" in
            // an English locale. Expenses above revenue give a negative figure with a leading
            // minus sign.
            cashFlowText.setText(String.format("%1$,.2f", cashFlow));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_operating_cash_flow_calculator, container, false);
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        totalRevenueInput = (EditText) rootView.findViewById(R.id.editTotalRevenue);
        operatingExpensesInput = (EditText) rootView.findViewById(R.id.editOperatingExpenses);
        cashFlowText = (TextView) rootView.findViewById(R.id.txtOperatingCashFlow);
        TextWatcher textWatcher= new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> updateOperatingCashFlow());
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
        totalRevenueInput.addTextChangedListener(textWatcher);
        operatingExpensesInput.addTextChangedListener(textWatcher);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
