/*
 * Turns the auto loan inputs held in static fields of AutoLoanCalculatorActivity into two charts:
 * a pie of total interest against principal, and a line chart of each month's interest, principal
 * and payment. onCreateView derives the monthly rate, payment count, fixed payment and totals into
 * instance fields. It then sets up each chart around a populate call that reads those fields. The
 * line chart's points come from an amortization walk that starts at the loan amount and subtracts
 * each month's principal share. The figures are computed only in onCreateView, so the charts
 * reflect the activity's fields as they were when the view was built.
 */
package com.utilities.financialcalculators.auto;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import finance.calculator.loan.model.AmortizationRow;

public class LoanChartFragment extends BaseCalculatorFragment {

    /**
     * Bound from R.id.chart1 in onCreateView before populatePieChart draws into it.
     */
    private PieChart pieChart;
    /**
     * Bound from R.id.chart2 in onCreateView before populateLineChart draws into it.
     */
    private LineChart lineChart;

    /**
     * These values are set in onCreateView before either populate method runs. Both methods
     * read them, so that order must be kept.
     */
    private double monthlyRate;
    /**
     * Payment count in months, kept as a double so it feeds Math.pow and the payment division
     * directly; it is cast where a month offset or axis limit is needed.
     */
    private double numPayments;
    private double monthlyPayment;
    private double totalInterest;
    private double totalPayments;

    /**
     * Builds a two-slice data set from totalInterest and the loan amount. Because onCreateView
     * turns on percent values, each slice shows its share of the sum: 3199.60 interest on 20000
     * principal reads about 13.8% and 86.2%.
     */
    private void populatePieChart(int count, float range) {

        ArrayList<PieEntry> entries1 = new ArrayList<PieEntry>();

        entries1.add(new PieEntry((float)totalInterest, "Interest"));
        entries1.add(new PieEntry((float)AutoLoanCalculatorActivity.loanAmount, "Principal"));

        PieDataSet dataSet = new PieDataSet(entries1, "Total Payments");

        // Sets the gap between slices and how far a tapped slice moves outward.
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(5);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The two slices take the first two colors of this list by index, so the appended holo
        // blue is only reached with more entries.
        for (int c : ColorTemplate.MATERIAL_COLORS) colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        // The chart has already converted the values to percentages, and this formatter adds the
        // percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);
        // Forces a redraw with the new data.
        pieChart.invalidate();

    }


    /**
     * Replays the loan month by month to split each payment. Each month's interest is monthlyRate
     * times the remaining balance, and the principal part is the fixed payment minus that
     * interest, so interest falls and principal rises over the term. With 20000 at 0.005 and a
     * payment of 386.66, month one is 100.00 interest and 286.66 principal, leaving 19713.34.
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

            monthlyInterest = (monthlyRate * remainingLoanBalance);
            principalPaid = (monthlyPayment - monthlyInterest);
            // The balance drops only after the interest is taken, because the next month's
            // interest is charged on what is left.
            remainingLoanBalance -= principalPaid;

            AmortizationRow row = new AmortizationRow();

            // The calendar is reset to the start date on every pass and moved forward i - 1
            // months, so payment 1 falls in the start month and payment 13 falls twelve months
            // later, with no earlier additions carried over.
            calStart.setTime(AutoLoanCalculatorActivity.startDate);
            calStart.add(Calendar.MONTH, i - 1);

            row.setMonth(monthYearFormat.format(calStart.getTime()));
            row.setInterest("$" + String.format("%1$,.2f", monthlyInterest));

            row.setPrincipal("$" + String.format("%1$,.2f", principalPaid));
            row.setPayment("$" + String.format("%1$,.2f", monthlyInterest + principalPaid));

            String balanceText;
            // The last payment is written with a zero balance, because repeated floating-point
            // subtraction can leave a few cents or a tiny negative remainder.
            if(numPayments == i) {
                row.setBalance("$" + String.format("%1$,.2f", 0.0));
                balanceText = "$" + String.format("%1$,.2f", 0.0);
            } else {
                row.setBalance("$" + String.format("%1$,.2f", remainingLoanBalance));
                balanceText = "$" + String.format("%1$,.2f", remainingLoanBalance);
            }

            // All three series use x = month - 1, so their points line up month by month from 0.
            interestValues.add(new Entry(i - 1, (float) monthlyInterest));
            principalValues.add(new Entry(i - 1, (float) principalPaid));
            paymentValues.add(new Entry(i - 1, (float) (monthlyInterest + principalPaid)));

            Log.d("testLoan", monthlyInterest + ":" + principalPaid);
        }

        LineData data;

        // If the chart already holds data, the first three data sets are refilled in place and
        // both the data and the chart are notified. This branch relies on the three sets that the
        // else branch below creates.
        if(lineChart.getData() != null &&
                ((LineData) lineChart.getData()).getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet)((LineData) lineChart.getData()).getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet)((LineData) lineChart.getData()).getDataSetByIndex(1);
            LineDataSet set3 = (LineDataSet)((LineData) lineChart.getData()).getDataSetByIndex(2);
            set1.setValues(interestValues);
            set2.setValues(principalValues);
            set3.setValues(paymentValues);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {

            // create a dataset and give it a type
            LineDataSet interestSet = new LineDataSet(interestValues, "Interest");

            // Interest is scaled on the left axis, whose maximum onCreateView sets from the
            // payment size.
            interestSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            interestSet.setColor(Color.RED);
            interestSet.setDrawCircles(false);
            interestSet.setLineWidth(2f);
            interestSet.setFillAlpha(65);
            interestSet.setFillColor(ColorTemplate.getHoloBlue());
            interestSet.setHighLightColor(Color.rgb(244, 117, 117));
            interestSet.setDrawCircleHole(false);

            // create a dataset and give it a type
            LineDataSet principalSet = new LineDataSet(principalValues, "Principal");

            // Principal and payment are tied to the right axis, which onCreateView disables, so
            // these two lines have no scale labels of their own.
            principalSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            principalSet.setColor(ColorTemplate.getHoloBlue());
            principalSet.setLineWidth(2f);
            principalSet.setDrawCircles(false);
            principalSet.setFillAlpha(65);
            principalSet.setFillColor(Color.RED);
            principalSet.setDrawCircleHole(false);
            principalSet.setHighLightColor(Color.rgb(244, 117, 117));

            // create a dataset and give it a type
            LineDataSet paymentSet = new LineDataSet(paymentValues, "Payment");

            paymentSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            paymentSet.setColor(Color.YELLOW);
            paymentSet.setDrawCircles(false);
            paymentSet.setLineWidth(2f);
            paymentSet.setFillAlpha(65);
            paymentSet.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            paymentSet.setDrawCircleHole(false);
            paymentSet.setHighLightColor(Color.rgb(244, 117, 117));

            // create a data object with the datasets
            data = new LineData(interestSet, principalSet, paymentSet);

            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);

            // set data
            lineChart.setData(data);

        }

    }


    /**
     * Inflates the layout and requests the banner ad, then derives the loan figures before setting
     * up the pie chart and the line chart in turn. The legend and axis settings follow each
     * populate call and apply to data that is already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View root = inflater.inflate(R.layout.fragment_autoloan_chart, container, false);

        AdView mAdView = (AdView) root.findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // Converts the annual percentage to a monthly fraction: 6 becomes 6 / 12 / 100 = 0.005.
        monthlyRate = (AutoLoanCalculatorActivity.interestRate / 12.0) / 100.0;
        // A term in years is multiplied by 12; any other unit is already months.
        numPayments = AutoLoanCalculatorActivity.loanLength * (AutoLoanCalculatorActivity.loanTermUnit.equalsIgnoreCase("year") ? 12 : 1);
        // This is the standard annuity payment. For example, 20000 at 0.005 over 60 months gives
        // about 386.66 a month. A zero rate would make both the numerator and the denominator
        // zero, so that loan is repaid in equal parts.
        monthlyPayment = ((monthlyRate * AutoLoanCalculatorActivity.loanAmount)) / (1 - (1 / Math.pow(1 + monthlyRate, numPayments)));
        if (monthlyRate == 0) {
            monthlyPayment = AutoLoanCalculatorActivity.loanAmount / numPayments;
        }

        // With 386.66 over 60 months, about 23199.60 is paid in total, so totalInterest comes to
        // about 3199.60.
        totalPayments = monthlyPayment * numPayments;
        totalInterest = totalPayments - AutoLoanCalculatorActivity.loanAmount;

        pieChart = (PieChart) root.findViewById(R.id.chart1);

        // In percent mode each slice shows its share of the total rather than its dollar amount.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        populatePieChart(2, 100);

        // Animates the slices in over 1.4 seconds along the y direction.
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

        pieChart.setEntryLabelColor( Color.WHITE );
        pieChart.setEntryLabelTextSize(12f);

        lineChart = (LineChart) root.findViewById(R.id.chart2);
        lineChart.getDescription().setEnabled(false);

        populateLineChart(20, 30);

        lineChart.animateX(2500); // ana animasyon

        Legend l2 = lineChart.getLegend();
        l2.setForm(Legend.LegendForm.LINE);
        l2.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l2.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l2.setDrawInside(false);

        XAxis xl = lineChart.getXAxis();
        xl.setTextSize(11f);
        xl.setTextColor(Color.WHITE);
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(false);
        // The last point sits at x = numPayments - 1, so a 60-month loan spans 0 to 59 on an axis
        // that runs to 60.
        xl.setAxisMaximum((float)numPayments);
        xl.setAxisMinimum(0f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        // Rounds the monthly payment up to the next hundred: 386.66 gives ceil(3.8666) = 4, so the
        // axis tops out at 400.
        leftAxis.setAxisMaximum(((int)Math.ceil(monthlyPayment / 100)) * 100);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setTextColor(Color.WHITE);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        return root;
    }

}
