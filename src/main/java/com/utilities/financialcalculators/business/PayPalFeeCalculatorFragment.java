/*
 * Computes, from one amount field, a 2.9% plus 0.30 fee, the net received, and the price to ask so
 * that the net equals the amount, and shows them in five text views. onCreateView inflates the
 * layout, starts an ad load, stores the views in fields and attaches a text watcher. Each text
 * change hands calculatePayPalFees to the inherited recalculateIfReadable. That method reads only
 * the fields that onCreateView set.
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

public class PayPalFeeCalculatorFragment extends BaseCalculatorFragment {

    /**
     * Null until onCreateView assigns them, so calculatePayPalFees can only work once the view
     * exists.
     */
    private EditText amountInput;
    private TextView feesView, receiveView, askForView, ifSellView, ifWantView;

    /**
     * Public and empty, because Android re-creates fragments through a no-argument constructor.
     */
    public PayPalFeeCalculatorFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_paypal_fee_calculator, container, false);
        // The ad starts loading as soon as the view is built, with a request made from a builder
        // with no options set.
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        amountInput = (EditText)rootView.findViewById(R.id.editAmount);
        feesView = (TextView)rootView.findViewById(R.id.txtPayPalFees);
        receiveView = (TextView)rootView.findViewById(R.id.txtYouWillReceive);
        askForView = (TextView)rootView.findViewById(R.id.txtYouShouldAskFor);
        ifSellView = (TextView)rootView.findViewById(R.id.txtIfYouSellFor);
        ifWantView = (TextView)rootView.findViewById(R.id.txtIfYouWant);


        // Only onTextChanged acts; it passes the calculation as a lambda to recalculateIfReadable
        // from BaseCalculatorFragment.
        TextWatcher watchThis = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
               recalculateIfReadable(() -> calculatePayPalFees());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        };

        amountInput.addTextChangedListener(watchThis);

        return rootView;
    }


    private void calculatePayPalFees() {
        // Only empty text takes the else branch. Any other text goes to Double.parseDouble, which
        // throws NumberFormatException for non-numbers such as a lone '.'.
        if (!TextUtils.isEmpty(amountInput.getText().toString())){
            Double amount = Double.parseDouble(amountInput.getText().toString());
            // 2.9% plus $0.30 per transaction
            Double receiveTotal = amount * .971 - .3;
            // Example with amount 100: receive = 100 × 0.971 − 0.3 = 96.80, so fees = 3.20.
            // Amounts under about 0.31 make receive negative; 0.20 shows $-0.11.
            Double feesTotal = amount - receiveTotal;
            // This inverts the receive formula: asking x nets x × 0.971 − 0.3, so x = (amount +
            // 0.3) / 0.971, which is about 103.30 for 100.
            Double youShouldAsk = (amount + .3) / .971;

            // %1$,.2f rounds to two decimals and adds the default locale's grouping separators, so
            // 1234.5 shows as 1,234.50.
            feesView.setText("$" + String.format("%1$,.2f", feesTotal));
            askForView.setText("$" + String.format("%1$,.2f", youShouldAsk));
            receiveView.setText("$" + String.format("%1$,.2f", receiveTotal));
            // The amount is joined as a raw Double, not formatted, so 100 shows as 100.0.
            ifSellView.setText("If you sell for $" + amount);
            ifWantView.setText("If you want $" + amount);

        } else {
            // Clearing every output keeps no stale figures from an earlier value.
            feesView.setText("");
            askForView.setText("");
            receiveView.setText("");
            ifSellView.setText("");
            ifWantView.setText("");
        }


    }



    @Override
    public void onResume() {
        super.onResume();
    }

}
