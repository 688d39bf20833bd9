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
 * Combines cost of goods sold with beginning and ending inventory into one figure, refreshed on
 * any edit.
 */
public class InventoryTurnoverFragment extends BaseCalculatorFragment {
    private EditText cogsInput;
    private EditText beginningInventoryInput;
    private EditText endingInventoryInput;
    private TextView turnoverView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_capm_calculator. The ids looked up below must exist in that layout, or
        // findViewById returns null.
        View rootView = inflater.inflate(R.layout.fragment_capm_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        cogsInput = (EditText) rootView.findViewById(R.id.editAverageCostOfGoodsSold);
        beginningInventoryInput = (EditText) rootView.findViewById(R.id.editBeginningInventory);
        endingInventoryInput = (EditText) rootView.findViewById(R.id.editEndingInventory);
        turnoverView = (TextView) rootView.findViewById(R.id.txtInventoryTurnover);

        // One watcher serves all three inputs.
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

        cogsInput.addTextChangedListener(textWatcher);
        beginningInventoryInput.addTextChangedListener(textWatcher);
        endingInventoryInput.addTextChangedListener(textWatcher);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void updateResult() {
        // Clears the output while any field is empty. Any other text must parse as a double.
        if (TextUtils.isEmpty(cogsInput.getText().toString()) ||
                TextUtils.isEmpty(beginningInventoryInput.getText().toString()) ||
                TextUtils.isEmpty(endingInventoryInput.getText().toString())) {
            turnoverView.setText("");
            return;
        }

        double cogs = Double.parseDouble(cogsInput.getText().toString());
        double beginningInventory = Double.parseDouble(beginningInventoryInput.getText().toString());
        double endingInventory = Double.parseDouble(endingInventoryInput.getText().toString());
        // Computes ending + (cogs - ending) × beginning. Example: cogs 10, beginning 2 and ending
        // 4 give 4 + 6 × 2 = 16, shown as 16.00%. There is no division, so zero inputs still give
        // finite results.
        double result = endingInventory + (cogs - endingInventory) * beginningInventory;
        turnoverView.setText(String.format("%1$,.2f", result) + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
