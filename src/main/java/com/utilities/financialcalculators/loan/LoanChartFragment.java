/*
 * Builds the loan chart screen from the loan values held in static fields of
 * LoanCalculatorActivity. It works out the monthly rate, the term in months, the level monthly
 * payment and the totals. It then draws a pie of interest against principal and a line chart of
 * each month's interest, principal and payment. onCreateView computes the payment fields first and
 * only then calls setupPieChart and setupLineChart, which read those fields, so that order must
 * hold. The x and y axis bounds come from the same term and payment, which keeps every plotted
 * point inside the axes.
 */
package com.utilities.financialcalculators.loan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;
import finance.calculator.loan.model.AmortizationRow;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class LoanChartFragment extends BaseCalculatorFragment {
    private PieChart pieChart;
    private LineChart lineChart;
    /**
     * These five fields are derived in onCreateView and read by both setup methods; they hold
     * nothing useful until the view has been created.
     */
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

        // The annual percentage becomes a monthly fraction, so 6 becomes 6 / 12 / 100 = 0.005.
        // termMonths stays a double, so a 2.5-year length gives exactly 30 months, while a length
        // such as 1.1 years gives 13.2.
        monthlyRate = (LoanCalculatorActivity.interestRate / 12) / 100;
        termMonths = LoanCalculatorActivity.loanLength * 12;
        // Annuity formula P*r / (1 - (1+r)^-n). For example, 100000 at r = 0.005 over n = 360
        // gives about 599.55. A 0% rate would make this 0/0, so that loan is repaid in equal parts.
        monthlyPayment = LoanCalculatorActivity.loanAmount * monthlyRate / (1 - 1 / Math.pow((1 + monthlyRate), termMonths));
        // This replaces the NaN the line above produces; for example, 12000 over 24 months gives
        // 500 a month.
        if (monthlyRate == 0) {
            monthlyPayment = LoanCalculatorActivity.loanAmount / termMonths;
        }
        // The totals assume every month pays the same amount: 599.55 × 360 ≈ 215,838, so interest
        // is about 115,838 on a 100,000 loan.
        totalPayment = monthlyPayment * termMonths;
        totalInterest = totalPayment - LoanCalculatorActivity.loanAmount;


        pieChart = (PieChart) rootView.findViewById(R.id.chart1);
        // With percent values on, each slice is labelled by its share of the sum, so the example
        // above shows about 53.7% interest and 46.3% principal.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        setupPieChart(2, 100);

        pieChart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);

        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setTextColor(Color.WHITE);
        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);


        lineChart = (LineChart) rootView.findViewById(R.id.chart2);

        lineChart.getDescription().setEnabled(false);

        setupLineChart(20, 30);

        lineChart.animateX(2500);

        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);

        xAxis.setDrawAxisLine(false);
        // The x range matches the line entries, which sit at months 0 through termMonths − 1.
        xAxis.setAxisMaximum((float) termMonths);
        xAxis.setAxisMinimum(0f);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        // Rounds the payment up to the next hundred, so 599.55 gives ceil(5.9955) × 100 = 600 and
        // the flat payment line sits just under the top of the axis.
        leftAxis.setAxisMaximum((int) Math.ceil(monthlyPayment / 100f) * 100);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setTextColor(Color.WHITE);


        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        return rootView;
    }

    /**
     * Adds two slices, interest first and principal second. Their values are raw currency amounts,
     * and the chart turns them into percentages.
     */
    private void setupPieChart(int data, float range) {
        List<PieEntry> values = new ArrayList<PieEntry>();

        values.add(new PieEntry((float) totalInterest, "Interest"));
        values.add(new PieEntry((float) LoanCalculatorActivity.loanAmount, "Principal"));

        PieDataSet dataSet = new PieDataSet(values, "Total Payments");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);


        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Colors go to slices in list order, so with two slices interest takes the first material
        // color and principal the second.
        for (int c : ColorTemplate.MATERIAL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);


        PieData data1 = new PieData(dataSet);
        data1.setValueFormatter(new PercentFormatter());

        data1.setValueTextSize(11f);
        data1.setValueTextColor(Color.WHITE);
        pieChart.setData(data1);
        // Clears any slice highlight left from earlier data before the redraw.
        pieChart.highlightValues(null);

        pieChart.invalidate();

    }


    private void setupLineChart(int style, float range) {
        ArrayList<Entry> interestEntries = new ArrayList<Entry>();
        ArrayList<Entry> principalEntries = new ArrayList<Entry>();
        ArrayList<Entry> paymentEntries = new ArrayList<Entry>();

        // This is the running balance: each month's interest is charged on what remains after the
        // previous month's principal has been taken off.
        double remainingBalance = LoanCalculatorActivity.loanAmount;

        Calendar payOffMonth = new GregorianCalendar();
        payOffMonth.setTime(LoanCalculatorActivity.startDate);
        int adder = (int) termMonths;
        payOffMonth.add(Calendar.MONTH, adder);

        AmortizationRow row;

        Date payOffDate = payOffMonth.getTime();
        DecimalFormat df = new DecimalFormat("0.00##");

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat formatMonthYear = new SimpleDateFormat("MMM/yyyy");
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");


        int curMonth = 1;

        // The loop runs once per whole month up to termMonths, so 360 gives months 1 to 360, and a
        // 13.2-month term stops after month 13.
        while (curMonth <= termMonths) {

            // In month 1 of the example, interest is 100,000 × 0.005 = 500 and principal is 599.55
            // − 500 = 99.55, leaving 99,900.45. Later months shift the split toward principal as
            // the balance falls.
            double interest = remainingBalance * monthlyRate;
            double principal = monthlyPayment - interest;

            remainingBalance -= principal;

            row = new AmortizationRow();

            // The calendar is reset from the start date on each pass, so a row's month label is
            // the start plus curMonth − 1 months, and the first row shows the start month itself.
            payOffMonth.setTime(LoanCalculatorActivity.startDate);
            payOffMonth.add(Calendar.MONTH, curMonth - 1);
            row.setMonth(formatMonthYear.format(payOffMonth.getTime()));
            row.setInterest("$" + String.format("%1$,.2f", interest));
            row.setPrincipal("$" + String.format("%1$,.2f", principal));
            row.setPayment("$" + String.format("%1$,.2f", interest + principal));

            // The final row shows a balance of exactly zero, not the small residue that repeated
            // floating-point subtraction leaves.
            if (termMonths == curMonth) {
                row.setBalance("$" + String.format("%1$,.2f", 0.00));
                String balance = "$" + String.format("%1$,.2f", 0.00);
            } else {
                row.setBalance("$" + String.format("%1$,.2f", remainingBalance));
                String balance = "$" + String.format("%1$,.2f", remainingBalance);
            }

            // X positions are zero-based months, which matches the axis minimum of 0 set in
            // onCreateView.
            interestEntries.add(new Entry(curMonth - 1, (float) interest));
            principalEntries.add(new Entry(curMonth - 1, (float) principal));
            paymentEntries.add(new Entry(curMonth - 1, (float) (interest + principal)));

            curMonth++;
        }

        LineData data;

        // If the chart already holds data, the three existing sets are refilled in place by index.
        // This relies on the branch below having created them in the order interest, principal,
        // payment.
        if (lineChart.getData() != null &&
                ((LineData) lineChart.getData()).getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(1);
            LineDataSet set3 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(2);

            set1.setValues(interestEntries);
            set2.setValues(principalEntries);
            set3.setValues(paymentEntries);

            ((LineData) lineChart.getData()).notifyDataChanged();

            // Both the data object and the chart are notified, so ranges are recalculated before
            // the next draw.
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1;

            set1 = new LineDataSet(interestEntries, "Interest");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.RED);
            set1.setDrawCircles(false);
            set1.setLineWidth(2f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);

            LineDataSet set2 = new LineDataSet(principalEntries, "Principal");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(ColorTemplate.getHoloBlue());
            set2.setLineWidth(2f);
            set2.setDrawCircles(false);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set3 = new LineDataSet(paymentEntries, "Payment");
            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(Color.YELLOW);
            set3.setDrawCircles(false);
            set3.setLineWidth(2f);
            set3.setFillAlpha(65);
            set3.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set3.setDrawCircleHole(false);
            set3.setHighLightColor(Color.rgb(244, 117, 117));

            // create a data object with the datasets
            data = new LineData(set1, set2, set3);

            data.setValueTextColor(Color.WHITE);

            data.setValueTextSize(9f);

            // set data
            lineChart.setData(data);


        }

    }


}
