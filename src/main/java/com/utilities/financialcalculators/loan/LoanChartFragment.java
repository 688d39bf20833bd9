package com.utilities.financialcalculators.loan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;
import shared.calc.base.model.AmortizationRow;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Chart tab. The loan figures are computed once, when the view is created, from the static inputs
 * on LoanCalculatorActivity.
 */
public class LoanChartFragment extends BaseCalculatorFragment {
    private PieChart pieChart;
    private LineChart lineChart;
    private double monthlyPayment;
    private double totalPayment;
    private double totalInterest;
    private double monthlyRate;
    private double termMonths;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_loan_chart, container, false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest adRequestBuilt = adRequest.build();
        mAdView.loadAd(adRequestBuilt);

        // Converts an annual percentage to a monthly fraction, so 6 becomes 0.005.
        monthlyRate = (LoanCalculatorActivity.interestRate / 12) / 100;
        termMonths = LoanCalculatorActivity.loanLength * 12;
        // Annuity formula P*r / (1 - (1+r)^-n). For example, 100000 at r = 0.005 over n = 360
        // gives about 599.55. A 0% rate makes this 0/0, so every derived value is NaN.
        monthlyPayment = LoanCalculatorActivity.loanAmount * monthlyRate / (1 - 1 / Math.pow((1 + monthlyRate), termMonths));
        // With the figures above, the total is about 215,838 and the interest about 115,838.
        totalPayment = monthlyPayment * termMonths;
        totalInterest = totalPayment - LoanCalculatorActivity.loanAmount;


        pieChart = (PieChart) rootView.findViewById(R.id.chart1);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().g(false);
        pieChart.w(5, 10, 5, 5);

        setupPieChart(2, 100);

        pieChart.g(1400, b.a.a.a.a.b_2.c.EaseInOutQuad);
        b.a.a.a.c.e l = pieChart.getLegend();
        l.M(b.a.a.a.c.e.g.CENTER);
        l.K(b.a.a.a.c.e.d.RIGHT);
        l.L(b.a.a.a.c.e.e_2.VERTICAL);
        l.H(false);

        l.N(7f);
        l.O(0f);
        l.j(0f);
        l.h(Color.WHITE);
        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);


        lineChart = (LineChart) rootView.findViewById(R.id.chart2);

        lineChart.getDescription().g(false);

        setupLineChart(20, 30);

        lineChart.f(2500);

        b.a.a.a.c.e legend = lineChart.getLegend();
        legend.J(b.a.a.a.c.e.c.LINE);
        legend.M(b.a.a.a.c.e.g.BOTTOM);
        legend.K(b.a.a.a.c.e.d.LEFT);
        legend.L(b.a.a.a.c.e.e_2.HORIZONTAL);
        legend.H(false);


        b.a.a.a.c.h xAxis = lineChart.getXAxis();
        xAxis.i(11f);
        xAxis.h(Color.WHITE);
        xAxis.H(false);

        xAxis.G(false);
        // The x range is 0 to termMonths, which covers the entry x values 0 to termMonths - 1.
        xAxis.E((float) termMonths);
        xAxis.F(0f);
        b.a.a.a.c.i leftAxis = lineChart.getAxisLeft();
        leftAxis.h(b.a.a.a.i.a_2.b());
        // Rounds the monthly payment up to the next hundred, so 599.55 gives 600. Every point on
        // the lines stays at or below the payment.
        leftAxis.E((int) Math.ceil(monthlyPayment / 100f) * 100);
        leftAxis.F(0f);
        leftAxis.H(true);
        leftAxis.I(true);
        leftAxis.h(Color.WHITE);


        b.a.a.a.c.i rightAxis = lineChart.getAxisRight();
        rightAxis.g(false);

        return rootView;
    }

    private void setupPieChart(int data, float range) {
        List<PieEntry> values = new ArrayList<PieEntry>();

        // Interest and principal make the two slices. With percentages on, 115,838 against 100,000
        // shows about 53.7% and 46.3%.
        values.add(new PieEntry((float) totalInterest, "Interest"));
        values.add(new PieEntry((float) LoanCalculatorActivity.loanAmount, "Principal"));

        PieDataSet dataSet = new PieDataSet(values, "Total Payments");

        dataSet.Q0(3f);
        dataSet.P0(5f);


        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : b.a.a.a.i.a_2.a)
            colors.add(c);

        colors.add(b.a.a.a.i.a_2.b());

        dataSet.H0(colors);


        PieData data1 = new PieData(dataSet);
        data1.t(new b.a.a.a.d.g());

        data1.v(11f);
        data1.u(Color.WHITE);
        pieChart.setData(data1);
        pieChart.p(null);

        pieChart.invalidate();

    }


    private void setupLineChart(int style, float range) {
        ArrayList<Entry> interestEntries = new ArrayList<Entry>();
        ArrayList<Entry> principalEntries = new ArrayList<Entry>();
        ArrayList<Entry> paymentEntries = new ArrayList<Entry>();

        // Each month charges interest on the remaining balance, and the rest of the fixed payment
        // reduces it. In month 1 that is 500 interest and 99.55 principal.
        double remainingBalance = LoanCalculatorActivity.loanAmount;

        Calendar payOffMonth = new GregorianCalendar();
        payOffMonth.setTime(LoanCalculatorActivity.startDate);
        // A fractional month count is truncated here, but the loop below compares against the
        // untruncated termMonths.
        int adder = (int) termMonths;
        payOffMonth.add(Calendar.MONTH, adder);

        AmortizationRow row;

        Date payOffDate = payOffMonth.getTime();
        DecimalFormat df = new DecimalFormat("0.00##");

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat formatMonthYear = new SimpleDateFormat("MMM/yyyy");
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");


        int curMonth = 1;

        while (curMonth <= termMonths) {

            double interest = remainingBalance * monthlyRate;
            double principal = monthlyPayment - interest;

            remainingBalance -= principal;

            row = new AmortizationRow();

            // The calendar is reset every pass, so month 1 falls on the start month and month n on
            // start + n - 1.
            payOffMonth.setTime(LoanCalculatorActivity.startDate);
            payOffMonth.add(Calendar.MONTH, curMonth - 1);
            row.setMonth(formatMonthYear.format(payOffMonth.getTime()));
            row.setInterest("$" + String.format("%1$,.2f", interest));
            row.setPrincipal("$" + String.format("%1$,.2f", principal));
            row.setPayment("$" + String.format("%1$,.2f", interest + principal));

            // Equality holds only when termMonths is whole. The last row then shows 0 instead of
            // the small floating-point remainder.
            if (termMonths == curMonth) {
                row.setBalance("$" + String.format("%1$,.2f", 0.00));
                String balance = "$" + String.format("%1$,.2f", 0.00);
            } else {
                row.setBalance("$" + String.format("%1$,.2f", remainingBalance));
                String balance = "$" + String.format("%1$,.2f", remainingBalance);
            }

            // The x values start at 0, in the same order as the three datasets built below.
            interestEntries.add(new Entry(curMonth - 1, (float) interest));
            principalEntries.add(new Entry(curMonth - 1, (float) principal));
            paymentEntries.add(new Entry(curMonth - 1, (float) (interest + principal)));

            curMonth++;
        }

        LineData data;

        // This reuses the chart's existing data. It assumes datasets 0, 1 and 2 are interest,
        // principal and payment, as created in the else branch.
        if (lineChart.getData() != null &&
                ((LineData) lineChart.getData()).f() > 0) {

            LineDataSet set1 = (LineDataSet) ((LineData) lineChart.getData()).e(0);
            LineDataSet set2 = (LineDataSet) ((LineData) lineChart.getData()).e(1);
            LineDataSet set3 = (LineDataSet) ((LineData) lineChart.getData()).e(2);

            set1.M0(interestEntries);
            set2.M0(principalEntries);
            set3.M0(paymentEntries);

            ((LineData) lineChart.getData()).s();

            lineChart.v();
        } else {
            LineDataSet set1;

            set1 = new LineDataSet(interestEntries, "Interest");
            set1.F0(b.a.a.a.c.i.a_2.LEFT);
            set1.G0(Color.RED);
            set1.T0(false);
            set1.R0(2f);
            set1.P0(65);
            set1.Q0(b.a.a.a.i.a_2.b());
            set1.O0(Color.rgb(244, 117, 117));
            set1.S0(false);

            LineDataSet set2 = new LineDataSet(principalEntries, "Principal");
            set2.F0(b.a.a.a.c.i.a_2.RIGHT);
            set2.G0(b.a.a.a.i.a_2.b());
            set2.R0(2f);
            set2.T0(false);
            set2.P0(65);
            set2.Q0(Color.RED);
            set2.S0(false);
            set2.O0(Color.rgb(244, 117, 117));

            LineDataSet set3 = new LineDataSet(paymentEntries, "Payment");
            set3.F0(b.a.a.a.c.i.a_2.RIGHT);
            set3.G0(Color.YELLOW);
            set3.T0(false);
            set3.R0(2f);
            set3.P0(65);
            set3.Q0(b.a.a.a.i.a_2.a(Color.YELLOW, 200));
            set3.S0(false);
            set3.O0(Color.rgb(244, 117, 117));

            // create a data object with the datasets
            data = new LineData(set1, set2, set3);

            data.u(Color.WHITE);

            data.v(9f);

            // set data
            lineChart.setData(data);


        }

    }


}
