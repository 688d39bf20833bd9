/*
 * Computes the present value of a level series of payments, both as an ordinary annuity and as an
 * annuity due, from a payment, a percent rate and a number of periods typed into three fields.
 * onCreateView inflates the layout, requests a banner ad, looks up the views and attaches one
 * shared TextWatcher to all three inputs, so every edit reruns recalculate through the inherited
 * recalculateIfReadable. recalculate reads the inputs directly and writes both results.
 * onCreateView also calls it once before returning, so the view fields must be bound before any
 * call.
 */
package com.utilities.financialcalculators.investment;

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

public class AnnuityPresentValueFragment extends BaseCalculatorFragment {
    private EditText startingPrincipal;
    private EditText rateOfInterest;
    private EditText numOfYears;
    private TextView annuityDue;
    private TextView annuityOrdinary;


    private void recalculate() {
        // All three inputs are required here. If any one is empty, both results are cleared
        // instead of being computed from a default of zero.
        if (TextUtils.isEmpty(startingPrincipal.getText().toString())
                || TextUtils.isEmpty(rateOfInterest.getText().toString())
                || TextUtils.isEmpty(numOfYears.getText().toString())) {
            annuityDue.setText("");
            annuityOrdinary.setText("");

        } else {

            double startingPrincipalAmt = Double.parseDouble(startingPrincipal.getText().toString());
            double rateOfInterestAmt = Double.parseDouble(rateOfInterest.getText().toString());
            double numberOfYearsAmt = Double.parseDouble(numOfYears.getText().toString());

            // The field holds a percent, so 10 becomes 0.1 before it enters the formulas.
            rateOfInterestAmt = (rateOfInterestAmt / 100);

            // An annuity due is the ordinary annuity shifted one period earlier
            double presentValueAnnuityOrdinary = (startingPrincipalAmt / rateOfInterestAmt) * (1 - (1 / (Math.pow(1 + rateOfInterestAmt, numberOfYearsAmt))));
            // Example: payment 100, rate 10 and 2 periods give 1000 × (1 − 1/1.21) = 173.55 for
            // the ordinary annuity, and 173.55 × 1.1 = 190.91 for the annuity due.
            double presentValueAnnuityDue = (startingPrincipalAmt / rateOfInterestAmt) * ((1 - (1 / (Math.pow(1 + rateOfInterestAmt, numberOfYearsAmt)))) * (1 + rateOfInterestAmt));
            // At a zero rate both formulas above compute x/0 times 0 and evaluate to NaN, so this
            // branch replaces them. For example, 100 over 5 periods gives 500 for both.
            if (rateOfInterestAmt == 0) {
                // With no interest the payments are worth their sum.
                presentValueAnnuityOrdinary = startingPrincipalAmt * numberOfYearsAmt;
                presentValueAnnuityDue = presentValueAnnuityOrdinary;
            }
            // %1$,.2f uses the default locale's grouping separator and two decimals, so 190.9091
            // shows as $190.91.
            annuityDue.setText("$" + String.format("%1$,.2f", presentValueAnnuityDue));
            annuityOrdinary.setText("$" + String.format("%1$,.2f", presentValueAnnuityOrdinary));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_present_value_of_annuity_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        startingPrincipal = (EditText) rootView.findViewById(R.id.editStartingPrincipal);
        rateOfInterest = (EditText) rootView.findViewById(R.id.editRateOfInterest);
        numOfYears = (EditText) rootView.findViewById(R.id.editNumOfYears);
        annuityDue = (TextView) rootView.findViewById(R.id.txtAnnuityDue);
        annuityOrdinary = (TextView) rootView.findViewById(R.id.txtAnnuityOrdinary);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // One watcher serves all three fields, so an edit to any of them recomputes both
                // outputs.
                recalculateIfReadable(() -> recalculate());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        startingPrincipal.addTextChangedListener(textWatcher);
        rateOfInterest.addTextChangedListener(textWatcher);
        numOfYears.addTextChangedListener(textWatcher);

        // Runs once after the views are bound, so the outputs reflect whatever text the fields
        // already hold: they are filled if every field has text, otherwise cleared.
        recalculate();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
