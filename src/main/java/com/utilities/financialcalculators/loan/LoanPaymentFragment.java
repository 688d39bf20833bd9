/*
 * Shows a text summary of the current loan: amount, monthly payment, number of payments, start and
 * payoff dates, total interest and total paid. updateLabels reads the static fields of
 * LoanCalculatorActivity and repeats the annuity calculation the chart screen uses. The two
 * screens agree only while that formula is the same in both. The summary is computed when the view
 * is created and again whenever the fragment is reported visible, which picks up values changed on
 * the input screen.
 */
package com.utilities.financialcalculators.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class LoanPaymentFragment extends BaseCalculatorFragment {


    private TextView monthlyPaymentLabel;
	private TextView startDateLabel;
    private TextView loanAmountLabel;
    private TextView totalInterestLabel;
    private TextView totalPaymentLabel;
    private TextView numPaymentsLabel;
    private TextView payOffDateLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_loan_payment, container, false);

        loanAmountLabel = (TextView) rootView.findViewById(R.id.loanAmountText);
        monthlyPaymentLabel = (TextView) rootView.findViewById(R.id.monthlyPaymentText);
        numPaymentsLabel = (TextView) rootView.findViewById(R.id.numPaymentsText);
        payOffDateLabel = (TextView) rootView.findViewById(R.id.payOffDateText);
        startDateLabel = (TextView) rootView.findViewById(R.id.txtStartDate);
        totalInterestLabel = (TextView) rootView.findViewById(R.id.totalInterestText);
        totalPaymentLabel = (TextView) rootView.findViewById(R.id.totalPaymentText);
        TextView paymentYearMonthLabel = (TextView) rootView.findViewById(R.id.payment_year_month);


        updateLabels();

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest adRequestBuilt = adRequest.build();
        mAdView.loadAd(adRequestBuilt);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recomputes whenever the fragment becomes visible, since the shared inputs may have
        // changed while it was hidden.
        if (isVisibleToUser) {
            updateLabels();
        }
    }

    /**
     * Report the info of the current loan
     */
    public void updateLabels() {

        // This is the same derivation as the chart: 6% a year over 30 years gives r = 0.005, n =
        // 360 and a payment of about 599.55.
        double monthlyRate = (LoanCalculatorActivity.interestRate / 12) / 100;
        double termMonths = LoanCalculatorActivity.loanLength * 12;
        double monthlyPayment = LoanCalculatorActivity.loanAmount * monthlyRate / (1 - 1 / Math.pow((1 + monthlyRate), termMonths));
        if (monthlyRate == 0) {
            // An interest-free loan is repaid in equal parts.
            monthlyPayment = LoanCalculatorActivity.loanAmount / termMonths;
        }
        // The total paid and total interest assume every payment is the same size.
        double totalPayment = monthlyPayment * termMonths;
        double totalInterest = totalPayment - LoanCalculatorActivity.loanAmount;

        Calendar payOffMonth = new GregorianCalendar();
        payOffMonth.setTime(LoanCalculatorActivity.startDate);
        // The cast drops any fractional month. Calendar.add keeps the day of the month where it
        // can and moves to the last day of a shorter target month.
        int adder = (int) termMonths;

        payOffMonth.add(Calendar.MONTH, adder);
        Date payOffDate = payOffMonth.getTime();

        DecimalFormat df = new DecimalFormat("0.00##");

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat formatMonthYear = new SimpleDateFormat("MMM/yyyy");
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");

        // Amounts get grouping and two decimals, for example $100,000.00 in a locale that groups
        // with commas.
        loanAmountLabel.setText("$" + String.format("%1$,.2f", LoanCalculatorActivity.loanAmount));
        monthlyPaymentLabel.setText("$" + String.format("%1$,.2f", monthlyPayment));

        // This count is truncated the same way, so it matches the whole months added for the
        // payoff date.
        numPaymentsLabel.setText(String.valueOf((int) termMonths));
        startDateLabel.setText(formatter.format(LoanCalculatorActivity.startDate));
        payOffDateLabel.setText(formatter.format(payOffDate));
        totalInterestLabel.setText("$" + String.format("%1$,.2f", totalInterest));
        totalPaymentLabel.setText("$" + String.format("%1$,.2f", totalPayment));

    }

    public void onResume() {
        super.onResume();
    }

}
