/*
 * Calculator screen that expresses net income as a percentage of total assets, to two decimals
 * with a "%" suffix. onCreateView inflates the layout, starts an ad load, stores the views, and
 * registers one TextWatcher on both inputs. Each change sends updateReturnOnAssets through the
 * base class's recalculateIfReadable, which reads both inputs again.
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

public class ReturnOnAssetsFragment extends BaseCalculatorFragment {
    private EditText netIncomeInput;
    private EditText totalAssetsInput;
    private TextView roaText;
    private void updateReturnOnAssets() {
        double netIncome, totalAssets;
        // The result is blank whenever either input is empty.
        if (TextUtils.isEmpty(netIncomeInput.getText().toString()) || TextUtils.isEmpty(totalAssetsInput.getText().toString())) {
            roaText.setText("");
        } else {
            netIncome = Double.parseDouble(netIncomeInput.getText().toString());
            totalAssets = Double.parseDouble(totalAssetsInput.getText().toString());
            // Division runs before the multiplication, so this is (netIncome / totalAssets) * 100.
            // Example: 12000 over 150000 gives 0.08, then 8. Zero total assets yields Infinity or
            // NaN from double division rather than an exception.
            double roa = netIncome / totalAssets * 100;
            // The "%" is added after formatting, so 8 shows as "8.00%", and a zero-asset result
            // shows as "Infinity%" or "NaN%".
            roaText.setText(String.format("%1$,.2f", roa) + "%");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_return_on_assets_calculator, container, false);
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Assigned before the watcher is registered, so the update never sees null views.
        netIncomeInput = (EditText) rootView.findViewById(R.id.editNetIncome);
        totalAssetsInput = (EditText) rootView.findViewById(R.id.editTotalAssets);
        roaText = (TextView) rootView.findViewById(R.id.txtRoa);
        TextWatcher textWatcher= new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> updateReturnOnAssets());
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
        netIncomeInput.addTextChangedListener(textWatcher);
        totalAssetsInput.addTextChangedListener(textWatcher);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
