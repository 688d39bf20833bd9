/*
 * Draws two charts for the advanced mortgage screen from values that
 * AdvancedMortgageCalculatorActivity keeps in static fields, so those fields must be set before
 * this view is built. The pie chart shows how interest, principal, any extra payment, the tax and
 * fee share and the down payment split their combined total, as percentages. The line chart plots
 * five series per schedule row against the row index. onCreateView first picks the row list and
 * scans it for the largest interest, then fills each chart through its update method, and only
 * then styles legends and axes, so the axis limits use the scanned values.
 */
package com.utilities.financialcalculators.mortgage;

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

import java.util.ArrayList;

public class AdvancedMortgageChartFragment extends BaseCalculatorFragment {

    /**
     * rowCount becomes the line chart's x-axis maximum and maxRowInterest drives its left-axis
     * maximum; both are recomputed from rows on every onCreateView.
     */
    private double rowCount, maxRowInterest;
    /**
     * Replaced in onCreateView by a reference to one of the activity's static lists, not a copy,
     * so updateLineChart reads whatever that list holds when it runs.
     */
    private ArrayList<AmortizationRow> rows = new ArrayList();
    private PieChart pieChart;
    private LineChart lineChart;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_advanced_mortgage_chart, container, false);
        // A banner ad is requested each time the view is created, independently of the chart data.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Chart the rows that match the chosen payment frequency
        rows = com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.paymentFrequency
                .equalsIgnoreCase("monthly") ? com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyChartRows :
                com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.yearlyChartRows;

        // The rows are yearly, so they set the line chart's x range, and the largest yearly
        // interest sets the left-axis maximum below.
        rowCount = rows.size();
        // Starting at 0 means an empty row list leaves the maximum at 0, so the left axis then
        // spans 0 to 0, and negative interest values never lower it.
        maxRowInterest = 0;
        for (AmortizationRow row : rows) {
            // Each row's interest is held as a string and parsed here; a string that
            // Double.parseDouble rejects throws NumberFormatException and the view is not created.
            maxRowInterest = Math.max(maxRowInterest, Double.parseDouble(row.getInterest()));
        }

        pieChart = view.findViewById(R.id.chart1);
        // With percent values on, each slice is drawn and labelled as its share of the sum of all
        // entries, which PercentFormatter shows with a percent sign.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        // The data is set before animateY so that the animation has slices to draw.
        updatePieChart(2, 100);
        pieChart.animateY(1400, Easing.EaseInOutQuad);
        Legend pieChartLegend = pieChart.getLegend();
        pieChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        pieChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        pieChartLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        pieChartLegend.setDrawInside(false);
        pieChartLegend.setXEntrySpace(7f);
        pieChartLegend.setYEntrySpace(0f);
        pieChartLegend.setYOffset(0f);
        pieChartLegend.setTextColor(Color.WHITE);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);

        lineChart = view.findViewById(R.id.chart2);
        lineChart.getDescription().setEnabled(false);
        // The chart was just taken from a newly inflated layout and holds no data yet, so
        // updateLineChart takes its branch that creates and styles the five data sets.
        updateLineChart(20, 30);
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
        // The x range is 0 to the row count because entries are placed at zero-based row indices.
        xAxis.setAxisMaximum((float) rowCount);
        xAxis.setAxisMinimum(0);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        // The maximum is the largest yearly interest rounded up to the next 100. For example,
        // 12345.6 becomes ceil(123.456) = 124, then 124 * 100 = 12400.
        leftAxis.setAxisMaximum((int) Math.ceil(maxRowInterest / 100.0) * 100);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setTextColor(Color.WHITE);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        return view;
    }

    /**
     * Builds the slices from the activity's static fields on every call and replaces the pie's
     * data, so the chart shows those fields as they are at that moment.
     */
    private void updatePieChart(int fontSize, float maxyValue){
        ArrayList<PieEntry> entries = new ArrayList();
        entries.add(new PieEntry((float) com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyInterest, "Interest"));
        entries.add(new PieEntry((float) com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyPrincipal, "Principal"));
        // The extra-payment slice is added only when that payment is above zero; without it the
        // pie has four slices and the slices after Principal each move up one colour.
        if (com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyExtraPayment > 0) {
            entries.add(new PieEntry((float) com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyExtraPayment, "Extra Payment"));
        }
        entries.add(new PieEntry((float) com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyTaxes, "Tax, Insurance, PMI & Fees"));
        // The down payment is derived as home price minus loan amount; with the activity's
        // defaults, 300000 - 255000 gives a 45000 slice. A loan larger than the price gives a
        // negative entry.
        entries.add(new PieEntry((float) (com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.homePrice -
                com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.loanAmount), "Down Payment"));
        PieDataSet dataSet = new PieDataSet(entries, "Total Payments");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // The material colours come first and holo blue last; slices take them in order, and the
        // set wraps back to the first colour if there are more slices than colours.
        final ArrayList<Integer> colors = new ArrayList<>();
        for (int c: ColorTemplate.MATERIAL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        // Clears any slice highlight left from earlier data before the chart is redrawn with the
        // new values.
        pieChart.highlightValues(null);
        pieChart.invalidate();

    }

    /**
     * Builds one entry list per series from rows, then either swaps those lists into the chart's
     * existing data sets or, when the chart has none, creates five new styled sets.
     */
    private void updateLineChart(int fontSize, float maxValue) {
        ArrayList<Entry> values1 = new ArrayList();
        ArrayList<Entry> values2 = new ArrayList();
        ArrayList<Entry> values3 = new ArrayList();
        ArrayList<Entry> values4 = new ArrayList();
        ArrayList<Entry> values5 = new ArrayList();

        // i counts from 1 and each entry uses i - 1, so the first row sits at x = 0 and the nth at
        // x = n - 1; with 30 rows, x runs 0 to 29 inside the 0 to 30 axis.
        int i = 1;
        for (AmortizationRow row : rows) {
            values1.add(new Entry((float) i - 1, (float) Double.parseDouble(row.getInterest())));
            values2.add(new Entry((float) i - 1, (float) Double.parseDouble(row.getPrincipal())));
            values3.add(new Entry((float) i - 1, (float) Double.parseDouble(row.getExtraPayment())));
            values4.add(new Entry((float) i - 1, (float) Double.parseDouble(row.getTaxesAndFees())));
            values5.add(new Entry((float) i - 1, (float) Double.parseDouble(row.getTotalPayment())));
            i++;
        }

        LineDataSet set1, set2, set3, set4, set5;

        // This branch fetches data sets 0 to 4 by index and relies on the order Interest,
        // Principal, Extra, taxes and fees, Payment in which the else branch builds LineData; each
        // values list must match its set in that order.
        if (lineChart.getData() != null && ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
            set2 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(1);
            set3 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(2);
            set4 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(3);
            set5 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(4);

            set1.setValues(values1);
            set2.setValues(values2);
            set3.setValues(values3);
            set4.setValues(values4);
            set5.setValues(values5);

            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values1, "Interest");
            // Interest alone plots against the left axis, whose range comes from the largest yearly
            // interest. The other four lines use the right axis, which is disabled in onCreateView.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.RED);
            set1.setDrawCircles(false);
            set1.setLineWidth(2f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);

            set2 = new LineDataSet(values2, "Principal");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(ColorTemplate.getHoloBlue());
            set2.setLineWidth(2f);
            set2.setDrawCircles(false);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            // Extra, taxes and fees, and total payment are built like Principal, differing only in
            // label, line colour and fill colour.
            set3 = new LineDataSet(values3, "Extra");
            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(Color.MAGENTA);
            set3.setDrawCircles(false);
            set3.setLineWidth(2f);
            set3.setFillAlpha(65);
            set3.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set3.setDrawCircleHole(false);
            set3.setHighLightColor(Color.rgb(244, 117, 117));

            set4 = new LineDataSet(values4, "Tax,Ins.,PMI&Fees");
            set4.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set4.setColor(Color.GREEN);
            set4.setDrawCircles(false);
            set4.setLineWidth(2f);
            set4.setFillAlpha(65);
            set4.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set4.setDrawCircleHole(false);
            set4.setHighLightColor(Color.rgb(244, 117, 117));

            set5 = new LineDataSet(values5, "Payment");
            set5.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set5.setColor(Color.YELLOW);
            set5.setDrawCircles(false);
            set5.setLineWidth(2f);
            set5.setFillAlpha(65);
            set5.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set5.setDrawCircleHole(false);
            set5.setHighLightColor(Color.rgb(244, 117, 117));

            // The argument order fixes each set's index, which the reuse branch above reads back
            // by number.
            LineData data = new LineData(set1, set2, set3, set4, set5);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            lineChart.setData(data);
        }
    }
}
