/*
 * Computes the profit margin as net income divided by net sales, as a percentage, whenever either
 * of two input fields changes. onCreateView inflates the layout, starts an ad load, stores both
 * inputs and the result view in fields, and puts one shared watcher on both inputs. That watcher
 * hands calculateProfitMargin to the inherited recalculateIfReadable, and the method reads the
 * stored fields.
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

public class ProfitMarginCalculatorFragment extends BaseCalculatorFragment {

    /**
     * Assigned in onCreateView and read by calculateProfitMargin; they are null before the view
     * exists.
     */
    private EditText netIncomeInput, netSalesInput;
    private TextView marginView;

    /**
     * Public and empty, so Android can re-create the fragment without arguments.
     */
    public ProfitMarginCalculatorFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_profit_margin_calculator, container, false);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        netIncomeInput = (EditText)rootView.findViewById(R.id.editNetIncome);
        netSalesInput = (EditText)rootView.findViewById(R.id.editNetSales);
        marginView = (TextView)rootView.findViewById(R.id.txtProfitMargin);



        // One watcher serves both inputs, so an edit to either one recomputes the margin from the
        // current text of both.
        TextWatcher watchThis = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                recalculateIfReadable(() -> calculateProfitMargin());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        };

        netIncomeInput.addTextChangedListener(watchThis);
        netSalesInput.addTextChangedListener(watchThis);

        return rootView;
    }


    private void calculateProfitMargin() {
        // Both fields must be non-empty; if either is empty the result is cleared. Non-numeric
        // text still reaches Double.parseDouble, which throws NumberFormatException.
        if (!(TextUtils.isEmpty(netIncomeInput.getText().toString())) && !(TextUtils.isEmpty(netSalesInput.getText().toString()))){
            Double netIncome = Double.parseDouble(netIncomeInput.getText().toString());
            Double netSales = Double.parseDouble(netSalesInput.getText().toString());
            // Example: income 25 and sales 200 give 12.50%. Negative income gives a negative
            // margin. Sales of 0 give Infinity or NaN from double division, not an exception.
            Double profitMargin = (netIncome / netSales) * 100;
            // Rounds to two decimals with locale grouping before the percent sign is added.
            marginView.setText(String.format("%1$,.2f", profitMargin) + "%");
        } else {
            marginView.setText("");
        }


    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
