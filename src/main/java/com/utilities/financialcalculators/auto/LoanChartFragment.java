package com.utilities.financialcalculators.auto;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.a.a.a.c.e;
import b.a.a.a.d.g;
import b.a.a.a.i.a_2;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.h;
import com.github.mikephil.charting.data.i;
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.data.m;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import loan.amortization.schedule.model.AmortizationRow;

/**
 * Draws two charts from the loan values held in static fields of AutoLoanCalculatorActivity: a pie
 * of interest against principal, and a line chart of each month's interest, principal and payment.
 */
public class LoanChartFragment extends BaseCalculatorFragment {

    private PieChart pieChart;
    private LineChart lineChart;

    /**
     * These values are set in g0 before either populate method runs. Both methods read them, so
     * that order must be kept.
     */
    private double monthlyRate;
    private double numPayments;
    private double monthlyPayment;
    private double totalInterest;
    private double totalPayments;

    private void populatePieChart(int count, float range) {

        ArrayList<PieEntry> entries1 = new ArrayList<PieEntry>();

        // The two slices add up to totalPayments, because totalInterest is totalPayments minus the
        // loan amount.
        entries1.add(new PieEntry((float)totalInterest, "Interest"));
        entries1.add(new PieEntry((float)AutoLoanCalculatorActivity.loanAmount, "Principal"));

        m dataSet = new m(entries1, "Total Payments");

        dataSet.Q0(3);
        dataSet.P0(5);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : a_2.a) colors.add(c);

        colors.add(a_2.b());

        dataSet.H0(colors);

        l data = new l(dataSet);

        data.t(new g());
        data.v(11f);
        data.u(Color.WHITE);

        pieChart.setData(data);

        // undo all highlights
        pieChart.p(null);
        pieChart.invalidate();

    }


    /**
     * Walks the amortization schedule one month at a time and builds one chart entry per month for
     * each of the three series.
     */
    private void populateLineChart(int count, float range) {

        ArrayList<Entry> interestValues = new ArrayList<Entry>();
        ArrayList<Entry> principalValues = new ArrayList<Entry>();
        ArrayList<Entry> paymentValues = new ArrayList<Entry>();

        double remainingLoanBalance = AutoLoanCalculatorActivity.loanAmount;
        double principalPaid = 0;
        double monthlyInterest;

        Calendar calStart = new GregorianCalendar();
        calStart.setTime(AutoLoanCalculatorActivity.startDate);
        calStart.add(Calendar.MONTH, (int)numPayments);
        calStart.getTime();

        DecimalFormat df = new DecimalFormat("0.00##");
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");

        SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM/yyyy");
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

        for(int i = 1; i <= numPayments; i++) {

            // Each month's interest is charged on the balance left after the previous payment.
            // Whatever remains of the fixed payment reduces the principal.
            monthlyInterest = (monthlyRate * remainingLoanBalance);
            principalPaid = (monthlyPayment - monthlyInterest);
            remainingLoanBalance -= principalPaid;

            AmortizationRow row = new AmortizationRow();

            calStart.setTime(AutoLoanCalculatorActivity.startDate);
            calStart.add(Calendar.MONTH, i - 1);

            row.setMonth(monthYearFormat.format(calStart.getTime()));
            row.setInterest("$" + String.format("%1$,.2f", monthlyInterest));

            row.setPrincipal("$" + String.format("%1$,.2f", principalPaid));
            row.setPayment("$" + String.format("%1$,.2f", monthlyInterest + principalPaid));

            String balanceText;
            // The last balance is shown as exactly zero, so any small floating-point remainder
            // from the repeated subtraction never appears.
            if(numPayments == i) {
                row.setBalance("$" + String.format("%1$,.2f", 0.0));
                balanceText = "$" + String.format("%1$,.2f", 0.0);
            } else {
                row.setBalance("$" + String.format("%1$,.2f", remainingLoanBalance));
                balanceText = "$" + String.format("%1$,.2f", remainingLoanBalance);
            }

            // X values start at 0, so for a 60-payment loan they run from 0 to 59.
            interestValues.add(new Entry(i - 1, (float) monthlyInterest));
            principalValues.add(new Entry(i - 1, (float) principalPaid));
            paymentValues.add(new Entry(i - 1, (float) (monthlyInterest + principalPaid)));

            Log.d("testLoan", monthlyInterest + ":" + principalPaid);
        }

        h data;

        // When the chart already holds data, the existing datasets are refilled in place. Indices
        // 0, 1 and 2 rely on the interest, principal, payment order used when the datasets are
        // first created below.
        if(lineChart.getData() != null &&
                ((h) lineChart.getData()).f() > 0) {

            i set1 = (i)((h) lineChart.getData()).e(0);
            i set2 = (i)((h) lineChart.getData()).e(1);
            i set3 = (i)((h) lineChart.getData()).e(2);
            set1.M0(interestValues);
            set2.M0(principalValues);
            set3.M0(paymentValues);
            ((h) lineChart.getData()).s();
            lineChart.v();

        } else {

            // create a dataset and give it a type
            i interestSet = new i(interestValues, "Interest");

            interestSet.F0(b.a.a.a.c.i.a_2.LEFT);
            interestSet.G0(Color.RED);
            interestSet.T0(false);
            interestSet.R0(2f);
            interestSet.P0(65);
            interestSet.Q0(a_2.b());
            interestSet.O0(Color.rgb(244, 117, 117));
            interestSet.S0(false);

            // create a dataset and give it a type
            i principalSet = new i(principalValues, "Principal");

            principalSet.F0(b.a.a.a.c.i.a_2.RIGHT);
            principalSet.G0(a_2.b());
            principalSet.R0(2f);
            principalSet.T0(false);
            principalSet.P0(65);
            principalSet.Q0(Color.RED);
            principalSet.S0(false);
            principalSet.O0(Color.rgb(244, 117, 117));

            // create a dataset and give it a type
            i paymentSet = new i(paymentValues, "Payment");

            paymentSet.F0(b.a.a.a.c.i.a_2.RIGHT);
            paymentSet.G0(Color.YELLOW);
            paymentSet.T0(false);
            paymentSet.R0(2f);
            paymentSet.P0(65);
            paymentSet.Q0(a_2.a(Color.YELLOW, 200));
            paymentSet.S0(false);
            paymentSet.O0(Color.rgb(244, 117, 117));

            // create a data object with the datasets
            data = new h(interestSet, principalSet, paymentSet);

            data.u(Color.WHITE);
            data.v(9f);

            // set data
            lineChart.setData(data);

        }

    }


    @Override
    public View g0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View root = inflater.inflate(R.layout.fragment_autoloan_chart, container, false);

        AdView mAdView = (AdView) root.findViewById(R.id.adView);
        mAdView.b(new com.google.android.gms.ads.c.b_2().d());

        // The annual percentage rate becomes a monthly fraction, e.g. 6 gives 0.005.
        monthlyRate = (AutoLoanCalculatorActivity.interestRate / 12.0) / 100.0;
        // The term is always multiplied by 12 here, so it is read as years.
        numPayments = AutoLoanCalculatorActivity.loanTerm * 12;
        // This is the standard annuity payment. For example, 20000 at 0.005 over 60 months gives
        // about 386.66 a month. A zero rate makes both the numerator and the denominator zero,
        // which gives NaN.
        monthlyPayment = ((monthlyRate * AutoLoanCalculatorActivity.loanAmount)) / (1 - (1 / Math.pow(1 + monthlyRate, numPayments)));

        totalPayments = monthlyPayment * numPayments;
        totalInterest = totalPayments - AutoLoanCalculatorActivity.loanAmount;

        pieChart = (PieChart) root.findViewById(R.id.chart1);

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().g(false);
        pieChart.w(5, 10, 5, 5);

        // This has to come after totalInterest is computed, because the pie reads it.
        populatePieChart(2, 100);

        pieChart.g(1400, b.a.a.a.a.b_2.c.EaseInOutQuad);

        e l = pieChart.getLegend();

        l.M(e.g.CENTER);
        l.K(e.d.RIGHT);
        l.L(e.e_2.VERTICAL);
        l.H(false);
        l.N(7f);
        l.O(0f);
        l.j(0f);
        l.h(Color.WHITE);

        pieChart.setEntryLabelColor( Color.WHITE );
        pieChart.setEntryLabelTextSize(12f);

        lineChart = (LineChart) root.findViewById(R.id.chart2);
        lineChart.getDescription().g(false);

        populateLineChart(20, 30);

        lineChart.f(2500); // ana animasyon

        e l2 = lineChart.getLegend();
        l2.J(e.c.LINE);
        l2.M(e.g.BOTTOM);
        l2.K(e.d.LEFT);
        l2.L(e.e_2.HORIZONTAL);
        l2.H(false);

        b.a.a.a.c.h xl = lineChart.getXAxis();
        xl.i(11f);
        xl.h(Color.WHITE);
        xl.H(false);
        xl.G(false);
        // numPayments is one more than the last x value, which is numPayments - 1.
        xl.E((float)numPayments);
        xl.F(0f);

        b.a.a.a.c.i leftAxis = lineChart.getAxisLeft();
        leftAxis.h(a_2.b());
        // The monthly payment is rounded up to the next hundred, e.g. 386.66 gives 400. Each
        // month's interest plus principal equals the payment, so every series stays at or below
        // this value.
        leftAxis.E(((int)Math.ceil(monthlyPayment / 100)) * 100);
        leftAxis.F(0f);
        leftAxis.H(true);
        leftAxis.I(true);
        leftAxis.h(Color.WHITE);

        b.a.a.a.c.i rightAxis = lineChart.getAxisRight();
        rightAxis.g(false);

        return root;
    }

}
