/*
 * From a balance, an annual percentage rate and a fixed monthly payment, computes the months to
 * pay off the balance, the years, and the total interest. When the payment cannot clear the
 * balance, an error view is shown instead. The three input fields share one TextWatcher, and every
 * edit passes recalculate to the inherited recalculateIfReadable. Each run first hides the error
 * view, then either fills all four outputs or clears them.
 */
package com.utilities.financialcalculators.loan;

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

public class CreditCardInterestFragment extends BaseCalculatorFragment {

    private EditText balance;
    private EditText interestRate;
    private EditText monthlyPayment;

    private TextView expectedMonthlyPayment;
    private TextView expectedPayoffTime;
    private TextView totalInterestUntilPayoff;
    private TextView totalYearsUntilPayoff;
    /**
     * Starts hidden; only recalculate's failing branch makes it visible.
     */
    private TextView payoffErrorView;

    /**
     * Computes months to clear a balance at a fixed monthly payment. All three fields are
     * required. If any is empty, the results are cleared.
     */
    private void recalculate() {

        // Hidden up front so an error from earlier input does not linger once the inputs become
        // valid.
        payoffErrorView.setVisibility(View.GONE);

        if (TextUtils.isEmpty(balance.getText().toString()) ||
                TextUtils.isEmpty(interestRate.getText().toString()) ||
                TextUtils.isEmpty(monthlyPayment.getText().toString())) {
            expectedMonthlyPayment.setText("");
            expectedPayoffTime.setText("");
            totalInterestUntilPayoff.setText("");
            totalYearsUntilPayoff.setText("");
            return;
        }

        double P = Double.parseDouble(balance.getText().toString());
        double R = Double.parseDouble(interestRate.getText().toString());
        // Annual percent to a monthly fraction: 12 becomes 0.12, then 0.01 after the next line.
        R = R / 100d;
        R = R / 12d;

        double M = Double.parseDouble(monthlyPayment.getText().toString());

        //N=-(log(1-(r*p/m))/log(1+r)

        double N = (-Math.log(1 - ((R * P)/(M)))/(Math.log(1+R)));
        // A zero rate makes the log formula 0/0 (NaN), so simple division is used instead. For
        // example, 1200 at 100 a month gives 12.
        if (R == 0) {
            // With no interest the payments simply add up to the balance.
            N = P / M;
        }

        // Partial months round up. For example, balance 1000 at 12% paying 100 gives N = -ln(0.9)
        // / ln(1.01) ≈ 10.59, so 11 months.
        double totalPayoffMonths = (Math.ceil(N));
        double totalTimeOnCC = totalPayoffMonths/12;

        // Uses the unrounded N, so interest in the example is 100 * 10.5886 - 1000 ≈ 58.86, while
        // the months and years use the rounded 11.
        double paidOnCC = M * N;
        double interestOnCC = paidOnCC - P;

        // When the payment is below the first month's interest, the log argument is negative and N
        // is NaN; when it equals that interest, N is infinite. This test then fails, and the error
        // message replaces the results.
        if (totalPayoffMonths > 0 && !Double.isInfinite(totalPayoffMonths)) {
            expectedMonthlyPayment.setText("$" + String.format("%1$,.2f", +M));
            expectedPayoffTime.setText((int) totalPayoffMonths + " months");
            totalInterestUntilPayoff.setText("$" + String.format("%1$,.2f", +interestOnCC));
            // One decimal: 11 months gives 11 / 12 ≈ 0.92, shown as "0.9".
            totalYearsUntilPayoff.setText(String.valueOf(String.format("%.1f", totalTimeOnCC)));
        }
        else {
            // A zero balance also lands here, since N is then zero. So does a zero payment, which
            // makes N NaN or infinite.
            payoffErrorView.setVisibility(View.VISIBLE);
            expectedMonthlyPayment.setText("");
            expectedPayoffTime.setText("");
            totalInterestUntilPayoff.setText("");
            totalYearsUntilPayoff.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_credit_card_interest_calculator, container, false);

        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        balance = view.findViewById(R.id.editBalance);
        interestRate = view.findViewById(R.id.editInterestRate);
        monthlyPayment = view.findViewById(R.id.editMonthlyPayment);

        expectedMonthlyPayment = view.findViewById(R.id.txtExpectedMonthlyPayment);
        expectedPayoffTime = view.findViewById(R.id.txtExpectedPayoffTime);
        totalInterestUntilPayoff = view.findViewById(R.id.txtTotalInterestUntilPayoff);
        totalYearsUntilPayoff = view.findViewById(R.id.txtTotalYearsUntilPayoff);
        payoffErrorView = view.findViewById(R.id.txtPayoffError);
        payoffErrorView.setVisibility(View.GONE);

        // Shared by all three fields; only onTextChanged does anything.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                recalculateIfReadable(() -> recalculate());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        balance.addTextChangedListener(textWatcher);
        interestRate.addTextChangedListener(textWatcher);
        monthlyPayment.addTextChangedListener(textWatcher);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
