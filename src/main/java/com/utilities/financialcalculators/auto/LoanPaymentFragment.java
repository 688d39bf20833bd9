/*
 * Shows a text summary of the auto loan, including the payment, the start and payoff dates, and
 * the amounts paid up front. refreshPaymentDetails reads the static inputs of
 * AutoLoanCalculatorActivity and repeats the annuity calculation that LoanChartFragment uses. It
 * writes the results into the views bound in onCreateView. It runs once when the view is built and
 * again each time the fragment is told it is visible, so the figures are recomputed from whatever
 * the activity holds at that moment.
 */
package com.utilities.financialcalculators.auto;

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

    private TextView loanAmountView;
    private TextView monthlyPaymentView;
    private TextView numPaymentsView;
    private TextView totalPaymentView;
    private TextView totalInterestView;
    private TextView payOffDateView;
    private TextView startDateView;

    private TextView salesTaxView;
    private TextView otherFeesView;
    private TextView downPaymentView;
    private TextView tradeInView;

    /**
     * Shows the grand total, which adds the down payment, up-front fees and trade-in to the loan
     * payments.
     */
    private TextView totalOfAllPaymentsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View root = inflater.inflate(R.layout.fragment_autoloan_payment, container, false);

        loanAmountView = (TextView) root.findViewById(R.id.loanAmountText);
        monthlyPaymentView = (TextView) root.findViewById(R.id.monthlyPaymentText);
        numPaymentsView = (TextView) root.findViewById(R.id.numPaymentsText);
        payOffDateView = (TextView) root.findViewById(R.id.payOffDateText);
        startDateView = (TextView) root.findViewById(R.id.txtStartDate);
        totalInterestView = (TextView) root.findViewById(R.id.totalInterestText);
        totalPaymentView = (TextView) root.findViewById(R.id.totalPaymentText);
        TextView paymentMonthYearValue = (TextView) root.findViewById(R.id.payment_year_month);

        salesTaxView = (TextView) root.findViewById(R.id.salesTaxText);
        otherFeesView = (TextView) root.findViewById(R.id.otherFeesText);
        downPaymentView = (TextView) root.findViewById(R.id.downPaymentText);
        tradeInView = (TextView) root.findViewById(R.id.tradeInText);

        totalOfAllPaymentsView = (TextView) root.findViewById(R.id.totalOfAllPaymentsText);

        // Runs only after every view above is bound, because it writes to all of them.
        refreshPaymentDetails();

        AdView mAdView = (AdView) root.findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        return root;
    }

    /**
     * Each time the hint turns true, the figures are recomputed from the activity's current
     * fields.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser) {
            refreshPaymentDetails();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Writes to the views bound in onCreateView, so it can only run after onCreateView has run.
     */
    public void refreshPaymentDetails() {

        double loanAmount = AutoLoanCalculatorActivity.loanAmount;
        double vehicleAmount = AutoLoanCalculatorActivity.vehicleValue;
        double downPayment = AutoLoanCalculatorActivity.downPayment;
        double salesTaxRate = AutoLoanCalculatorActivity.salesTaxRate;
        double fees = AutoLoanCalculatorActivity.otherFees;
        double tradeIn = AutoLoanCalculatorActivity.tradeInValue;

        // Tax is charged on the vehicle value less the trade-in. At 7% on 25000 with a 5000
        // trade-in, this is 1750 - 350 = 1400. A trade-in larger than the vehicle value gives a
        // negative amount.
        double salesTax = (salesTaxRate / 100 * vehicleAmount) - (salesTaxRate / 100 * tradeIn);
        double upFrontFees = 0;

        // tax and fees are only paid up front when they are not part of the loan
        if(!AutoLoanCalculatorActivity.includeFees) {
            // upFrontFees starts at 0, so this is simply the fees plus the sales tax.
            upFrontFees = fees + upFrontFees + salesTax;
        }

        boolean isYear = AutoLoanCalculatorActivity.loanTermUnit.equalsIgnoreCase("year");
        double loanTerm = (double)AutoLoanCalculatorActivity.loanLength;

        if(isYear) {
            // A 3-year term becomes 36 monthly payments.
            loanTerm *= 12;
        }

        // An annual rate of 6 gives 0.005 a month.
        double monthlyInterestRate = (AutoLoanCalculatorActivity.interestRate / 12.0) / 100.0;
        // A zero rate would make this 0/0, so that loan is repaid in equal parts.
        double monthlyPayment = ((monthlyInterestRate * AutoLoanCalculatorActivity.loanAmount)) / (1 - (1 / Math.pow(1 + monthlyInterestRate, loanTerm)));
        if (monthlyInterestRate == 0) {
            monthlyPayment = AutoLoanCalculatorActivity.loanAmount / loanTerm;
        }

        // Total paid over the term; the interest is whatever exceeds the borrowed amount.
        double totalPayments = monthlyPayment * loanTerm;
        double totalInterestPayments = totalPayments - AutoLoanCalculatorActivity.loanAmount;

        Calendar calStart = new GregorianCalendar();
        calStart.setTime(AutoLoanCalculatorActivity.startDate);
        // The first payment falls on the start date, so the last one comes loanTerm - 1 months
        // later: 60 payments starting Mar 15 end on Feb 15 five years on.
        calStart.add(Calendar.MONTH, (int)loanTerm - 1);
        Date lastPaymentDate = calStart.getTime();

        DecimalFormat df = new DecimalFormat("0.00##");
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM/yyyy");
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

        // Adds everything paid out: the loan payments, the down payment, any tax and fees paid up
        // front, and the trade-in value. For example, 23199.60 + 3000 + 1900 + 5000 = 33099.60.
        double totalOfAllPayments = totalPayments + downPayment + upFrontFees + tradeIn;

        loanAmountView.setText("$" + String.format("%1$,.2f", AutoLoanCalculatorActivity.loanAmount));
        monthlyPaymentView.setText("$" + String.format("%1$,.2f", monthlyPayment));
        // Cast back to int so the count shows without a decimal part.
        numPaymentsView.setText(String.valueOf((int)loanTerm));
        startDateView.setText(sdf.format(AutoLoanCalculatorActivity.startDate));
        payOffDateView.setText(sdf.format(lastPaymentDate));
        totalInterestView.setText("$" + String.format("%1$,.2f", totalInterestPayments));
        totalPaymentView.setText("$" + String.format("%1$,.2f", totalPayments));

        salesTaxView.setText("$" + String.format("%1$,.2f", salesTax));
        // The fees are shown whether or not they are folded into the loan.
        otherFeesView.setText("$" + String.format("%1$,.2f", AutoLoanCalculatorActivity.otherFees));
        downPaymentView.setText("$" + String.format("%1$,.2f", downPayment));
        tradeInView.setText("$" + String.format("%1$,.2f", tradeIn));

        totalOfAllPaymentsView.setText("$" + String.format("%1$,.2f", totalOfAllPayments));
    }
}
