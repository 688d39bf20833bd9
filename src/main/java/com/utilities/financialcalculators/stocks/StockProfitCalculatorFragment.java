/*
 * Computes the profit or loss from buying and later selling a number of shares, with optional
 * commissions on each side. calculateResults reads the five input fields and either fills the
 * three result values and their labels or blanks all six views. It runs through
 * recalculateIfReadable both on every text change in any input and on the Calculate button.
 * Another button opens a web calculator page, and a banner ad is loaded when the view is created.
 */
package com.utilities.financialcalculators.stocks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

import java.text.NumberFormat;

public class StockProfitCalculatorFragment extends BaseCalculatorFragment {

    private EditText numSharesField;
    private EditText buyPriceField;
    private EditText sellPriceField;
    private EditText buyCommissionField;
    private EditText sellCommissionField;

    /**
     * Result values; each pairs with the label view of the same name below, and both stay empty
     * until a calculation fills them.
     */
    private TextView boughtForText;
    private TextView soldForText;
    private TextView profitLossText;

    private TextView profitLossLabel;
    private TextView boughtForLabel;
    private TextView soldForLabel;

    private Button calculateButton;
    private Button webButton;

    /**
     * Needs onCreateView to have run first, since it reads and writes the view fields assigned
     * there.
     */
    private void calculateResults() {

        // Share count, buy price and sell price are required; if any of them is empty, the else
        // branch blanks every result view and label.
        if (!TextUtils.isEmpty(numSharesField.getText().toString()) &&
                !TextUtils.isEmpty(buyPriceField.getText().toString()) &&
                !TextUtils.isEmpty(sellPriceField.getText().toString())) {

            double numberOfShares = Double.parseDouble(numSharesField.getText().toString());
            double sharePurchasePrice = Double.parseDouble(buyPriceField.getText().toString());
            double sharesSellPrice = Double.parseDouble(sellPriceField.getText().toString());

            // Commissions are optional and count as 0 when their field is empty.
            double purchaseCommission = 0.0;
            double saleCommission = 0.0;

            if (!TextUtils.isEmpty(buyCommissionField.getText().toString())) {
                purchaseCommission = Double.parseDouble(buyCommissionField.getText().toString());
            }

            if (!TextUtils.isEmpty(sellCommissionField.getText().toString())) {
                saleCommission = Double.parseDouble(sellCommissionField.getText().toString());
            }

            // For 100 shares bought at 10 and sold at 12 with a commission of 5 on each side:
            // purchase cost 1005, sale proceeds 1195, profit 190, percent about 18.91.
            double totalPurchaseCost = (sharePurchasePrice * numberOfShares) + purchaseCommission;
            double totalSaleCost = (sharesSellPrice * numberOfShares) - saleCommission;
            double profit = totalSaleCost - totalPurchaseCost;
            // The percent is taken against the purchase cost including commission; when that cost
            // is 0, double division gives Infinity or NaN rather than throwing.
            double percent = (profit / totalPurchaseCost) * 100;

            String label;

            // A result of exactly 0 is labelled Profit.
            if (profit < 0) {
                label = "Loss";
            } else {
                label = "Profit";
            }

            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();

            // Labels are set here as well as the values, because the empty-input branch clears
            // them.
            boughtForLabel.setText("Bought For");
            soldForLabel.setText("Sold For");

            boughtForText.setText(currencyFormat.format((totalPurchaseCost)));
            soldForText.setText(currencyFormat.format((totalSaleCost)));
            profitLossLabel.setText(label);

            // The percent uses comma grouping and two decimals in the default locale, so 18.905
            // shows as 18.91 and 1234.5 as 1,234.50.
            profitLossText.setText(currencyFormat.format((profit)) + " " + "(" + String.format("%1$,.2f", percent) + "%" + ")");

        } else {
            boughtForLabel.setText("");
            soldForLabel.setText("");
            boughtForText.setText("");
            soldForText.setText("");
            profitLossLabel.setText("");
            profitLossText.setText("");
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_stock_profit_calculator, container, false);

        // The ad is requested before the fields are found, using a default request with no extra
        // options.
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        numSharesField = (EditText) rootView.findViewById(R.id.editNumShares);
        buyPriceField = (EditText) rootView.findViewById(R.id.editBuyPrice);
        sellPriceField = (EditText) rootView.findViewById(R.id.editSellPrice);
        buyCommissionField = (EditText) rootView.findViewById(R.id.editBuyCommission);
        sellCommissionField = (EditText) rootView.findViewById(R.id.editSellCommission);

        calculateButton = (Button) rootView.findViewById(R.id.btnCalculate);

        boughtForText = (TextView) rootView.findViewById(R.id.txtBoughtFor);
        soldForText = (TextView) rootView.findViewById(R.id.txtSoldFor);
        profitLossText = (TextView) rootView.findViewById(R.id.txtProfitLoss);

        profitLossLabel = (TextView) rootView.findViewById(R.id.labelProfitLoss);
        boughtForLabel = (TextView) rootView.findViewById(R.id.labelBoughtFor);
        soldForLabel = (TextView) rootView.findViewById(R.id.labelSoldFor);


        webButton = (Button) rootView.findViewById(R.id.btnWeb);
        webButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.online-calculator.org/stock-profit-calculator.aspx"));
                startActivity(intent);
            }

        });

        // One watcher is shared by all five inputs, and only onTextChanged acts, so each edit to
        // any field recalculates at once.
        TextWatcher textWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                recalculateIfReadable(() -> calculateResults());
            }
        };

        numSharesField.addTextChangedListener(textWatcher);
        buyPriceField.addTextChangedListener(textWatcher);
        sellPriceField.addTextChangedListener(textWatcher);
        buyCommissionField.addTextChangedListener(textWatcher);
        sellCommissionField.addTextChangedListener(textWatcher);

        // The button repeats the same recalculation that the watcher already runs on each edit.
        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                recalculateIfReadable(() -> calculateResults());

            }
        });

        return rootView;
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }


}
