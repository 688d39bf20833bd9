/*
 * Calculator screen that subtracts current liabilities from current assets and shows the
 * difference to two decimals. onCreateView inflates the layout, starts an ad load, stores the
 * three views in fields, and attaches one shared TextWatcher to both inputs. Each edit to either
 * field passes updateWorkingCapital to the base class's recalculateIfReadable, and the update
 * reads both fields again and rewrites the result.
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

public class NetWorkingCapitalFragment extends BaseCalculatorFragment {
    /**
     * Set in onCreateView before the watcher is attached, so updateWorkingCapital never runs while
     * these fields are still null.
     */
    private EditText currentAssetsInput;
    private EditText currentLiabilitiesInput;
    private TextView workingCapitalText;
    private void updateWorkingCapital() {
        double currentAssets, currentLiabilities;
        // The result stays blank while either field is empty, so clearing one input also clears a
        // figure shown earlier.
        if (TextUtils.isEmpty(currentAssetsInput.getText().toString()) || TextUtils.isEmpty(currentLiabilitiesInput.getText().toString())) {
            workingCapitalText.setText("");
        } else {
            // Double.parseDouble accepts forms such as "1e3" but not grouping commas, and throws
            // NumberFormatException on text such as a lone "-" or ".".
            currentAssets = Double.parseDouble(currentAssetsInput.getText().toString());
            currentLiabilities = Double.parseDouble(currentLiabilitiesInput.getText().toString());
            double workingCapital = currentAssets - currentLiabilities;
            // Example: 150000 minus 42500.5 gives 107499.5, shown as "107,499.50" in an English
            // locale, and 1000 minus 2500 shows as "-1,500.00". The separators follow the device's
            // default locale.
            workingCapitalText.setText(String.format("%1$,.2f", workingCapital));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_net_working_capital_calculator, container, false);
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        currentAssetsInput = (EditText) rootView.findViewById(R.id.editCurrentAssets);
        currentLiabilitiesInput = (EditText) rootView.findViewById(R.id.editCurrentLiabilities);
        workingCapitalText = (TextView) rootView.findViewById(R.id.txtWorkingCapital);
        TextWatcher textWatcher= new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> updateWorkingCapital());
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
        currentAssetsInput.addTextChangedListener(textWatcher);
        currentLiabilitiesInput.addTextChangedListener(textWatcher);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
