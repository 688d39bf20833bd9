/*
 * Covers the loan screens: the multi-page loan calculator, plus the payoff, credit card interest,
 * debt-to-income, loan-to-value and credit card payoff screens. The loan calculator's input page
 * feeds a detail page, an amortization table and charts. The loan tests fill page 0 and then read
 * pages 1 to 3 out of order, so every page must reflect the latest inputs whenever it is read. The
 * table page also builds a print link and an email chooser from the same schedule. ccResults and
 * payoffResults join result fields with spaces, so all-blank results compare equal to a run of
 * spaces.
 */
package com.utilities.financialcalculators.loan;

import static com.utilities.financialcalculators.Screens.click;
import static com.utilities.financialcalculators.Screens.enter;
import static com.utilities.financialcalculators.Screens.page;
import static com.utilities.financialcalculators.Screens.row;
import static com.utilities.financialcalculators.Screens.rowCount;
import static com.utilities.financialcalculators.Screens.text;
import static com.utilities.financialcalculators.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorsTest {

    @Test
    public void loanInputsShowInDetailTableAndChartInAnyTabOrder() {
        LoanCalculatorActivity activity = Screens.start(LoanCalculatorActivity.class);
        View input = page(activity, 0);
        enter(input, R.id.loan_amount, "20000");
        enter(input, R.id.loan_length, "15");
        enter(input, R.id.interest, "6");
        // The month is passed zero-based, so 9 shows as Oct.
        Screens.pickDate(input, R.id.start_date, 2020, 9, 15);
        assertEquals("20,000.00 15 6.00 Oct 15, 2020", text(input, R.id.loan_amount) + " "
                + text(input, R.id.loan_length) + " " + text(input, R.id.interest) + " " + text(input, R.id.start_date));

        View chart = page(activity, 3);
        LineChart lines = chart.findViewById(R.id.chart2);
        assertEquals(3, lines.getData().getDataSetCount());
        assertEquals(180, lines.getData().getDataSetByIndex(2).getEntryCount());
        // Dataset 2 holds one entry per payment; 20,000 at 0.5% a month over 180 months gives a
        // payment of 168.77.
        assertEquals(168.77f, lines.getData().getDataSetByIndex(2).getEntryForIndex(0).getY(), 0.01f);
        PieChart pie = chart.findViewById(R.id.chart1);
        // The pie's first slice is the total interest, about 168.77 × 180 − 20,000, computed with
        // the unrounded payment as 10,378.85.
        assertEquals(10378.85f, pie.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.1f);

        View detail = page(activity, 1);
        assertEquals("$20,000.00 $168.77 180 Oct 15, 2020 Oct 15, 2035 $10,378.85 $30,378.85",
                text(detail, R.id.loanAmountText) + " " + text(detail, R.id.monthlyPaymentText) + " "
                        + text(detail, R.id.numPaymentsText) + " " + text(detail, R.id.txtStartDate) + " "
                        + text(detail, R.id.payOffDateText) + " " + text(detail, R.id.totalInterestText) + " "
                        + text(detail, R.id.totalPaymentText));

        View table = page(activity, 2);
        assertTrue(((RadioButton) table.findViewById(R.id.show_by_year)).isChecked());
        // By year the table has one row per calendar year the loan touches, 2020 through 2035,
        // which is 16 rows.
        assertEquals(16, rowCount(table));
        click(table, R.id.show_by_month);
        assertEquals("Month", text(table, R.id.payment_year_month));
        assertEquals(180, rowCount(table));
        // The first month's interest is 20,000 × 0.005 = 100, so 68.77 of the 168.77 payment goes
        // to principal.
        assertEquals("Oct/2020 $100.00 $68.77 $168.77 $19,931.23", row(table, 0));
        click(table, R.id.btnPrint);
        // The link carries the month one-based (sm=10) and the table mode chosen above.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .endsWith("?ma=20000.0&t=15.0&sm=10&sy=2020&i=6.0&as=month"));
        click(table, R.id.btnEmail);
        // The started intent is a chooser, and the email intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String report = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(report, report.startsWith("Loan Amount: $20,000.00\nMonthly Payment: $168.77\n"));
        assertTrue(report, report.contains("Oct/2020               $100.00               $68.77"));
    }

    @Test
    public void anInterestFreeLoanIsRepaidInEqualParts() {
        LoanCalculatorActivity activity = Screens.start(LoanCalculatorActivity.class);
        View input = page(activity, 0);
        enter(input, R.id.loan_amount, "12000");
        enter(input, R.id.loan_length, "1");
        enter(input, R.id.interest, "0");
        // 12,000 over 12 months at 0% is 1,000 a month with no interest.
        assertEquals("$1,000.00 $0.00", text(page(activity, 1), R.id.monthlyPaymentText) + " "
                + text(page(activity, 1), R.id.totalInterestText));
        LineChart lines = page(activity, 3).findViewById(R.id.chart2);
        assertEquals(1000f, lines.getData().getDataSetByIndex(2).getEntryForIndex(0).getY(), 0.01f);
        View table = page(activity, 2);
        click(table, R.id.show_by_month);
        assertTrue(row(table, 0), row(table, 0).endsWith(" $0.00 $1,000.00 $1,000.00 $11,000.00"));

        View v = page(Screens.start(PayoffCalculatorActivity.class), 0);
        type(v, R.id.editBalance, "1000");
        type(v, R.id.editInterestRate, "0");
        type(v, R.id.editMonthlyPayment, "300");
        // 300 a month repays 1000 in 4 months, the last payment being 100; asking for 4 months
        // gives 1000 / 4 = 250 instead.
        assertEquals("$300.00 4 months", payoffResults(v));
        type(v, R.id.editDesiredPayoffTime, "4");
        assertEquals("$250.00 4 months", payoffResults(v));

        v = page(Screens.start(CreditCardInterestCalculatorActivity.class), 0);
        type(v, R.id.editBalance, "1000");
        type(v, R.id.editInterestRate, "0");
        type(v, R.id.editMonthlyPayment, "300");
        // The last value is the payoff time in years, 4 / 12 shown as 0.3.
        assertEquals("$300.00 4 months $0.00 0.3", ccResults(v));
    }

    @Test
    public void yearlyTableClosesRowsAtDecemberAndAtTheLastPayment() {
        LoanCalculatorActivity activity = Screens.start(LoanCalculatorActivity.class);
        Screens.pickDate(page(activity, 0), R.id.start_date, 2020, 9, 1);
        // Only the start date is picked; the other inputs stay at the screen's own defaults.
        assertEquals("$106.07", text(page(activity, 1), R.id.monthlyPaymentText));

        View table = page(activity, 2);
        assertEquals("Year", text(table, R.id.payment_year_month));
        // Oct to Dec 2020, nine whole years, then Jan to Sep 2030.
        assertEquals(11, rowCount(table));
        // Principal of 194.00 and a balance of 9,806.00 add to 10,000. The 2020 row sums the three
        // payments from Oct to Dec, 3 × 106.07, with cents as rounded by the table.
        assertEquals("2020 $124.19 $194.00 $318.20 $9,806.00", row(table, 0));
        assertEquals("2021 $472.12 $800.67 $1,272.79 $9,005.33", row(table, 1));
        // The last row's nine payments, Jan to Sep, bring the balance to zero.
        assertEquals("2030 $19.59 $935.00 $954.59 $0.00", row(table, 10));
    }

    @Test
    public void creditCardInterestGivesPayoffMonthsOrItsError() {
        View v = page(Screens.start(CreditCardInterestCalculatorActivity.class), 0);
        type(v, R.id.editBalance, "100");
        type(v, R.id.editInterestRate, "18");
        type(v, R.id.editMonthlyPayment, "2");
        // 100 repaid plus 86.22 of interest is 186.22 over 94 payments, so the last payment is
        // smaller than 2; 94 / 12 ≈ 7.8 years.
        assertEquals("$2.00 94 months $86.22 7.8", ccResults(v));
        assertEquals(View.GONE, v.findViewById(R.id.txtPayoffError).getVisibility());

        Screens.assertWaitsForNumber(v, R.id.editInterestRate, R.id.txtExpectedMonthlyPayment, R.id.txtExpectedPayoffTime);
        // 1.00 does not cover the first month's 1.50 of interest, and 1.50 only covers it.
        type(v, R.id.editMonthlyPayment, "1");
        assertEquals(View.VISIBLE, v.findViewById(R.id.txtPayoffError).getVisibility());
        assertTrue(text(v, R.id.txtPayoffError).length() > 0);
        // Four blank fields joined by three spaces.
        assertEquals("   ", ccResults(v));
        type(v, R.id.editMonthlyPayment, "1.5");
        assertEquals("   ", ccResults(v));

        type(v, R.id.editMonthlyPayment, "2");
        type(v, R.id.editBalance, "");
        assertEquals("   ", ccResults(v));
        // Emptying the balance blanks the results and hides the error again.
        assertEquals(View.GONE, v.findViewById(R.id.txtPayoffError).getVisibility());
    }

    @Test
    public void payoffGivesMonthsForAPaymentOrThePaymentForMonths() {
        View v = page(Screens.start(PayoffCalculatorActivity.class), 0);
        type(v, R.id.editBalance, "1000");
        type(v, R.id.editInterestRate, "12");
        type(v, R.id.editMonthlyPayment, "100");
        // 1000 at 1% a month, paid down 100 a month, takes 11 months.
        assertEquals("$100.00 11 months", payoffResults(v));

        // A lone "." is cleared from the results until the number is complete.
        type(v, R.id.editMonthlyPayment, ".");
        assertEquals(" ", payoffResults(v));
        type(v, R.id.editMonthlyPayment, "100");
        type(v, R.id.editDesiredPayoffTime, "12");
        // Entering a payoff time clears the payment field, and the payment is computed instead:
        // 1000 × 0.01 / (1 − 1.01^−12) = 88.85.
        assertEquals("", text(v, R.id.editMonthlyPayment));
        assertEquals("$88.85 12 months", payoffResults(v));

        type(v, R.id.editMonthlyPayment, "5");
        // Typing a payment in turn clears the payoff time; 5 is below the month's 10 of interest,
        // so the error shows.
        assertEquals("", text(v, R.id.editDesiredPayoffTime));
        assertEquals(View.VISIBLE, v.findViewById(R.id.txtPayoffError).getVisibility());
        assertTrue(text(v, R.id.txtPayoffError).length() > 0);
        assertEquals(" ", payoffResults(v));
        // 10.00 only covers the first month's interest.
        type(v, R.id.editMonthlyPayment, "10");
        assertEquals(" ", payoffResults(v));

        type(v, R.id.editMonthlyPayment, "");
        assertEquals(" ", payoffResults(v));
        type(v, R.id.editMonthlyPayment, "100");
        click(v, R.id.btnCalculate);
        // With the payment restored, the explicit calculate gives the same 11 months that typing
        // did.
        assertEquals("$100.00 11 months", payoffResults(v));
    }

    @Test
    public void debtToIncomeLoanToValueAndPresentValueRecomputeAsTyped() {
        View dti = page(Screens.start(DebtToIncomeCalculatorActivity.class), 0);
        type(dti, R.id.editAnnualIncome, "60000");
        type(dti, R.id.editMonthlyDebt, "1500");
        // 1500 × 12 / 60000 = 30%.
        assertEquals("30.00%", text(dti, R.id.txtDtiRatio));
        Screens.assertWaitsForNumber(dti, R.id.editAnnualIncome, R.id.txtDtiRatio);
        type(dti, R.id.editMonthlyDebt, "");
        assertEquals("", text(dti, R.id.txtDtiRatio));

        View ltv = page(Screens.start(LoanToValueCalculatorActivity.class), 0);
        type(ltv, R.id.editHomeValue, "200000");
        type(ltv, R.id.editFirstMortgage, "150000");
        // 150,000 / 200,000 = 75%.
        assertEquals("75.00%", text(ltv, R.id.txtFirstMortgageLtv));
        Screens.assertWaitsForNumber(ltv, R.id.editSecondMortgage, R.id.txtFirstMortgageLtv);
        // The cumulative figure is still empty here, with only the first mortgage filled.
        assertEquals("", text(ltv, R.id.txtCumulativeLtv));
        type(ltv, R.id.editThirdMortgage, "30000");
        // 30,000 / 200,000 = 15%; the cumulative figure adds the first and third mortgages,
        // 180,000 / 200,000 = 90%.
        assertEquals("15.00% 90.00%", text(ltv, R.id.txtThirdMortgageLtv) + " " + text(ltv, R.id.txtCumulativeLtv));
        type(ltv, R.id.editHomeValue, "");
        assertEquals("", text(ltv, R.id.txtFirstMortgageLtv) + text(ltv, R.id.txtCumulativeLtv));

        View pv = page(Screens.start(CreditCardPayoffCalculatorActivity.class), 0);
        type(pv, R.id.editFutureValue, "1000");
        type(pv, R.id.editInterestRate, "5");
        type(pv, R.id.editNumOfYears, "10");
        // 1000 / 1.05^10 = 613.91.
        assertEquals("$613.91", text(pv, R.id.txtPresentValue));
        Screens.assertWaitsForNumber(pv, R.id.editNumOfYears, R.id.txtPresentValue);
    }

    /**
     * Four results joined by single spaces, so four blank fields give three spaces.
     */
    private static String ccResults(View v) {
        return text(v, R.id.txtExpectedMonthlyPayment) + " " + text(v, R.id.txtExpectedPayoffTime) + " "
                + text(v, R.id.txtTotalInterestUntilPayoff) + " " + text(v, R.id.txtTotalYearsUntilPayoff);
    }

    private static String payoffResults(View v) {
        return text(v, R.id.txtExpectedMonthlyPayment) + " " + text(v, R.id.txtExpectedPayoffTime);
    }
}
