/*
 * Drives the advanced mortgage calculator the way a user would, through the Screens helpers.
 * Values are entered or picked on the Input page (index 0), and the Detail (1), Table (2) and
 * Chart (3) pages are then read back as formatted text, list rows and chart data. Every test
 * begins from start(), so unless a test enters something else, each asserted figure comes from the
 * screen's defaults with payments starting Jan 1, 2020. Some tests visit the pages in an order
 * that makes views rebuild, then check that no rows or entries are lost or doubled. When a tab is
 * selected directly on the TabLayout, idling the main looper lets the queued page change run
 * before the page is read.
 */
package com.utilities.financialcalculators.mortgage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.material.tabs.TabLayout;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.activities.OtherAppActivity;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The advanced mortgage calculator, driven through its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedMortgageCalculatorTest {

    /** Starts the calculator with its defaults (300,000 home, 15% down, 5%, 30 years) from Jan 1, 2020. */
    private static AdvancedMortgageCalculatorActivity start() {
        AdvancedMortgageCalculatorActivity activity = Screens.start(AdvancedMortgageCalculatorActivity.class);
        // Month arguments are zero-based as in Calendar, so 0 is January. Fixing the date keeps
        // the pay-off dates and row labels asserted below the same whatever day the tests run.
        Screens.pickDate(Screens.page(activity, 0), R.id.start_date, 2020, 0, 1);
        return activity;
    }

    /**
     * Clicks the by-year or by-payment button before returning the list, so the adapter read
     * afterwards holds the rows for that grouping. The same ListView is looked up each time rather
     * than a new one.
     */
    private static ListView tableRows(View table, boolean byYear) {
        Screens.click(table, byYear ? R.id.show_by_year : R.id.show_by_month);
        return table.findViewById(R.id.list_mortgage_payments);
    }

    @Test
    public void detailShowsPaymentsAndTotalsFromInputs() {
        AdvancedMortgageCalculatorActivity activity = start();
        View input = Screens.page(activity, 0);
        Screens.enter(input, R.id.home_insurance, "2400");
        Screens.enter(input, R.id.hoa_fees, "50");
        // The insurance field keeps the yearly dollar figure, formatted with grouping and two
        // decimals, while Detail below shows it per month: 2400 / 12 = 200.00.
        assertEquals("2,400.00", Screens.text(input, R.id.home_insurance));

        View detail = Screens.page(activity, 1);
        assertEquals("$300,000.00", Screens.text(detail, R.id.home_value));
        // Loan amount is the home value less the 15% down payment: 300,000 − 45,000 = 255,000.
        assertEquals("$255,000.00", Screens.text(detail, R.id.loan_amount));
        // Fixed monthly payment on 255,000 at 5% / 12 a month over 360 months. The table test
        // checks how the first one splits into interest and principal.
        assertEquals("$1,368.90", Screens.text(detail, R.id.principal_interest));
        // 250 a month is 3,000 a year, which the unit spinner test shows as 1.00% of the 300,000
        // home value.
        assertEquals("$250.00", Screens.text(detail, R.id.property_tax));
        assertEquals("$200.00", Screens.text(detail, R.id.home_insurance));
        // PMI at 0.5% of the loan a year: 255,000 × 0.005 / 12 = 106.25. The spinner test shows
        // the same rate as 1,275.00 a year.
        assertEquals("$106.25", Screens.text(detail, R.id.pmi));
        assertEquals("$50.00", Screens.text(detail, R.id.hoa_fees));
        // The sum of the five monthly parts: 1,368.90 + 250 + 200 + 106.25 + 50 = 1,975.15.
        assertEquals("$1,975.15", Screens.text(detail, R.id.total_payment));
        assertEquals("360", Screens.text(detail, R.id.num_of_payments));
        assertEquals("Jan, 2020", Screens.text(detail, R.id.start_date));
        // With 360 monthly payments starting Jan 2020, the last one falls in Dec 2049.
        assertEquals("Dec, 2049", Screens.text(detail, R.id.pay_off_date));
        assertEquals("$45,000.00", Screens.text(detail, R.id.down_payment));
        assertEquals("$255,000.00", Screens.text(detail, R.id.principal));
        // Roughly 360 × 1,368.90 − 255,000 = 237,804. The expected figure differs by the rounding
        // carried through the schedule.
        assertEquals("$237,802.25", Screens.text(detail, R.id.total_interest));
        // 360 × (250 + 200 + 50), plus PMI of 106.25 for the 45 months until the loan is 80% of the home price
        assertEquals("$184,781.25", Screens.text(detail, R.id.total_tax_insurance_fees));
        // The down payment is included: 45,000 + 255,000 + 237,802.25 + 184,781.25 = 722,583.50.
        assertEquals("$722,583.50", Screens.text(detail, R.id.total_of_all_payments));
        // Counting Jan 2020 as the first payment, the 45th falls in Sep 2023, matching the 45 PMI
        // months in the total above.
        assertEquals("Monthly PMI (Until Sep, 2023)", Screens.text(detail, R.id.txt_pmi));
    }

    @Test
    public void enteredValuesOutliveARotation() {
        // The Detail page returned here must still reflect the 2400 yearly insurance entered
        // before the rotation: 2400 / 12 = 200.00.
        View detail = Screens.enterAndRotate(AdvancedMortgageCalculatorActivity.class, R.id.home_insurance, "2400");
        assertEquals("$200.00", Screens.text(detail, R.id.home_insurance));
    }

    @Test
    public void tableByYearAndByPaymentKeepsOneCopyOfEachRow() {
        AdvancedMortgageCalculatorActivity activity = start();
        Screens.page(activity, 1);
        View table = Screens.page(activity, 2);
        ListView years = tableRows(table, true);
        // One row per year of the 30-year term, and the last row ends at a zero balance.
        assertEquals(30, years.getAdapter().getCount());
        assertEquals("2020", Screens.cell(years, 0, R.id.payment_list_item_paymentDateTextView));
        assertEquals("$12,664.56", Screens.cell(years, 0, R.id.payment_list_item_interestPaidTextView));
        assertEquals("$0.00", Screens.cell(years, 29, R.id.payment_list_item_remainingBalanceTextView));
        ListView payments = tableRows(table, false);
        assertEquals(360, payments.getAdapter().getCount());
        assertEquals("Jan, 2020", Screens.cell(payments, 0, R.id.payment_list_item_paymentDateTextView));
        // First-month interest is 255,000 × 5% / 12 = 1,062.50, which leaves 1,368.90 − 1,062.50 =
        // 306.40 for principal.
        assertEquals("$1,062.50", Screens.cell(payments, 0, R.id.payment_list_item_interestPaidTextView));
        assertEquals("$306.40", Screens.cell(payments, 0, R.id.payment_list_item_principalPaidTextView));
        // No insurance or HOA was entered here, so the default insurance of 125 a month joins tax
        // and PMI: 250 + 125 + 106.25 = 481.25. That default is 0.50% of the home, as the spinner
        // test shows. The row total is 1,368.90 + 481.25 = 1,850.15.
        assertEquals("$481.25", Screens.cell(payments, 0, R.id.payment_list_item_tax_insurance_expensefeesTextView));
        assertEquals("$1,850.15", Screens.cell(payments, 0, R.id.payment_list_item_totalTextView));

        // Chart, then Input, then Table: the Detail page's view is rebuilt on the way.
        Screens.page(activity, 3);
        Screens.page(activity, 0);
        table = Screens.page(activity, 2);
        // The counts must match the first visit. If a rebuild appended to the rows already there,
        // these would read 60 and 720.
        assertEquals(30, tableRows(table, true).getAdapter().getCount());
        assertEquals(360, tableRows(table, false).getAdapter().getCount());
        LineData lines = ((LineChart) Screens.page(activity, 3).findViewById(R.id.chart2)).getData();
        // The chart has one entry per year, the same 30 as the yearly table.
        assertEquals(30, lines.getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void tabsTappedInAnyOrderShowCurrentInputs() {
        AdvancedMortgageCalculatorActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The rate changes before the Table tab is first selected, so the table has to be built
        // from the current input and not from the defaults.
        Screens.enter(Screens.page(activity, 0), R.id.interest_rate, "6");
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        View table = Screens.page(activity, 2);
        // First-month interest at the new rate: 255,000 × 6% / 12 = 1,275.00.
        assertEquals("$1,275.00", Screens.cell(tableRows(table, false), 0, R.id.payment_list_item_interestPaidTextView));
        tabs.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        // The rate changes again after the table was shown, so the chart and Detail selected next
        // must pick up 4%.
        Screens.enter(Screens.page(activity, 0), R.id.interest_rate, "4");
        tabs.getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        LineData lines = ((LineChart) Screens.page(activity, 3).findViewById(R.id.chart2)).getData();
        // The first year's interest at 4%
        assertEquals(10118.27f, lines.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // Monthly principal and interest on 255,000 at 4% over 360 months.
        assertEquals("$1,217.41", Screens.text(Screens.page(activity, 1), R.id.principal_interest));
    }

    @Test
    public void tableButtonsStartTheirIntents() {
        AdvancedMortgageCalculatorActivity activity = start();
        Screens.enter(Screens.page(activity, 0), R.id.home_insurance, "2400");
        Screens.page(activity, 1);
        View table = Screens.page(activity, 2);
        Screens.click(table, R.id.btnEmail);
        // The email button starts a chooser, so the intent under test is the one the chooser wraps
        // in EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body opens with the formatted summary lines and also carries a query of raw input
        // values further on.
        assertTrue(body, body.startsWith("Home Value: $300,000.00\nMortgage Amount: $255,000.00\n"));
        assertTrue(body, body.contains("Monthly Home Insurance: $200.00"));
        // Home insurance goes into the query as the raw yearly 2400.0 with a $ after it. In the
        // share link below, the down payment carries % instead, matching the unit each value was
        // entered in.
        assertTrue(body, body.contains("&pi=2400.0$&"));
        Screens.click(table, R.id.btnShare);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The share text uses the same raw-value query: hv is the home value, dp the down payment
        // with its percent unit, and ma the derived loan amount.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("?hv=300000.0&dp=15.0%&ma=255000.0"));
        Screens.click(table, R.id.btnPrint);
        // Print opens its page directly with ACTION_VIEW, with no chooser around the intent.
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, print.getAction());
        assertTrue(print.getDataString(), print.getDataString().contains("print-schedule.php?hv=300000.0"));
        // The link's dates keep ASCII digits in a language that writes others.
        Locale locale = Locale.getDefault();
        // The locale is switched only around the PDF click and restored in finally, even if the
        // click throws. The rest of this test and any later tests keep the original default.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            Screens.click(table, R.id.btnPdf);
        } finally {
            Locale.setDefault(locale);
        }
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertTrue(pdf.getDataString(), pdf.getDataString().contains("save-pdf-schedule.php?hv=300000.0"));
        // In Java regular expressions, \d matches only ASCII 0–9 unless Unicode character classes
        // are enabled. So this match fails if the sd parameter was formatted with the locale's own
        // digits. The surrounding & characters make it match a whole parameter in dd/dd/dddd form.
        assertTrue(pdf.getDataString(), pdf.getDataString().matches(".*&sd=\\d\\d/\\d\\d/\\d{4}&.*"));
    }

    @Test
    public void chartGetsPieAndYearlyLines() {
        AdvancedMortgageCalculatorActivity activity = start();
        Screens.page(activity, 1);
        View chart = Screens.page(activity, 3);
        PieDataSet pie = ((PieChart) chart.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
        // There are four slices. Index 0 is interest, index 1 the 255,000 principal and index 3
        // the 45,000 down payment.
        assertEquals(4, pie.getEntryCount());
        assertEquals("Interest", pie.getEntryForIndex(0).getLabel());
        assertEquals(255000f, pie.getEntryForIndex(1).getValue(), 1f);
        assertEquals("Down Payment", pie.getEntryForIndex(3).getLabel());
        assertEquals(45000f, pie.getEntryForIndex(3).getValue(), 1f);
        LineData lines = ((LineChart) chart.findViewById(R.id.chart2)).getData();
        // Five yearly series, each with one point per year of the term. Series 4 carries the
        // yearly total paid.
        assertEquals(5, lines.getDataSetCount());
        assertEquals(30, lines.getDataSetByIndex(4).getEntryCount());
        // The X axis ends at year 30, the last year of the term.
        assertEquals(30f, ((LineChart) chart.findViewById(R.id.chart2)).getXAxis().getAxisMaximum(), 0f);
        assertEquals(12700f, ((LineChart) chart.findViewById(R.id.chart2)).getAxisLeft().getAxisMaximum(), 0f);
        // The first yearly total is twelve months of the first table row's 1,850.15. A tolerance
        // of 1 absorbs the rounding of the monthly figure.
        assertEquals(1850.145f * 12, lines.getDataSetByIndex(4).getEntryForIndex(0).getY(), 1f);
    }

    @Test
    public void inputButtonsOpenSimpleOtherAppsAndWeb() {
        AdvancedMortgageCalculatorActivity activity = start();
        View input = Screens.page(activity, 0);
        Screens.click(input, R.id.btnSimple);
        // Each button starts its own screen, and the started activity is compared by class name.
        assertEquals(MortgageCalculatorActivity.class.getName(), Screens.startedActivity(activity));
        Screens.click(input, R.id.btnOtherApp);
        assertEquals(OtherAppActivity.class.getName(), Screens.startedActivity(activity));
        Screens.click(input, R.id.imgWeb);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void pmiStopsAtEightyPercentOfHomePrice() {
        AdvancedMortgageCalculatorActivity activity = start();
        Screens.page(activity, 1);
        ListView rows = tableRows(Screens.page(activity, 2), false);
        int first = 0;
        // Walks the payment rows to the first whose tax, insurance and fees come to 375.00. That
        // is 250 tax plus 125 insurance, with PMI gone.
        while (!Screens.cell(rows, first, R.id.payment_list_item_tax_insurance_expensefeesTextView).equals("$375.00")) {
            first++;
        }
        // 80% of the 300,000 price is 240,000. The balance drops below it to 239,869.44 after the
        // row before, yet that row still carries PMI (481.25). So PMI ends with the first payment
        // that starts below the mark.
        assertEquals("$239,869.44", Screens.cell(rows, first - 1, R.id.payment_list_item_remainingBalanceTextView));
        // Two rows back the balance is still above 240,000, so the crossing happens in exactly one
        // row.
        assertEquals("$240,237.34", Screens.cell(rows, first - 2, R.id.payment_list_item_remainingBalanceTextView));
        assertEquals("$481.25", Screens.cell(rows, first - 1, R.id.payment_list_item_tax_insurance_expensefeesTextView));
        // 45 rows with PMI, the same count that gives the 45 × 106.25 in the Detail total.
        assertEquals(45, first);

        Screens.page(activity, 0);
        // A 20% down payment leaves a 240,000 loan, already at 80% of the price. No PMI is charged
        // from the first row on.
        Screens.enter(Screens.page(activity, 0), R.id.down_payment, "20");
        View detail = Screens.page(activity, 1);
        assertEquals("PMI not required", Screens.text(detail, R.id.pmi));
        rows = tableRows(Screens.page(activity, 2), false);
        assertEquals("$375.00", Screens.cell(rows, 0, R.id.payment_list_item_tax_insurance_expensefeesTextView));
    }

    @Test
    public void anInterestFreeMortgageIsRepaidInEqualParts() {
        AdvancedMortgageCalculatorActivity activity = start();
        Screens.enter(Screens.page(activity, 0), R.id.interest_rate, "0");
        View detail = Screens.page(activity, 1);
        // With no interest, the payment is the loan split evenly: 255,000 / 360 = 708.33.
        assertEquals("$708.33 $0.00", Screens.text(detail, R.id.principal_interest) + " "
                + Screens.text(detail, R.id.total_interest));
    }

    @Test
    public void biweeklyPaysHalfEveryFourteenDays() {
        AdvancedMortgageCalculatorActivity activity = start();
        Screens.click(Screens.page(activity, 0), R.id.payment_frequency_biweekly);
        View detail = Screens.page(activity, 1);
        assertEquals("Biweekly Principal & Interest", Screens.text(detail, R.id.txt_principal_interest));
        // Half the monthly 1,368.90.
        assertEquals("$684.45", Screens.text(detail, R.id.principal_interest));
        // 26 half-payments a year pay as much as 13 monthly ones. The loan therefore ends after
        // 657 payments rather than the 720 half-payments that 30 years would take.
        assertEquals("657", Screens.text(detail, R.id.num_of_payments));
        // 656 steps of 14 days after Jan 1, 2020.
        assertEquals("Feb 22, 2045", Screens.text(detail, R.id.pay_off_date));
        View table = Screens.page(activity, 2);
        ListView payments = tableRows(table, false);
        assertEquals("Jan 01, 2020", Screens.cell(payments, 0, R.id.payment_list_item_paymentDateTextView));
        // Biweekly rows are 14 days apart and their labels include the day, unlike the monthly
        // "Jan, 2020".
        assertEquals("Jan 15, 2020", Screens.cell(payments, 1, R.id.payment_list_item_paymentDateTextView));
        ListView years = tableRows(table, true);
        // The yearly view still groups by calendar year.
        assertEquals("2020", Screens.cell(years, 0, R.id.payment_list_item_paymentDateTextView));
    }

    @Test
    public void extraPaymentsFallOnTheirDates() {
        AdvancedMortgageCalculatorActivity activity = start();
        View input = Screens.page(activity, 0);
        Screens.enter(input, R.id.one_time_extra_payment, "10000");
        // Month arguments are zero-based, so this is June 2021. The later dates are July 2020,
        // March 2020 and December 2020.
        Screens.pickDate(input, R.id.one_time_start_date, 2021, 5, 1);
        Screens.enter(input, R.id.monthly_or_biweekly_extra_payment, "100");
        Screens.pickDate(input, R.id.monthly_or_biweekly_start_date, 2020, 6, 1);
        Screens.enter(input, R.id.quarterly_extra_payment, "500");
        Screens.pickDate(input, R.id.quarterly_start_date, 2020, 2, 1);
        Screens.enter(input, R.id.yearly_extra_payment, "1000");
        Screens.pickDate(input, R.id.yearly_start_date, 2020, 11, 1);
        Screens.page(activity, 1);
        ListView rows = tableRows(Screens.page(activity, 2), false);
        int extra = R.id.payment_list_item_extraPaymentTextView;
        assertEquals("$0.00", Screens.cell(rows, 0, extra));
        // Row 2 is Mar 2020, the first quarterly 500.
        assertEquals("$500.00", Screens.cell(rows, 2, extra));
        // Row 6 is Jul 2020, when the monthly 100 begins.
        assertEquals("$100.00", Screens.cell(rows, 6, extra));
        // Sep 2020: the monthly 100 plus a quarterly 500 (the quarters fall in Mar, Jun, Sep and
        // Dec).
        assertEquals("$600.00", Screens.cell(rows, 8, extra));
        // Dec 2020: 100 monthly + 500 quarterly + the yearly 1,000.
        assertEquals("$1,600.00", Screens.cell(rows, 11, extra));
        // Jun 2021: 100 + 500 + the one-time 10,000.
        assertEquals("$10,600.00", Screens.cell(rows, 17, extra));
        // The extra principal pays the loan off before the 360th payment.
        assertTrue(rows.getAdapter().getCount() < 360);
    }

    @Test
    public void anExtraPaymentLeftOnTodayStartsThisMonth() {
        AdvancedMortgageCalculatorActivity activity = start();
        // No start date is picked for this extra, so it keeps the date the screen filled in, which
        // the test expects to be the current month.
        Screens.enter(Screens.page(activity, 0), R.id.monthly_or_biweekly_extra_payment, "100");
        Screens.page(activity, 1);
        ListView rows = tableRows(Screens.page(activity, 2), false);
        Calendar today = Calendar.getInstance();
        // The row index of the current month, counting from row 0 = Jan 2020. For example, two
        // years and three months later gives 2 × 12 + 3 = 27. The test needs the current month to
        // come after the first row and within the schedule.
        int thisMonth = (today.get(Calendar.YEAR) - 2020) * 12 + today.get(Calendar.MONTH);
        assertEquals("$0.00", Screens.cell(rows, thisMonth - 1, R.id.payment_list_item_extraPaymentTextView));
        assertEquals("$100.00", Screens.cell(rows, thisMonth, R.id.payment_list_item_extraPaymentTextView));
    }

    @Test
    public void unitSpinnersRescaleTheirValues() {
        AdvancedMortgageCalculatorActivity activity = start();
        View input = Screens.page(activity, 0);
        // Switching units converts the shown value rather than keeping the number: 15% of 300,000
        // becomes 45,000.00.
        Screens.select(input, R.id.down_payment_percent_dollar, 1);
        assertEquals("45,000.00", Screens.text(input, R.id.down_payment));
        // 30 years becomes 360 months.
        Screens.select(input, R.id.loan_terms_year_month, 1);
        assertEquals("360", Screens.text(input, R.id.loan_terms));
        // The default 1,500 a year of insurance becomes 0.50% of the 300,000 home.
        Screens.select(input, R.id.home_insurance_percent_dollar, 0);
        assertEquals("0.50", Screens.text(input, R.id.home_insurance));
        // 3,000 a year of tax is 1.00% of 300,000.
        Screens.select(input, R.id.property_tax_percent_dollar, 0);
        assertEquals("1.00", Screens.text(input, R.id.property_tax));
        // 0.5% PMI on the 255,000 loan is 1,275.00 a year.
        Screens.select(input, R.id.pmi_percent_dollar, 1);
        assertEquals("1,275.00", Screens.text(input, R.id.pmi));
        View detail = Screens.page(activity, 1);
        // The Detail figures match those before the switches, so the conversions change no amount.
        assertEquals("$1,368.90", Screens.text(detail, R.id.principal_interest));
        assertEquals("$125.00", Screens.text(detail, R.id.home_insurance));
        assertEquals("$250.00", Screens.text(detail, R.id.property_tax));
        assertEquals("$106.25", Screens.text(detail, R.id.pmi));
        input = Screens.page(activity, 0);
        // Switching back to percent gives 45,000 / 300,000 = 15.00.
        Screens.select(input, R.id.down_payment_percent_dollar, 0);
        assertEquals("15.00", Screens.text(input, R.id.down_payment));
    }

    @Test
    public void cancelledDatePickerChangesNothing() {
        AdvancedMortgageCalculatorActivity activity = start();
        View input = Screens.page(activity, 0);
        Screens.click(input, R.id.start_date);
        DatePickerDialog picker = (DatePickerDialog) Screens.latestDialog();
        // The dialog is moved to a new date and then cancelled. Neither the Input label nor the
        // Detail start month may change.
        picker.updateDate(2030, 5, 5);
        picker.getButton(DatePickerDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Jan 01, 2020", Screens.text(input, R.id.start_date));
        assertEquals("Jan, 2020", Screens.text(Screens.page(activity, 1), R.id.start_date));
    }
}
