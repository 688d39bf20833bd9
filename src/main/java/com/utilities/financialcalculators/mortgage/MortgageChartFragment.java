package com.utilities.financialcalculators.mortgage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.h;
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.data.m;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;
import amortization.schedule.table.model.AmortizationRow;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Draws two charts from the loan figures held in static fields of MortgageCalculatorActivity: a
 * pie of interest against principal and a line of each month's split. The figures are read once,
 * when the view is created.
 */
public class MortgageChartFragment extends BaseCalculatorFragment {
    private
    PieChart pieChart;
    private
    LineChart lineChart;
    /**
     * Kept as a double, so a fractional loan length gives a fractional count. Loops and date
     * arithmetic only use its whole part.
     */
    private double numPayments;
    private double monthlyPayment;
    private double totalInterest;
    private double totalPayments;
    private double monthlyRate;

    /**
     * The two slices add up to totalPayments, so with percent values on, each slice shows its
     * share of everything repaid. Example: 200,000 at 6% over 30 years gives about 231,676
     * interest, so roughly 54% interest and 46% principal.
     */
    private void updatePieChart(int count, float range) {

        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        // totalInterest must already be set. onCreateView computes it before calling this.
        yVals1.add(new PieEntry((float) totalInterest, "Interest"));
        yVals1.add(new PieEntry((float) MortgageCalculatorActivity.loanAmount, "Principal"));
        m dataSet = new m(yVals1, "Total Payments");
        dataSet.Q0(3f);
        dataSet.P0(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : b.a.a.a.i.a_2.a)
            colors.add(c);

        colors.add(b.a.a.a.i.a_2.b());


        dataSet.H0(colors);
        com.github.mikephil.charting.data.f<b.a.a.a.f.b.h> data = new l(dataSet);
        data.t(new b.a.a.a.d.g());
        data.v(11f);
        data.u(Color.WHITE);
        pieChart.setData(data);
        // undo all highlights
        pieChart.p(null);

        pieChart.invalidate();
    }

    /**
     * Rebuilds the monthly interest, principal and payment series by running the balance down from
     * the loan amount.
     */
    private void updateLineChart(int count, float range) {

        ArrayList<Entry> interestVals = new ArrayList<Entry>();
        ArrayList<Entry> principalVals = new ArrayList<Entry>();
        ArrayList<Entry> totalPaymentVals = new ArrayList<Entry>();

        double balance = MortgageCalculatorActivity.loanAmount;

        Calendar cal = new GregorianCalendar();
        cal.setTime(MortgageCalculatorActivity.startDate);
        // The pay-off date is the start plus numPayments months, one month after the last row's
        // month.
        cal.add(Calendar.MONTH, (int) numPayments);
        Date payOffDate = cal.getTime();
        DecimalFormat df = new DecimalFormat("0.00##");
        SimpleDateFormat dD = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat dM = new SimpleDateFormat("MMM/yyyy");
        SimpleDateFormat dY = new SimpleDateFormat("yyyy");

        for (int i = 1; i <= numPayments; i++) {
            // Interest is charged on the balance left after the previous payment. Each month the
            // interest share therefore falls and the principal share rises.
            double monthlyInterest = balance * monthlyRate;
            double monthlyPrincipal = monthlyPayment - monthlyInterest;
            balance -= monthlyPrincipal;

            AmortizationRow rowData = new AmortizationRow();
            cal.setTime(MortgageCalculatorActivity.startDate);
            // Row i is dated i-1 months after the start, so the first payment falls in the start
            // month.
            cal.add(Calendar.MONTH, i - 1);
            rowData.setMonthDate(dM.format(cal.getTime()));
            rowData.setInterest("$" + String.format("%1$,.2f", monthlyInterest));
            rowData.setPrincipal("$" + String.format("%1$,.2f", monthlyPrincipal));
            rowData.setPayment("$" + String.format("%1$,.2f", monthlyPrincipal + monthlyInterest));

            // Forces the last balance to zero so floating-point drift does not leave a few stray
            // cents. This is only reached when numPayments is a whole number.
            if (numPayments == i)
                balance = 0;

            if (numPayments == i) {
                rowData.setBalance("$" + String.format("%1$,.2f", balance));
                String balanceText = "$" + String.format("%1$,.2f", balance);
            } else {
                rowData.setBalance("$" + String.format("%1$,.2f", balance));
                String balanceText = "$" + String.format("%1$,.2f", balance);
            }
            // create a new chart entry
            interestVals.add(new Entry((float) i - 1, (float) monthlyInterest));
            principalVals.add(new Entry((float) i - 1, (float) monthlyPrincipal));
            totalPaymentVals.add(new Entry((float) i - 1, (float) (monthlyPrincipal + monthlyInterest)));
        }


        // When the chart already holds data, the three series are replaced in place. Indexes 0, 1
        // and 2 must stay interest, principal and payment, the order in which they are created
        // below.
        if (lineChart.getData() !=
                null && ((h) lineChart.getData()).f() > 0) {
            com.github.mikephil.charting.data.g setComp1 = (com.github.mikephil.charting.data.i) ((h) lineChart.getData()).e(0);
            com.github.mikephil.charting.data.g setComp2 = (com.github.mikephil.charting.data.i) ((h) lineChart.getData()).e(1);
            com.github.mikephil.charting.data.g setComp3 = (com.github.mikephil.charting.data.i) ((h) lineChart.getData()).e(2);
            setComp1.M0(interestVals);
            setComp2.M0(principalVals);
            setComp3.M0(totalPaymentVals);
            ((h) lineChart.getData()).s();
            lineChart.v();

        } else {

            com.github.mikephil.charting.data.i set1 = new com.github.mikephil.charting.data.i(interestVals, "Interest");
            set1.F0(b.a.a.a.c.i.a_2.LEFT);
            set1.G0(Color.RED);
            set1.T0(false);
            set1.R0(2f);
            set1.P0(65);
            set1.Q0(b.a.a.a.i.a_2.b());
            set1.O0(Color.rgb(244, 117, 117));
            set1.S0(false);

            com.github.mikephil.charting.data.i set2 = new com.github.mikephil.charting.data.i(principalVals, "Principal");
            set2.F0(b.a.a.a.c.i.a_2.RIGHT);
            set2.G0(b.a.a.a.i.a_2.b());
            set2.R0(2f);
            set2.T0(false);
            set2.P0(65);
            set2.Q0(Color.RED);
            set2.S0(false);
            set2.O0(Color.rgb(244, 117, 117));

            com.github.mikephil.charting.data.i set3 = new com.github.mikephil.charting.data.i(totalPaymentVals, "Payment");
            set3.F0(b.a.a.a.c.i.a_2.RIGHT);
            set3.G0(Color.YELLOW);
            set3.T0(false);
            set3.R0(2f);
            set3.P0(65);
            set3.Q0(b.a.a.a.i.a_2.a(Color.YELLOW, 200));
            set3.S0(false);
            set3.O0(Color.rgb(244, 117, 117));


            // create a data object with the datasets
            h data = new h(set1, set2, set3);

            data.u(Color.WHITE);
            data.v(9f);


            // set data
            lineChart.setData(data);
        }
    }


    /**
     * Order matters here. The loan figures are computed into fields before either chart is filled,
     * and each chart field is assigned before its update method reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mortgage_chart, container, false);

        AdView mAdView = view.findViewById(R.id.adView);
        mAdView.b(new com.google.android.gms.ads.c.b_2().d());


        double interestRate = MortgageCalculatorActivity.interestRate;
        double monthlyPaymentRate = interestRate / 12.0 / 100.0;

        double years = MortgageCalculatorActivity.loanLength;
        monthlyRate = monthlyPaymentRate;
        numPayments = (double) years * 12.0;
        // Annuity payment P·r / (1 − (1+r)^−n). Example: 200,000 at 6% for 30 years gives r =
        // 0.005 and n = 360, so the payment is about 1,199.10. A zero interest rate makes this
        // 0/0, which is NaN.
        monthlyPayment = (MortgageCalculatorActivity.loanAmount * monthlyPaymentRate) / (1.0 - (1 / (Math.pow((monthlyPaymentRate + 1.0), numPayments))));
        totalPayments = monthlyPayment * numPayments;
        totalInterest = totalPayments - MortgageCalculatorActivity.loanAmount;


        pieChart = (PieChart) view.findViewById(R.id.chart1);

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().g(false);
        pieChart.w(5, 10, 5, 5);
        updatePieChart(2, 100);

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
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);


        lineChart = (LineChart) view.findViewById(R.id.chart2);

        lineChart.getDescription().g(false);
        updateLineChart(20, 30);

        lineChart.f(2500);
        b.a.a.a.c.e lineChartl = lineChart.getLegend();
        lineChartl.J(b.a.a.a.c.e.c.LINE);
        lineChartl.M(b.a.a.a.c.e.g.BOTTOM);
        lineChartl.K(b.a.a.a.c.e.d.LEFT);
        lineChartl.L(b.a.a.a.c.e.e_2.HORIZONTAL);
        lineChartl.H(false);

        b.a.a.a.c.h  lineXAxis = lineChart.getXAxis();
        lineXAxis.i(11f);
        lineXAxis.h(Color.WHITE);
        lineXAxis.H(false);
        lineXAxis.G(false);
        lineXAxis.E((float) numPayments);
        lineXAxis.F(0f);


        b.a.a.a.c.i lineYAxis = lineChart.getAxisLeft();
        lineYAxis.h(b.a.a.a.i.a_2.b());
        // The monthly payment rounded up to the next hundred, e.g. 1,199.10 becomes 1,200.
        lineYAxis.E((int) Math.ceil(monthlyPayment / 100) * 100);
        lineYAxis.F(0f);
        lineYAxis.H(true);
        lineYAxis.I(true);
        lineYAxis.h(Color.WHITE);

        lineChart.getAxisRight().g(false);

        return view;
    }


}
