/*
 * Works out either how long a balance takes to pay off at a given monthly payment, or the monthly
 * payment needed to clear it in a given number of months. calculatePayoff reads all four fields,
 * treats empty ones as 0, and chooses the mode by which of the payment and payoff-time fields
 * holds text. The watchers on those two fields keep them exclusive: typing in one empties the
 * other before recalculating. Every recalculation, whether from a watcher or the calculate button,
 * goes through recalculateIfReadable from the base fragment.
 */
package com.utilities.financialcalculators.loan;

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

public class PayoffCalculatorFragment extends BaseCalculatorFragment {

    private EditText balanceInput;
    private EditText interestRateInput;
    private EditText monthlyPaymentInput;
    private EditText desiredPayoffTimeInput;

    private TextView expectedMonthlyPaymentLabel;
    private TextView expectedPayoffTimeLabel;
    private TextView payoffErrorLabel;

    private Button calculateButton;

    /**
     * Clears the previous result and hides the error first, so a failed calculation leaves no
     * stale output.
     */
    private void calculatePayoff(){

        payoffErrorLabel.setVisibility(View.GONE);
        expectedMonthlyPaymentLabel.setText("");
        expectedPayoffTimeLabel.setText("");

        double balance = 0;
        if (!TextUtils.isEmpty(balanceInput.getText().toString()))
            balance = Double.parseDouble(balanceInput.getText().toString());

        double monthlyRate = 0;
        // Turns an annual percent into a monthly fraction: 12 becomes 0.01.
        if (!TextUtils.isEmpty(interestRateInput.getText().toString()))
            monthlyRate = Double.parseDouble(interestRateInput.getText().toString()) / 100 / 12;

        double payment = 0;
        if (!TextUtils.isEmpty(monthlyPaymentInput.getText().toString()))
            payment = Double.parseDouble(monthlyPaymentInput.getText().toString());

        double desiredPayoffTime = 0;
        if (!TextUtils.isEmpty(desiredPayoffTimeInput.getText().toString()))
            desiredPayoffTime = Double.parseDouble(desiredPayoffTimeInput.getText().toString());

        // A filled payment field takes priority, and the payoff time is used only when the payment
        // field is empty.
        if (!TextUtils.isEmpty(monthlyPaymentInput.getText().toString())) {

            // Number of months needed to pay off the balance with this payment
            double n = Math.ceil(-Math.log(1.0 - balance * monthlyRate / payment) / Math.log(1.0 + monthlyRate));
            // With a zero rate the log formula gives 0/0, so the month count is the balance
            // divided by the payment, rounded up: 1,000 at 100 a month gives 10.
            if (monthlyRate == 0) {
                n = Math.ceil(balance / payment);
            }

            // Rounds n up to whole months. 1,000 at 12% (r = 0.01) paying 100 gives 10.59, shown
            // as 11 months. A payment below the monthly interest gives NaN, one equal to it gives
            // Infinity, and a zero balance gives 0. All fail this test and show the error label.
            if (n > 0 && !Double.isInfinite(n)) {
                expectedMonthlyPaymentLabel.setText("$" + String.format("%1$,.2f", payment));
                expectedPayoffTimeLabel.setText((int) n + " months");

            } else {
                payoffErrorLabel.setVisibility(View.VISIBLE);
            }
        } else {
            // With neither a payment nor a payoff time entered, the labels stay cleared.
            if (!TextUtils.isEmpty(desiredPayoffTimeInput.getText().toString())) {

                // Annuity payment for the given number of months. 1,000 at 12% over 12 months
                // gives r = 0.01 and 1.01^12 ≈ 1.1268, for a payment of about 88.85. A zero rate
                // would divide 0 by 0, so the balance is split evenly across the months instead.
                double requiredPayment = balance * monthlyRate / (1 - 1 / Math.pow(1 + monthlyRate, desiredPayoffTime));
                if (monthlyRate == 0) {
                    requiredPayment = balance / desiredPayoffTime;
                }
                expectedMonthlyPaymentLabel.setText("$" + String.format("%1$,.2f", requiredPayment));
                expectedPayoffTimeLabel.setText((int) desiredPayoffTime + " months");
            }
        }

    }

    /**
     * Clearing the field fires its own watcher. On an empty field that watcher only recalculates,
     * so the clear does not bounce back.
     */
    private void resetMonthlyPayment() {
        monthlyPaymentInput.setText("");
        recalculateIfReadable(() -> calculatePayoff());
    }

    /**
     * Works the same way as resetMonthlyPayment, but for the payoff-time field; it is called when
     * a payment is typed.
     */
    private void resetPayoffTime() {
        desiredPayoffTimeInput.setText("");
        recalculateIfReadable(() -> calculatePayoff());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_payoff_calculator, parent, false);

        AdView adView = (AdView) v.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        balanceInput = (EditText)v.findViewById(R.id.editBalance);
        interestRateInput = (EditText)v.findViewById(R.id.editInterestRate);
        monthlyPaymentInput = (EditText)v.findViewById(R.id.editMonthlyPayment);;
        desiredPayoffTimeInput = (EditText)v.findViewById(R.id.editDesiredPayoffTime);

        expectedMonthlyPaymentLabel = (TextView)v.findViewById(R.id.txtExpectedMonthlyPayment);
        expectedPayoffTimeLabel = (TextView)v.findViewById(R.id.txtExpectedPayoffTime);

        calculateButton = (Button)v.findViewById(R.id.btnCalculate);

        payoffErrorLabel = (TextView)v.findViewById(R.id.txtPayoffError);

        // The error label starts hidden, and calculatePayoff shows it only when the payoff month
        // count is unusable.
        payoffErrorLabel.setVisibility(View.GONE);


        // The button runs the same recalculation that the watchers do.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                recalculateIfReadable(() -> calculatePayoff());

            }
        });


        // Balance and interest rate recalculate directly; entering a monthly payment
        // clears the payoff time and vice versa before recalculating

        TextWatcher inputNormalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> calculatePayoff());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // A non-empty payment switches the screen to finding the payoff time, so any desired time
        // is emptied. An emptied payment field only recalculates, and with no payoff time left
        // that clears the results.
        TextWatcher inputMonthlyChanged = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(monthlyPaymentInput.getText().toString())) {
                    resetPayoffTime();
                } else {
                    recalculateIfReadable(() -> calculatePayoff());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // Mirrors inputMonthlyChanged: a typed payoff time empties the payment field, so
        // calculatePayoff takes the required-payment branch.
        TextWatcher inputPayoffChanged = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(desiredPayoffTimeInput.getText().toString())) {
                    resetMonthlyPayment();
                } else {
                    recalculateIfReadable(() -> calculatePayoff());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // Balance and rate use the plain watcher because both modes depend on them.
        balanceInput.addTextChangedListener(inputNormalWatcher);
        interestRateInput.addTextChangedListener(inputNormalWatcher);
        monthlyPaymentInput.addTextChangedListener(inputMonthlyChanged);
        desiredPayoffTimeInput.addTextChangedListener(inputPayoffChanged);



        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }


}
