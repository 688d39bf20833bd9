/*
 * Computes the future value of a fixed payment made once per year for a number of years, as both
 * an ordinary annuity (paid at period end) and an annuity due (paid at period start). The two
 * results go into two separate text views. onCreateView binds the three input fields and the two
 * outputs, attaches one shared text watcher that passes updateAnnuityValues to the inherited
 * recalculateIfReadable, and then calls updateAnnuityValues once directly so the outputs match the
 * initial field contents.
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

public class FutureValueOfAnnuityCalculatorFragment extends BaseCalculatorFragment {

    private EditText annuityPaymentInput;
    private EditText rateOfInterestInput;
    private EditText numOfYearsInput;
    private TextView annuityDueView;
    private TextView annuityOrdinaryView;

    /**
     * Computes only when all three fields are non-empty. Otherwise both outputs are cleared
     * instead of showing a partial result.
     */
    private void updateAnnuityValues() {
        if (!TextUtils.isEmpty(annuityPaymentInput.getText().toString()) &&
                !TextUtils.isEmpty(rateOfInterestInput.getText().toString()) &&
                !TextUtils.isEmpty(numOfYearsInput.getText().toString())) {
            double annuityPayment = Double.parseDouble(annuityPaymentInput.getText().toString());
            // Turns the percentage into a fraction per year. Each year counts as one payment and
            // compounding period.
            double interestRate = Double.parseDouble(rateOfInterestInput.getText().toString()) /
                    100;
            double numOfYears = Double.parseDouble(numOfYearsInput.getText().toString());

            double paymentOverRate = (annuityPayment / interestRate);

            // Ordinary annuity: P · ((1 + i)^n − 1) / i. For example, $1000 at 5% for 10 years
            // gives 1000/0.05 · (1.628895 − 1) ≈ 12,577.89.
            double annuityOrdinary = (paymentOverRate * (Math.pow((1 + interestRate), numOfYears) - 1));

            // An annuity due earns one extra year of interest on every payment, so 12,577.89 ·
            // 1.05 ≈ 13,206.79.
            double annuityDue = (paymentOverRate * (Math.pow((1 + interestRate), numOfYears) - 1) * (1 + interestRate));
            // At a zero rate, paymentOverRate is infinite or NaN and the products above are NaN,
            // so both results are replaced with the plain sum of the payments.
            if (interestRate == 0) {
                // With no interest the payments simply add up.
                annuityOrdinary = annuityPayment * numOfYears;
                annuityDue = annuityOrdinary;
            }

            annuityDueView.setText("$" + String.format("%1$,.2f", annuityDue));

            annuityOrdinaryView.setText("$" +
                    String.format("%1$,.2f", annuityOrdinary));
        } else {
            // Clears both outputs so a result from earlier inputs does not stay on screen after a
            // field is emptied.
            annuityDueView.setText("");
            annuityOrdinaryView.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_future_value_of_annuity_calculator,
                container, false);

        // Initialize the ad.
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        annuityPaymentInput = (EditText) view.findViewById(R.id.editAnnuityPayment);
        rateOfInterestInput = (EditText) view.findViewById(R.id.editRateOfInterest);
        numOfYearsInput = (EditText) view.findViewById(R.id.editNumOfYears);
        annuityDueView = (TextView) view.findViewById(R.id.txtAnnuityDue);
        annuityOrdinaryView = (TextView) view.findViewById(R.id.txtAnnuityOrdinary);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                recalculateIfReadable(() -> updateAnnuityValues());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        annuityPaymentInput.addTextChangedListener(textWatcher);
        rateOfInterestInput.addTextChangedListener(textWatcher);
        numOfYearsInput.addTextChangedListener(textWatcher);

        // Sets the outputs from whatever the fields contain when the view is created. If any field
        // is empty, both outputs are blank. This call runs directly and does not go through
        // recalculateIfReadable.
        updateAnnuityValues();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
