/*
 * Shows return on equity as net profit over equity, in percent, refreshed on each edit.
 * onCreateView inflates the layout, starts an ad load, binds two inputs and a result view, and
 * attaches one TextWatcher to both inputs. Every edit goes through recalculateIfReadable to
 * updateResult, which rereads both fields each time.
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

public class ReturnOnEquityFragment extends BaseCalculatorFragment {
    private EditText netProfitInput;
    private EditText equityInput;
    private TextView roeView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_return_on_equity_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The fields are bound before the watcher is attached, so an edit cannot reach
        // updateResult while either of them is unset.
        netProfitInput = (EditText) rootView.findViewById(R.id.editNetProfit);
        equityInput = (EditText) rootView.findViewById(R.id.editEquity);
        roeView = (TextView) rootView.findViewById(R.id.txtRoe);

        // One watcher serves both inputs; which field changed is ignored, because both are reread.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // updateResult is handed as a callback to the inherited recalculateIfReadable
                // rather than run here directly.
                recalculateIfReadable(() -> updateResult());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        netProfitInput.addTextChangedListener(textWatcher);
        equityInput.addTextChangedListener(textWatcher);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void updateResult() {
        // Either field being empty blanks the result instead of parsing, so a half-filled form
        // shows nothing.
        if (TextUtils.isEmpty(netProfitInput.getText().toString()) || TextUtils.isEmpty(equityInput.getText().toString())) {
            roeView.setText("");
            return;
        }

        // Both fields must parse with Double.parseDouble; a lone '-' or '.' throws
        // NumberFormatException.
        double netProfit = Double.parseDouble(netProfitInput.getText().toString());
        double equity = Double.parseDouble(equityInput.getText().toString());
        // Example: a net profit of 25 over an equity of 200 gives 12.5, shown as 12.50%. An equity
        // of 0 gives Infinity or NaN.
        double result = netProfit / equity * 100;
        roeView.setText(String.format("%1$,.2f", result) + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
