/*
 * Draws two charts of a mortgage whose inputs are static fields of MortgageCalculatorActivity: a
 * pie of total interest against principal, and a line chart of each month's interest, principal
 * and total payment. onCreateView works out the monthly rate, payment count, payment and totals
 * into instance fields, and only then calls updatePieChart and updateLineChart, which read those
 * fields, so that order must hold. The line series come from walking the amortization schedule
 * month by month, starting from the full loan amount. Legend and axis setup follow the data, with
 * the y-axis sized from the computed payment.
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
import com.github.mikephil.charting.data.DataSet;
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

public class MortgageChartFragment extends BaseCalculatorFragment {
    private
    PieChart pieChart;
    private
    LineChart lineChart;
    /**
     * These five fields are filled by onCreateView before either chart is built; numPayments
     * counts months and monthlyRate is a monthly fraction, such as 0.005 for 6% a year.
     */
    private double numPayments;
    private double monthlyPayment;
    private double totalInterest;
    private double totalPayments;
    private double monthlyRate;

    /**
     * The two entries, totalInterest and the loan amount, add up to totalPayments. Each slice
     * therefore shows its share of everything paid: for example, 231,676 interest out of 431,676
     * is about 53.7%.
     */
    private void updatePieChart(int count, float range) {

        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        yVals1.add(new PieEntry((float) totalInterest, "Interest"));
        yVals1.add(new PieEntry((float) MortgageCalculatorActivity.loanAmount, "Principal"));
        PieDataSet dataSet = new PieDataSet(yVals1, "Total Payments");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // With only two slices, the pie uses just the first two colors of this list.
        for (int c : ColorTemplate.MATERIAL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());


        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // The chart already turns slice values into percentages (setUsePercentValues in
        // onCreateView); this formatter only appends the percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    /**
     * Each month, interest is the remaining balance times monthlyRate and principal is the fixed
     * payment minus that interest, so interest falls and principal rises over the loan. One entry
     * per month goes into each of three series, with x running from 0 to numPayments − 1.
     */
    private void updateLineChart(int count, float range) {

        ArrayList<Entry> interestVals = new ArrayList<Entry>();
        ArrayList<Entry> principalVals = new ArrayList<Entry>();
        ArrayList<Entry> totalPaymentVals = new ArrayList<Entry>();

        double balance = MortgageCalculatorActivity.loanAmount;

        Calendar cal = new GregorianCalendar();
        cal.setTime(MortgageCalculatorActivity.startDate);
        cal.add(Calendar.MONTH, (int) numPayments);
        Date payOffDate = cal.getTime();
        DecimalFormat df = new DecimalFormat("0.00##");
        SimpleDateFormat dD = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat dM = new SimpleDateFormat("MMM/yyyy");
        SimpleDateFormat dY = new SimpleDateFormat("yyyy");

        // A fractional count runs floor(numPayments) times, so 2.5 years gives 30 iterations. In
        // the first month of the 200,000 at 6% example, interest is 200,000 × 0.005 = 1,000 and
        // principal is 1,199.10 − 1,000 = 199.10.
        for (int i = 1; i <= numPayments; i++) {
            double monthlyInterest = balance * monthlyRate;
            double monthlyPrincipal = monthlyPayment - monthlyInterest;
            balance -= monthlyPrincipal;

            AmortizationRow rowData = new AmortizationRow();
            // The calendar is reset to the start date on each pass and then moved i − 1 months, so
            // the first payment falls in the start month rather than a month later.
            cal.setTime(MortgageCalculatorActivity.startDate);
            cal.add(Calendar.MONTH, i - 1);
            rowData.setMonthDate(dM.format(cal.getTime()));
            rowData.setInterest("$" + String.format("%1$,.2f", monthlyInterest));
            rowData.setPrincipal("$" + String.format("%1$,.2f", monthlyPrincipal));
            rowData.setPayment("$" + String.format("%1$,.2f", monthlyPrincipal + monthlyInterest));

            // Floating-point error leaves a tiny remainder after the final payment, so the last
            // row's balance is set to exactly zero.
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


        // When the chart already holds data, its three sets are refilled in place by index. That
        // relies on them having been created in the order interest, principal, payment, as in the
        // branch below. Otherwise new sets are built and styled.
        if (lineChart.getData() !=
                null && ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            DataSet setComp1 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
            DataSet setComp2 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(1);
            DataSet setComp3 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(2);
            setComp1.setValues(interestVals);
            setComp2.setValues(principalVals);
            setComp3.setValues(totalPaymentVals);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {

            LineDataSet set1 = new LineDataSet(interestVals, "Interest");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.RED);
            set1.setDrawCircles(false);
            set1.setLineWidth(2f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);

            LineDataSet set2 = new LineDataSet(principalVals, "Principal");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(ColorTemplate.getHoloBlue());
            set2.setLineWidth(2f);
            set2.setDrawCircles(false);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set3 = new LineDataSet(totalPaymentVals, "Payment");
            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(Color.YELLOW);
            set3.setDrawCircles(false);
            set3.setLineWidth(2f);
            set3.setFillAlpha(65);
            set3.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set3.setDrawCircleHole(false);
            set3.setHighLightColor(Color.rgb(244, 117, 117));


            // create a data object with the datasets
            LineData data = new LineData(set1, set2, set3);

            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);


            // set data
            lineChart.setData(data);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mortgage_chart, container, false);

        AdView mAdView = view.findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());


        double interestRate = MortgageCalculatorActivity.interestRate;
        // Converts the annual percentage to a monthly fraction: 6 becomes 6 / 12 / 100 = 0.005.
        double monthlyPaymentRate = interestRate / 12.0 / 100.0;

        double years = MortgageCalculatorActivity.loanLength;
        monthlyRate = monthlyPaymentRate;
        // loanLength is in years, so 30 gives 360 monthly payments.
        numPayments = (double) years * 12.0;
        // Annuity payment P·r / (1 − (1+r)^−n). Example: 200,000 at 6% for 30 years gives r =
        // 0.005 and n = 360, so the payment is about 1,199.10. A zero interest rate would make
        // this 0/0, so that loan is repaid in equal parts.
        monthlyPayment = (MortgageCalculatorActivity.loanAmount * monthlyPaymentRate) / (1.0 - (1 / (Math.pow((monthlyPaymentRate + 1.0), numPayments))));
        if (monthlyPaymentRate == 0) {
            monthlyPayment = MortgageCalculatorActivity.loanAmount / numPayments;
        }
        // These totals feed the pie. In the example, 1,199.10 × 360 ≈ 431,676 is paid in all, of
        // which about 231,676 is interest on the 200,000 loan.
        totalPayments = monthlyPayment * numPayments;
        totalInterest = totalPayments - MortgageCalculatorActivity.loanAmount;


        pieChart = (PieChart) view.findViewById(R.id.chart1);

        // Makes each slice show its share of the total instead of its dollar amount.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        updatePieChart(2, 100);

        // The animation plays over the data that updatePieChart has just set.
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
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);


        lineChart = (LineChart) view.findViewById(R.id.chart2);

        lineChart.getDescription().setEnabled(false);
        // On a freshly inflated view the chart has no data yet, so this call takes the branch that
        // builds and styles the three sets.
        updateLineChart(20, 30);

        lineChart.animateX(2500);
        Legend lineChartl = lineChart.getLegend();
        lineChartl.setForm(Legend.LegendForm.LINE);
        lineChartl.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        lineChartl.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        lineChartl.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lineChartl.setDrawInside(false);

        XAxis  lineXAxis = lineChart.getXAxis();
        lineXAxis.setTextSize(11f);
        lineXAxis.setTextColor(Color.WHITE);
        lineXAxis.setDrawGridLines(false);
        lineXAxis.setDrawAxisLine(false);
        // Entries run from 0 to numPayments − 1, so this maximum leaves one step of space after
        // the last month.
        lineXAxis.setAxisMaximum((float) numPayments);
        lineXAxis.setAxisMinimum(0f);


        YAxis lineYAxis = lineChart.getAxisLeft();
        lineYAxis.setTextColor(ColorTemplate.getHoloBlue());
        // The top of the axis is the payment rounded up to the next hundred: 1,199.10 / 100 =
        // 11.991, ceil gives 12, so the top is 1,200. For a positive rate, interest and principal
        // are the two parts of the payment, so none of the lines goes above it.
        lineYAxis.setAxisMaximum((int) Math.ceil(monthlyPayment / 100) * 100);
        lineYAxis.setAxisMinimum(0f);
        lineYAxis.setDrawGridLines(true);
        lineYAxis.setGranularityEnabled(true);
        lineYAxis.setTextColor(Color.WHITE);

        lineChart.getAxisRight().setEnabled(false);

        return view;
    }


}
