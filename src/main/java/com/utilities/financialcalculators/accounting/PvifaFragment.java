/*
 * Calculator screen for the present value interest factor of an annuity, taking a percentage rate
 * and a number of periods and showing the factor to four decimals. onCreateView inflates the
 * layout, loads an ad, and binds the two inputs and the result view. It then shares one
 * TextWatcher between the inputs, so a change to either one runs updatePvifa through the base
 * class's recalculateIfReadable.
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

public class PvifaFragment extends BaseCalculatorFragment {
    private EditText rateInput;
    private EditText periodsInput;
    private TextView resultText;
    private void updatePvifa() {
        double rate, periods;
        // Nothing is computed until both the rate and the period count have text.
        if (TextUtils.isEmpty(rateInput.getText().toString()) || TextUtils.isEmpty(periodsInput.getText().toString())) {
            resultText.setText("");
        } else {
            // The rate is entered as a percentage
            rate = Double.parseDouble(rateInput.getText().toString()) / 100;
            // Periods are parsed as a double and Math.pow accepts a fractional exponent, so
            // entries such as 2.5 are computed rather than rejected.
            periods = Double.parseDouble(periodsInput.getText().toString());
            // Present value interest factor of an annuity: (1 - (1 + r)^-n) / r
            double result = (1 - Math.pow(1 + rate, - periods)) / rate;
            // Example: 5 and 10 give r = 0.05, 1.05^-10 ≈ 0.613913 and (1 - 0.613913) / 0.05 ≈
            // 7.721735, shown as "7.7217". A rate of 0 makes both the numerator and the divisor 0,
            // so the view shows "NaN".
            resultText.setText(String.format("%1$,.4f", result));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pvifa_calculator, container, false);
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        rateInput = (EditText) rootView.findViewById(R.id.editNetIncome);
        periodsInput = (EditText) rootView.findViewById(R.id.editTotalAssets);
        resultText = (TextView) rootView.findViewById(R.id.txtRoa);
        // Only onTextChanged does work; it fires on every insertion and deletion in either field.
        TextWatcher textWatcher= new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> updatePvifa());
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
        rateInput.addTextChangedListener(textWatcher);
        periodsInput.addTextChangedListener(textWatcher);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
