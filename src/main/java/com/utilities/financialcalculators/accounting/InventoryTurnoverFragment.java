/*
 * Works out an expected return from three inputs and shows it as a percent; the code reads them as
 * market return, beta and risk-free rate. onCreateView inflates the layout, starts an ad load,
 * binds the inputs and the result view, then attaches one TextWatcher to all three inputs. Each
 * edit reaches updateResult through recalculateIfReadable. updateResult rereads every field and
 * either clears the result when one is empty or writes the newly computed figure.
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
 * Combines the market return, beta and the risk-free rate into the expected return (CAPM),
 * refreshed on any edit.
 */
public class InventoryTurnoverFragment extends BaseCalculatorFragment {
    private EditText marketReturnInput;
    private EditText betaInput;
    private EditText riskFreeRateInput;
    private TextView expectedReturnView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_capm_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The inputs are bound before the watcher is attached, so no edit can reach updateResult
        // while a field is still unset.
        marketReturnInput = (EditText) rootView.findViewById(R.id.editAverageCostOfGoodsSold);
        betaInput = (EditText) rootView.findViewById(R.id.editBeginningInventory);
        riskFreeRateInput = (EditText) rootView.findViewById(R.id.editEndingInventory);
        expectedReturnView = (TextView) rootView.findViewById(R.id.txtInventoryTurnover);

        // One watcher instance is shared by the three inputs; it ignores which one changed,
        // because updateResult rereads them all.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // updateResult is handed to the inherited recalculateIfReadable as a callback
                // instead of being called directly.
                recalculateIfReadable(() -> updateResult());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        marketReturnInput.addTextChangedListener(textWatcher);
        betaInput.addTextChangedListener(textWatcher);
        riskFreeRateInput.addTextChangedListener(textWatcher);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only forwards to the superclass; nothing is read back from savedInstanceState here.
        super.onCreate(savedInstanceState);
    }

    /**
     * Leaves the result blank until all three fields hold text, then recomputes it from scratch on
     * each call.
     */
    private void updateResult() {
        if (TextUtils.isEmpty(marketReturnInput.getText().toString()) ||
                TextUtils.isEmpty(betaInput.getText().toString()) ||
                TextUtils.isEmpty(riskFreeRateInput.getText().toString())) {
            expectedReturnView.setText("");
            return;
        }

        // Each field must parse with Double.parseDouble; a lone '-' or '.' throws
        // NumberFormatException.
        double marketReturn = Double.parseDouble(marketReturnInput.getText().toString());
        double beta = Double.parseDouble(betaInput.getText().toString());
        double riskFreeRate = Double.parseDouble(riskFreeRateInput.getText().toString());
        // Computes riskFreeRate + (marketReturn - riskFreeRate) × beta. Example: marketReturn 10,
        // beta 2 and riskFreeRate 4 give 4 + 6 × 2 = 16, shown as 16.00%. There is no division, so
        // zero inputs still give finite results.
        double result = riskFreeRate + (marketReturn - riskFreeRate) * beta;
        // The formula applies no ×100 scaling, so the figure keeps the same units as the inputs
        // before the % sign is appended.
        expectedReturnView.setText(String.format("%1$,.2f", result) + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
