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
 * Computes netIncome / totalAssets as a percentage and refreshes it on every edit of either input.
 */
public class ReturnOnSalesFragment extends BaseCalculatorFragment {
    private EditText netIncomeInput;
    private EditText totalAssetsInput;
    private TextView roaView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_return_on_sales_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        netIncomeInput = (EditText) rootView.findViewById(R.id.editNetIncome);
        totalAssetsInput = (EditText) rootView.findViewById(R.id.editTotalAssets);
        roaView = (TextView) rootView.findViewById(R.id.txtRoa);

        // One watcher covers both inputs, so each keystroke recomputes.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> updateResult());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        netIncomeInput.addTextChangedListener(textWatcher);
        totalAssetsInput.addTextChangedListener(textWatcher);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void updateResult() {
        // Clears the result until both fields hold text. Only emptiness is checked before parsing.
        if (TextUtils.isEmpty(netIncomeInput.getText().toString()) || TextUtils.isEmpty(totalAssetsInput.getText().toString())) {
            roaView.setText("");
            return;
        }

        double netProfit = Double.parseDouble(netIncomeInput.getText().toString());
        double totalAssets = Double.parseDouble(totalAssetsInput.getText().toString());
        // Example: 30 over 200 gives 15.0, shown as 15.00%. A totalAssets of 0 produces Infinity
        // or NaN.
        double result = netProfit / totalAssets * 100;
        // Two decimals with default-locale grouping, so 2500 shows as 2,500.00%.
        roaView.setText(String.format("%1$,.2f", result) + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
