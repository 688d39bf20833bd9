/*
 * Computes a seller's marketplace fee in both directions from one amount field: what is left after
 * fees on a given sale price, and what price to ask to net a given amount. A text watcher reruns
 * calculateEbayFees through recalculateIfReadable on every change. Results therefore follow the
 * typing, and a half-typed number leaves the last results in place.
 */
package com.utilities.financialcalculators.business;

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

public class EbayFeeCalculatorFragment extends BaseCalculatorFragment {

    private EditText amountInput;
    private TextView feesView, receiveView, askForView, ifSellView, ifWantView;

    public EbayFeeCalculatorFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_ebay_fee_calculator, container, false);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        amountInput = (EditText)rootView.findViewById(R.id.editAmount);
        feesView = (TextView)rootView.findViewById(R.id.txtEbayFees);
        receiveView = (TextView)rootView.findViewById(R.id.txtYouWillReceive);
        askForView = (TextView)rootView.findViewById(R.id.txtYouShouldAskFor);
        ifSellView = (TextView)rootView.findViewById(R.id.txtIfYouSellFor);
        ifWantView = (TextView)rootView.findViewById(R.id.txtIfYouWant);


        TextWatcher watchThis = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
               // Runs during each change, so every keystroke recalculates from the field's whole
               // current text.
               recalculateIfReadable(() -> calculateEbayFees());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        };

        amountInput.addTextChangedListener(watchThis);

        return rootView;
    }


    /**
     * Recomputes every result from the amount field. An empty field clears all five views.
     */
    private void calculateEbayFees() {
        if (!TextUtils.isEmpty(amountInput.getText().toString())){
            // A lone "." or "-" throws here and recalculateIfReadable catches it, so no view
            // changes until the text parses.
            Double amount = Double.parseDouble(amountInput.getText().toString());
            // eBay's final value fee: 13.25% of the sale plus $0.30 per order
            Double receiveTotal = amount * .8675 - .3;
            // Example: an amount of 100 gives receiveTotal = 100 × 0.8675 − 0.3 = 86.45 and fees
            // of 13.55. Below about 0.35 the received total is negative: 0.20 gives −0.13, printed
            // as "$-0.13".
            Double feesTotal = amount - receiveTotal;
            // Inverts the receive formula, so asking this much nets exactly the amount.
            Double youShouldAsk = (amount + .3) / .8675;

            // Two decimals with grouping separators in the default locale, so 1234.5 prints as
            // "1,234.50" in English locales.
            feesView.setText("$" + String.format("%1$,.2f", feesTotal));
            askForView.setText("$" + String.format("%1$,.2f", youShouldAsk));
            receiveView.setText("$" + String.format("%1$,.2f", receiveTotal));
            // Concatenating the Double prints it unformatted, so typing 100 shows "If you sell for
            // $100.0".
            ifSellView.setText("If you sell for $" + amount);
            ifWantView.setText("If you want $" + amount);

        } else {
            feesView.setText("");
            askForView.setText("");
            receiveView.setText("");
            ifSellView.setText("");
            ifWantView.setText("");
        }
    }

}
