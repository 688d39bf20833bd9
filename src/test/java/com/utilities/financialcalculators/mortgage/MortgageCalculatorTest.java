/*
 * Drives the simple mortgage calculator through its Input, Detail, Table and Chart pages with the
 * Screens helpers. Inputs go in through the Input page's dialogs, and the other pages are read
 * back as text, list rows and chart data. startWithInputs() fixes a 200,000 loan at 6% over 15
 * years from Jan 15, 2020, so the asserted figures are reproducible. Other tests start from the
 * screen's defaults, cancel a dialog, visit pages out of order or rotate. Each time they check
 * that every page reflects the current inputs.
 */
package com.utilities.financialcalculators.mortgage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.google.android.material.tabs.TabLayout;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.activities.OtherAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The simple mortgage calculator, driven through its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MortgageCalculatorTest {

    /** Starts the calculator and enters 200,000 at 6% for 15 years from Jan 15, 2020 through its dialogs. */
    private static MortgageCalculatorActivity startWithInputs() {
        MortgageCalculatorActivity activity = Screens.start(MortgageCalculatorActivity.class);
        View input = Screens.page(activity, 0);
        Screens.enter(input, R.id.loan_amount, "200000");
        Screens.enter(input, R.id.interest, "6");
        Screens.enter(input, R.id.loan_length, "15");
        // Month 0 is January. Day 15 carries through to the Detail start and pay-off dates.
        Screens.pickDate(input, R.id.start_date, 2020, 0, 15);
        return activity;
    }

    @Test
    public void inputValuesShowOnDetail() {
        MortgageCalculatorActivity activity = startWithInputs();
        View input = Screens.page(activity, 0);
        // Input echoes the entered values formatted: amount and rate to two decimals, and the term
        // as whole years.
        assertEquals("200,000.00", Screens.text(input, R.id.loan_amount));
        assertEquals("6.00", Screens.text(input, R.id.interest));
        assertEquals("15", Screens.text(input, R.id.loan_length));
        assertEquals("Jan 15, 2020", Screens.text(input, R.id.start_date));

        View detail = Screens.page(activity, 1);
        assertEquals("$200,000.00", Screens.text(detail, R.id.loanAmountText));
        // 200,000 at 6% / 12 = 0.5% a month, over 180 months.
        assertEquals("$1,687.71", Screens.text(detail, R.id.monthlyPaymentText));
        assertEquals("180", Screens.text(detail, R.id.numPaymentsText));
        assertEquals("Jan 15, 2020", Screens.text(detail, R.id.txtStartDate));
        // Fifteen years after the start date, to the day.
        assertEquals("Jan 15, 2035", Screens.text(detail, R.id.payOffDateText));
        // About 180 × 1,687.71 − 200,000 = 103,787.80. The expected value differs by the rounding
        // of the monthly payment.
        assertEquals("$103,788.46", Screens.text(detail, R.id.totalInterestText));
        assertEquals("$303,788.46", Screens.text(detail, R.id.totalPaymentText));
    }

    @Test
    public void defaultsGiveTheKnownPaymentAndCancelChangesNothing() {
        MortgageCalculatorActivity activity = Screens.start(MortgageCalculatorActivity.class);
        View input = Screens.page(activity, 0);
        Screens.click(input, R.id.loan_amount);
        AlertDialog dialog = (AlertDialog) Screens.latestDialog();
        // The dialog's custom view holds the EditText as its first child, and it opens with the
        // current value unformatted.
        EditText field = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals("100000", field.getText().toString());
        field.setText("5");
        // Cancelling must discard the typed 5 and leave the default 100,000 in place.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("100,000.00", Screens.text(input, R.id.loan_amount));
        // The payment for the default inputs. A later test doubles the amount to 200,000 and gets
        // exactly twice this, 1,073.64.
        assertEquals("$536.82", Screens.text(Screens.page(activity, 1), R.id.monthlyPaymentText));
    }

    @Test
    public void tableListsByYearAndByMonth() {
        MortgageCalculatorActivity activity = startWithInputs();
        View table = Screens.page(activity, 2);
        ListView list = table.findViewById(R.id.list_mortgage_payments);
        // The table opens grouped by year, with a column heading to match.
        assertEquals("Year", Screens.text(table, R.id.payment_year_month));
        // 15 rows, 2020 through 2034; the last one ends at a zero balance.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("2020", Screens.cell(list, 0, R.id.payment_list_item_paymentDateTextView));
        assertEquals("2034", Screens.cell(list, 14, R.id.payment_list_item_paymentDateTextView));
        assertEquals("$0.00", Screens.cell(list, 14, R.id.payment_list_item_remainingBalanceTextView));

        Screens.click(table, R.id.show_by_month);
        assertEquals("Month", Screens.text(table, R.id.payment_year_month));
        assertEquals(180, list.getAdapter().getCount());
        assertEquals("Jan/2020", Screens.cell(list, 0, R.id.payment_list_item_paymentDateTextView));
        // First month: 200,000 × 0.5% = 1,000.00 interest, which leaves 687.71 of the 1,687.71 for
        // principal.
        assertEquals("$1,000.00", Screens.cell(list, 0, R.id.payment_list_item_interestPaidTextView));
        assertEquals("$687.71", Screens.cell(list, 0, R.id.payment_list_item_principalPaidTextView));
        assertEquals("$1,687.71", Screens.cell(list, 0, R.id.payment_list_item_totalTextView));
        // The 180th monthly row is Dec/2034, and its remaining balance is zero.
        assertEquals("Dec/2034", Screens.cell(list, 179, R.id.payment_list_item_paymentDateTextView));
        assertEquals("$0.00", Screens.cell(list, 179, R.id.payment_list_item_remainingBalanceTextView));

        // Back from Input, the rebuilt table keeps showing months, with that button checked.
        Screens.page(activity, 0);
        table = Screens.page(activity, 2);
        // The month choice survives the rebuild: its radio button is checked again and the list
        // still holds 180 rows.
        assertTrue(((RadioButton) table.findViewById(R.id.show_by_month)).isChecked());
        assertEquals(180, ((ListView) table.findViewById(R.id.list_mortgage_payments)).getAdapter().getCount());
    }

    @Test
    public void tableButtonsStartTheirIntents() {
        MortgageCalculatorActivity activity = startWithInputs();
        View table = Screens.page(activity, 2);
        Screens.click(table, R.id.btnEmail);
        // Email goes through a chooser, and the send intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Monthly Payment: $1,687.71"));
        // The query carries the raw inputs. sm=1 is January counted from 1, although the picker
        // took 0; sy is the year, and as is the table's current grouping.
        assertTrue(body, body.contains("?ma=200000.0&t=15.0&sm=1&sy=2020&i=6.0&as=year"));

        Screens.click(table, R.id.btnPrint);
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, print.getAction());
        // Print and PDF open the same query on different pages. The as value follows the grouping
        // at the moment of the click.
        assertTrue(print.getDataString(), print.getDataString().endsWith("print.php?ma=200000.0&t=15.0&sm=1&sy=2020&i=6.0&as=year"));
        Screens.click(table, R.id.show_by_month);
        Screens.click(table, R.id.btnPdf);
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        // After switching to months, the PDF link carries as=month.
        assertTrue(pdf.getDataString(), pdf.getDataString().endsWith("save-pdf.php?ma=200000.0&t=15.0&sm=1&sy=2020&i=6.0&as=month"));
    }

    @Test
    public void chartGetsPieAndMonthlyLines() {
        MortgageCalculatorActivity activity = startWithInputs();
        View chart = Screens.page(activity, 3);
        PieData pie = ((PieChart) chart.findViewById(R.id.chart1)).getData();
        assertEquals("Interest", pie.getDataSetByIndex(0).getEntryForIndex(0).getLabel());
        // Slice 0 is the total interest shown on Detail, and slice 1 is the principal.
        assertEquals(103788.46f, pie.getDataSetByIndex(0).getEntryForIndex(0).getValue(), 0.01f);
        assertEquals(200000f, pie.getDataSetByIndex(0).getEntryForIndex(1).getValue(), 0.01f);
        LineData lines = ((LineChart) chart.findViewById(R.id.chart2)).getData();
        // Three monthly series, each with 180 entries: interest, principal, and their total.
        assertEquals(3, lines.getDataSetCount());
        assertEquals(180, lines.getDataSetByIndex(0).getEntryCount());
        assertEquals(1000f, lines.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(687.71f, lines.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.01f);
        // The total stays at the fixed payment through the last month.
        assertEquals(1687.71f, lines.getDataSetByIndex(2).getEntryForIndex(179).getY(), 0.01f);
    }

    @Test
    public void anInterestFreeMortgageIsRepaidInEqualParts() {
        MortgageCalculatorActivity activity = startWithInputs();
        Screens.enter(Screens.page(activity, 0), R.id.interest, "0");
        // With no interest: 200,000 / 180 = 1,111.11 a month and nothing in interest.
        assertEquals("$1,111.11 $0.00", Screens.text(Screens.page(activity, 1), R.id.monthlyPaymentText) + " "
                + Screens.text(Screens.page(activity, 1), R.id.totalInterestText));
        LineData lines = ((LineChart) Screens.page(activity, 3).findViewById(R.id.chart2)).getData();
        // The chart's total series uses the same even split, and the table's last year still ends
        // at zero.
        assertEquals(1111.11f, lines.getDataSetByIndex(2).getEntryForIndex(0).getY(), 0.01f);
        ListView list = Screens.page(activity, 2).findViewById(R.id.list_mortgage_payments);
        assertEquals("$0.00", Screens.cell(list, 14, R.id.payment_list_item_remainingBalanceTextView));
    }

    @Test
    public void enteredValuesOutliveARotation() {
        View detail = Screens.enterAndRotate(MortgageCalculatorActivity.class, R.id.loan_amount, "200000");
        // The Detail loan amount must still show the 200,000 entered before the rotation.
        assertEquals("$200,000.00", Screens.text(detail, R.id.loanAmountText));
    }

    @Test
    public void tabsInAnyOrderShowCurrentInputs() {
        MortgageCalculatorActivity activity = Screens.start(MortgageCalculatorActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Chart and Detail are opened before anything is entered, so their views exist with the
        // defaults before the inputs change.
        tabs.getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        View input = Screens.page(activity, 0);
        Screens.enter(input, R.id.loan_amount, "200000");
        // Twice the default 536.82, since only the amount changed.
        assertEquals("$1,073.64", Screens.text(Screens.page(activity, 1), R.id.monthlyPaymentText));
        Screens.page(activity, 0);
        Screens.enter(Screens.page(activity, 0), R.id.interest, "6");
        View chart = Screens.page(activity, 3);
        // 200,000 at 6% over the default term gives 1,199.10, the payment for 30 years. The
        // chart's total series must show it.
        assertEquals(1199.10f, ((LineChart) chart.findViewById(R.id.chart2)).getData().getDataSetByIndex(2).getEntryForIndex(0).getY(), 0.01f);
        View table = Screens.page(activity, 2);
        // The table's first month agrees with the chart.
        assertEquals("$1,199.10", Screens.cell((ListView) table.findViewById(R.id.list_mortgage_payments), 0, R.id.payment_list_item_totalTextView) );
    }

    @Test
    public void inputButtonsOpenAdvancedOtherAppsAndWeb() {
        MortgageCalculatorActivity activity = Screens.start(MortgageCalculatorActivity.class);
        View input = Screens.page(activity, 0);
        Screens.click(input, R.id.btnAdvanced);
        assertEquals(AdvancedMortgageCalculatorActivity.class.getName(), Screens.startedActivity(activity));
        Screens.click(input, R.id.btnOtherApp);
        assertEquals(OtherAppActivity.class.getName(), Screens.startedActivity(activity));
        Screens.click(input, R.id.imgWeb);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Only the scheme of the web link is checked.
        assertTrue(web.getDataString().startsWith("https://"));
    }
}
