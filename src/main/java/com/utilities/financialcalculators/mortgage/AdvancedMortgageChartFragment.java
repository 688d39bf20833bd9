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
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

import finance.calculator.loan.model.AmortizationRow;

import java.util.ArrayList;

/**
 * These charts read AdvancedMortgageCalculatorActivity's static state once, when the view is
 * created. Later changes show up only after the view is rebuilt.
 */
public class AdvancedMortgageChartFragment extends BaseCalculatorFragment {

    private double totalMonths, totalInterest;
    private ArrayList<AmortizationRow> rows = new ArrayList();
    private PieChart pieChart;
    private LineChart lineChart;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_advanced_mortgage_chart, container, false);
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // These are copies taken now. They set the line chart's x range and left-axis maximum
        // below.
        totalMonths = com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.totalMonths;
        totalInterest = com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.totalInterest;

        // Chart the rows that match the chosen payment frequency
        rows = com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.paymentFrequency
                .equalsIgnoreCase("monthly") ? com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyChartRows :
                com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.yearlyChartRows;

        // Any frequency other than "monthly", compared ignoring case, charts the yearly rows.
        pieChart = view.findViewById(R.id.chart1);
        // Slices are shown as percentages of their combined total, not as currency amounts.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.w(5, 10, 5, 5);
        updatePieChart(2, 100);
        pieChart.g(1400, Easing.c.EaseInOutQuad);
        Legend pieChartLegend = pieChart.getLegend();
        pieChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        pieChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        pieChartLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        pieChartLegend.H(false);
        pieChartLegend.N(7f);
        pieChartLegend.O(0f);
        pieChartLegend.j(0f);
        pieChartLegend.setTextColor(Color.WHITE);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);

        lineChart = view.findViewById(R.id.chart2);
        lineChart.getDescription().setEnabled(false);
        // updateLineChart reads the rows field, so rows must be assigned above before this call.
        updateLineChart(20, 30);
        lineChart.f(2500);
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.H(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.i(11f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.H(false);
        xAxis.G(false);
        // The x range is 0 to totalMonths because entries are placed at zero-based row indices.
        xAxis.E((float) totalMonths);
        xAxis.F(0);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        // The maximum is totalInterest rounded up to the next 100. For example, 12345.6 becomes
        // ceil(123.456) = 124, then 124 * 100 = 12400.
        leftAxis.E((int) Math.ceil(totalInterest / 100.0) * 100);
        leftAxis.F(0f);
        leftAxis.H(true);
        leftAxis.I(true);
        leftAxis.setTextColor(Color.WHITE);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        return view;
    }

    /**
     * The slices are Interest, Principal, an optional Extra Payment, then taxes and fees, then the
     * down payment. The down payment is homePrice minus loanAmount; with the defaults that is
     * 300000 - 255000 = 45000.
     */
    private void updatePieChart(int fontSize, float maxyValue){
        ArrayList<PieEntry> entries = new ArrayList();
        entries.add(new PieEntry((float) com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyInterest, "Interest"));
        entries.add(new PieEntry((float) com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyPrincipal, "Principal"));
        // The extra-payment slice is added only when it is positive, so a zero amount gets no
        // slice and no legend entry. Colors are assigned by position, so the slices after it shift
        // colors.
        if (com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyExtraPayment > 0) {
            entries.add(new PieEntry((float) com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyExtraPayment, "Extra Payment"));
        }
        entries.add(new PieEntry((float) com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.monthlyTaxes, "Tax, Insurance, PMI & Fees"));
        entries.add(new PieEntry((float) (com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.homePrice -
                com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity.loanAmount), "Down Payment"));
        PieDataSet dataSet = new PieDataSet(entries, "Total Payments");
        dataSet.Q0(3f);
        dataSet.P0(5f);

        // Colors are used in list order, with the holo blue appended after the template colors.
        final ArrayList<Integer> colors = new ArrayList<>();
        for (int c: ColorTemplate.a)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.H0(colors);

        PieData data = new PieData(dataSet);
        data.t(new b.a.a.a.d.g());
        data.v(11f);
        data.u(Color.WHITE);
        pieChart.setData(data);
        pieChart.p(null);
        pieChart.invalidate();

    }

    /**
     * One line is drawn per amount, with one point per row.
     */
    private void updateLineChart(int fontSize, float maxValue) {
        ArrayList<Entry> values1 = new ArrayList();
        ArrayList<Entry> values2 = new ArrayList();
        ArrayList<Entry> values3 = new ArrayList();
        ArrayList<Entry> values4 = new ArrayList();
        ArrayList<Entry> values5 = new ArrayList();

        int i = 1;
        for (AmortizationRow row : rows) {
            // Row fields are strings. Double.parseDouble throws NumberFormatException on a
            // non-numeric value and NullPointerException on null.
            values1.add(new Entry((float) i - 1, (float) Double.parseDouble(row.getInterest())));
            values2.add(new Entry((float) i - 1, (float) Double.parseDouble(row.getPrincipal())));
            values3.add(new Entry((float) i - 1, (float) Double.parseDouble(row.getExtraPayment())));
            values4.add(new Entry((float) i - 1, (float) Double.parseDouble(row.getTaxesAndFees())));
            values5.add(new Entry((float) i - 1, (float) Double.parseDouble(row.getPayment())));
            i++;
        }

        LineDataSet set1, set2, set3, set4, set5;

        // When chart data already exists, the datasets are reused by position 0 to 4. That order
        // must match the order they are created in the else branch.
        if (lineChart.getData() != null && ((LineData) lineChart.getData()).f() > 0) {
            set1 = (LineDataSet) ((LineData) lineChart.getData()).e(0);
            set2 = (LineDataSet) ((LineData) lineChart.getData()).e(1);
            set3 = (LineDataSet) ((LineData) lineChart.getData()).e(2);
            set4 = (LineDataSet) ((LineData) lineChart.getData()).e(3);
            set5 = (LineDataSet) ((LineData) lineChart.getData()).e(4);

            set1.M0(values1);
            set2.M0(values2);
            set3.M0(values3);
            set4.M0(values4);
            set5.M0(values5);

            ((LineData) lineChart.getData()).s();
            lineChart.v();
        } else {
            set1 = new LineDataSet(values1, "Interest");
            // Interest alone plots against the left axis, whose range comes from totalInterest.
            // The other four lines use the right axis, which is disabled in onCreateView.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.G0(Color.RED);
            set1.T0(false);
            set1.R0(2f);
            set1.P0(65);
            set1.Q0(ColorTemplate.getHoloBlue());
            set1.O0(Color.rgb(244, 117, 117));
            set1.S0(false);

            set2 = new LineDataSet(values2, "Principal");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.G0(ColorTemplate.getHoloBlue());
            set2.R0(2f);
            set2.T0(false);
            set2.P0(65);
            set2.Q0(Color.RED);
            set2.S0(false);
            set2.O0(Color.rgb(244, 117, 117));

            set3 = new LineDataSet(values3, "Extra");
            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.G0(Color.MAGENTA);
            set3.T0(false);
            set3.R0(2f);
            set3.P0(65);
            set3.Q0(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set3.S0(false);
            set3.O0(Color.rgb(244, 117, 117));

            set4 = new LineDataSet(values4, "Tax,Ins.,PMI&Fees");
            set4.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set4.G0(Color.GREEN);
            set4.T0(false);
            set4.R0(2f);
            set4.P0(65);
            set4.Q0(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set4.S0(false);
            set4.O0(Color.rgb(244, 117, 117));

            set5 = new LineDataSet(values5, "Payment");
            set5.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set5.G0(Color.YELLOW);
            set5.T0(false);
            set5.R0(2f);
            set5.P0(65);
            set5.Q0(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set5.S0(false);
            set5.O0(Color.rgb(244, 117, 117));

            LineData data = new LineData(set1, set2, set3, set4, set5);
            data.u(Color.WHITE);
            data.v(9f);
            lineChart.setData(data);
        }
    }
}
