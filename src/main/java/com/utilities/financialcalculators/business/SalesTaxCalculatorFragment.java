/*
 * Splits a price into pre-tax amount, tax and total from a price field, a tax percentage field and
 * a checkbox. The checkbox says whether the price already includes tax. onCreateView inflates the
 * layout, starts an ad load and stores all views in fields. It then wires the checkbox and one
 * shared text watcher so each change hands calculateSalesTax to the inherited
 * recalculateIfReadable. Last, it runs the calculation once directly, so the outputs match
 * whatever the inputs hold when the view is built.
 */
package com.utilities.financialcalculators.business;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

public class SalesTaxCalculatorFragment extends BaseCalculatorFragment {

    /**
     * All of these are assigned in onCreateView before any calculation runs, and are null before
     * then.
     */
    private EditText costPriceInput, salesTaxInput;
    private CheckBox taxInclusiveBox;
    private TextView beforeTaxView, totalTaxView, totalCostView;

    /**
     * Public and empty, so Android can re-create the fragment without arguments.
     */
    public SalesTaxCalculatorFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_sales_tax_calculator, container, false);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        costPriceInput = (EditText)rootView.findViewById(R.id.editCostPrice);
        salesTaxInput = (EditText)rootView.findViewById(R.id.editSalesTax);
        beforeTaxView = (TextView)rootView.findViewById(R.id.txtBeforeTaxPrice);
        totalTaxView = (TextView)rootView.findViewById(R.id.txtTotalTax);
        totalCostView = (TextView)rootView.findViewById(R.id.txtTotalCostPrice);
        taxInclusiveBox = (CheckBox)rootView.findViewById(R.id.tax_inclusive);
        // Toggling the checkbox switches between the tax-inclusive and tax-exclusive formulas, so
        // it recomputes just as a text edit does.
        taxInclusiveBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                recalculateIfReadable(() -> calculateSalesTax());
            }
        });



        // One watcher covers both text inputs, so an edit to either one recomputes every output.
        TextWatcher watchThis = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                recalculateIfReadable(() -> calculateSalesTax());

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }


            @Override
            public void afterTextChanged(Editable s) { }
        };

        costPriceInput.addTextChangedListener(watchThis);
        salesTaxInput.addTextChangedListener(watchThis);

        // This runs after every findViewById above, because calculateSalesTax reads all the view
        // fields. It is a direct call, not routed through recalculateIfReadable.
        calculateSalesTax();

        return rootView;
    }


    private void calculateSalesTax() {
        Double taxTotal, beforeTaxTotal, totalCostTotal;
        // Both fields must be non-empty, or all three outputs are cleared. Non-numeric text makes
        // Double.parseDouble throw NumberFormatException.
        if (!(TextUtils.isEmpty(costPriceInput.getText().toString())) && !(TextUtils.isEmpty(salesTaxInput.getText().toString()))){
            Double costPrice = Double.parseDouble(costPriceInput.getText().toString());
            Double taxPercent = Double.parseDouble(salesTaxInput.getText().toString());
            // When checked, the entered price already includes tax. Example: 108 at 8% gives 108 /
            // 1.08 = 100.00 before tax and 8.00 tax, with the total shown as 108.00.
            if (taxInclusiveBox.isChecked()){
                Double taxPercentDecimal = taxPercent / 100;
                Double taxFactor = 1 + taxPercentDecimal;
                beforeTaxTotal = costPrice / taxFactor;
                taxTotal = costPrice - beforeTaxTotal;

                // %1$,.2f rounds to two decimals with the default locale's grouping separators,
                // for example 1,234.50.
                beforeTaxView.setText("$" + String.format("%1$,.2f", beforeTaxTotal));
                totalTaxView.setText("$" + String.format("%1$,.2f", taxTotal));
                totalCostView.setText("$" + String.format("%1$,.2f", costPrice));
            } else {
                // When unchecked, tax is added on top. Example: 100 at 8% gives tax 8.00 and total
                // 108.00, with 100.00 shown as the pre-tax price.
                Double taxPercentDecimal = taxPercent / 100;
                taxTotal = costPrice * taxPercentDecimal;

                totalCostTotal = costPrice + taxTotal;
                beforeTaxView.setText("$" + String.format("%1$,.2f", costPrice));
                totalTaxView.setText("$" + String.format("%1$,.2f", taxTotal));
                totalCostView.setText("$" + String.format("%1$,.2f", totalCostTotal));

            }
        } else {
            // Clearing all three views keeps no stale figures once an input is emptied.
            beforeTaxView.setText("");
            totalTaxView.setText("");
            totalCostView.setText("");
        }


    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
