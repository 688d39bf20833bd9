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
 * Combines five inputs into the single figure shown in enterpriseValueView, recomputed on any
 * edit.
 */
public class WaccFragment extends BaseCalculatorFragment {
    private EditText marketCapInput;
    private EditText preferredSharesInput;
    private EditText minorityInterestInput;
    private EditText debtInput;
    private EditText cashInput;
    private TextView enterpriseValueView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wacc_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        marketCapInput = (EditText) rootView.findViewById(R.id.editMarketCap);
        preferredSharesInput = (EditText) rootView.findViewById(R.id.editPreferredShares);
        minorityInterestInput = (EditText) rootView.findViewById(R.id.editMinorityInterest);
        debtInput = (EditText) rootView.findViewById(R.id.editDebt);
        cashInput = (EditText) rootView.findViewById(R.id.editCashAndEquivalents);
        enterpriseValueView = (TextView) rootView.findViewById(R.id.txtEnterpriseValue);

        // Shared by all five inputs.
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

        marketCapInput.addTextChangedListener(textWatcher);
        preferredSharesInput.addTextChangedListener(textWatcher);
        minorityInterestInput.addTextChangedListener(textWatcher);
        debtInput.addTextChangedListener(textWatcher);
        cashInput.addTextChangedListener(textWatcher);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void updateResult() {
        // The output is cleared until every field has text. Only emptiness is checked, so any
        // other text must parse as a double.
        if (TextUtils.isEmpty(marketCapInput.getText().toString()) ||
                TextUtils.isEmpty(preferredSharesInput.getText().toString()) ||
                TextUtils.isEmpty(minorityInterestInput.getText().toString()) ||
                TextUtils.isEmpty(debtInput.getText().toString()) ||
                TextUtils.isEmpty(cashInput.getText().toString())) {
            enterpriseValueView.setText("");
            return;
        }

        double marketCap = Double.parseDouble(marketCapInput.getText().toString());
        double preferredShares = Double.parseDouble(preferredSharesInput.getText().toString());
        double minorityInterest = Double.parseDouble(minorityInterestInput.getText().toString());
        double debt = Double.parseDouble(debtInput.getText().toString());
        double cash = Double.parseDouble(cashInput.getText().toString());
        // preferredShares + debt is the weight denominator. If both are 0, every weight is NaN and
        // the output reads NaN.
        double equity = preferredShares + debt;
        // Weighted sum in which cash acts as a percent reduction on the debt term. Example:
        // preferredShares 60, debt 40, marketCap 10, minorityInterest 5 and cash 25 give 0.6 × 10
        // + 0.4 × 5 × 0.75 = 7.5, shown as 7.50%.
        double result = preferredShares / equity * marketCap +
                debt / equity * minorityInterest * ((100 - cash) / 100);
        // Two decimals with default-locale grouping.
        enterpriseValueView.setText(String.format("%1$,.2f", result) + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
