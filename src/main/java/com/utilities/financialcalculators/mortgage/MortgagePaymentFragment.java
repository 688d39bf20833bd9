/*
 * Shows a text summary of the mortgage: loan amount, monthly payment, number of payments, start
 * and payoff dates, total interest and total paid. updateLabels recomputes all of it from
 * MortgageCalculatorActivity's static fields and writes the results into TextViews that
 * onCreateView binds. It runs once when the view is created and again each time the fragment is
 * reported visible to the user, so inputs changed elsewhere appear when the page is shown again.
 */
package com.utilities.financialcalculators.mortgage;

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

public class MortgagePaymentFragment extends BaseCalculatorFragment {

    private TextView loanAmountView;
    private TextView monthlyPaymentView;
    private TextView numPaymentsView;
    private TextView payOffDateView;
    private TextView totalInterestView;
    private TextView totalPaymentView;
    private TextView startDateView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mortgage_payment, container, false);


        loanAmountView = (TextView) view.findViewById(R.id.loanAmountText);
        monthlyPaymentView= (TextView) view.findViewById(R.id.monthlyPaymentText);
        numPaymentsView = (TextView) view.findViewById(R.id.numPaymentsText);
        payOffDateView = (TextView) view.findViewById(R.id.payOffDateText);
        startDateView = (TextView) view.findViewById(R.id.txtStartDate);
        totalInterestView = (TextView) view.findViewById(R.id.totalInterestText);
        totalPaymentView = (TextView) view.findViewById(R.id.totalPaymentText);



        TextView paymentMonthView = (TextView) view.findViewById(R.id.payment_year_month);

        // This runs only after every TextView above is bound, since updateLabels writes to all of
        // them.
        updateLabels();

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Labels are refreshed only when the page becomes visible; the same callback also arrives
        // with false when the page is left.
        if (isVisibleToUser) {
            updateLabels();
        }
    }

    /**
     * Every value is local and recomputed on each call, so results never depend on earlier calls.
     * The method does need onCreateView to have bound the TextView fields first.
     */
    public void updateLabels(){
        double interestRate = MortgageCalculatorActivity.interestRate;
        double monthlyPaymentRate = interestRate / 12.0 / 100.0;

        double years = MortgageCalculatorActivity.loanLength;
        double numPayments = (double) years * 12.0;
        // Same annuity formula as MortgageChartFragment. Keep the two in step so the summary
        // matches the charts. A zero rate would give 0/0, so that loan is repaid in equal parts.
        double monthlyPayment = (MortgageCalculatorActivity.loanAmount * monthlyPaymentRate) / (1.0 - (1 / (Math.pow((monthlyPaymentRate + 1.0), numPayments))));
        if (monthlyPaymentRate == 0) {
            monthlyPayment = MortgageCalculatorActivity.loanAmount / numPayments;
        }
        double totalPayments = monthlyPayment * numPayments;
        double totalInterest = totalPayments - MortgageCalculatorActivity.loanAmount;



        Calendar cal = new GregorianCalendar();
        cal.setTime(MortgageCalculatorActivity.startDate);
        // The payoff date is the start date plus one month per payment, so 360 payments land on
        // the same day of the month 30 years later. GregorianCalendar moves a day the target month
        // lacks back to that month's last day.
        cal.add(Calendar.MONTH, (int) numPayments);
        Date payOffDate = cal.getTime();
        DecimalFormat df = new DecimalFormat("0.00##");
        SimpleDateFormat dD = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat dM = new SimpleDateFormat("MMM/yyyy");
        SimpleDateFormat dY = new SimpleDateFormat("yyyy");





        // "%1$,.2f" groups thousands and keeps two decimals using the default locale, so 200000
        // shows as $200,000.00 in an English locale.
        loanAmountView.setText("$" + String.format("%1$,.2f", MortgageCalculatorActivity.loanAmount));
        monthlyPaymentView.setText("$" + String.format("%1$,.2f", monthlyPayment));
        // The cast drops any fractional part, so 2.5 years shows as 30 payments.
        numPaymentsView.setText(String.valueOf((int) numPayments));
        startDateView.setText(dD.format(MortgageCalculatorActivity.startDate));
        payOffDateView.setText(dD.format(payOffDate));
        totalInterestView.setText("$" + String.format("%1$,.2f", totalInterest));
        totalPaymentView.setText("$" + String.format("%1$,.2f", totalPayments));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
