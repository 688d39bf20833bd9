/*
 * Computes the percentage return from an invested and a returned amount whenever either input
 * changes. onCreateView inflates the layout, starts an ad load, keeps the two inputs and the
 * result view in fields, and attaches one shared watcher to both inputs. That watcher passes
 * calculateRoi to the inherited recalculateIfReadable, and calculateRoi reads the fields and
 * writes the formatted percentage or clears it.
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

public class ReturnOnInvestmentCalculatorFragment extends BaseCalculatorFragment {

    /**
     * Null until onCreateView sets them, so calculateRoi depends on the view having been created.
     */
    private EditText investedInput, returnedInput;
    private TextView roiView;

    /**
     * Public and empty, so Android can re-create the fragment without arguments.
     */
    public ReturnOnInvestmentCalculatorFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_return_on_investment_calculator, container, false);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        investedInput = (EditText)rootView.findViewById(R.id.editInvestedAmount);
        returnedInput = (EditText)rootView.findViewById(R.id.editReturnedAmount);
        roiView = (TextView)rootView.findViewById(R.id.txtRoi);



        // Shared by both inputs, so a change to either one recomputes from the current text of
        // both.
        TextWatcher watchThis = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                recalculateIfReadable(() -> calculateRoi());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        };

        investedInput.addTextChangedListener(watchThis);
        returnedInput.addTextChangedListener(watchThis);

        return rootView;
    }


    private void calculateRoi() {
        Double roi = null;
        // Needs both fields non-empty, or the output is cleared. Text that is not a number makes
        // Double.parseDouble throw NumberFormatException.
        if (!(TextUtils.isEmpty(investedInput.getText().toString())) && !(TextUtils.isEmpty(returnedInput.getText().toString()))){
            Double invested = Double.parseDouble(investedInput.getText().toString());
            Double returned = Double.parseDouble(returnedInput.getText().toString());
            // Example: invested 200, returned 250 gives (50 / 200) × 100 = 25.00%, and returned
            // 150 gives -25.00%. Invested 0 gives Infinity or NaN from double division.
            roi = ((returned-invested) / invested) * 100;
            roiView.setText(String.format("%1$,.2f", roi) + "%");
        } else {
            roiView.setText("");
        }


    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
