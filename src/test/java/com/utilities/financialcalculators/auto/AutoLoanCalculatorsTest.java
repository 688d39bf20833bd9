/*
 * Drives the auto loan and car lease screens through the Screens helpers and checks the figures
 * each page shows. The auto loan screen has four pager pages (inputs, detail, amortization table
 * and chart), and values entered on page 0 must reach the others whichever page is read first. The
 * tests trace one set of inputs to the payment, totals, rows, report link and e-mail text, then
 * cover the fees box, a rotation, zero interest and a term in months. The lease test checks its
 * payment stays blank until every field is filled.
 */
package com.utilities.financialcalculators.auto;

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
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoLoanCalculatorsTest {

    @Test
    public void autoLoanInputsShowInDetailTableAndChartInAnyTabOrder() {
        AutoLoanCalculatorActivity activity = Screens.start(AutoLoanCalculatorActivity.class);
        View input = page(activity, 0);
        Screens.pickDate(input, R.id.start_date, 2020, 0, 1);
        enter(input, R.id.vehicle_value, "30000");
        enter(input, R.id.trade_in_value, "5000");
        enter(input, R.id.sales_tax, "8");
        enter(input, R.id.other_fees, "500");
        enter(input, R.id.interest_rate, "6");
        // Defaults fill the rest: down payment 20,000, a 5-year term, and the loan is 30000 -
        // 20000 - 5000 = 5,000.
        assertEquals("5,000.00 20,000.00 5 6.00", text(input, R.id.mortgage_amount) + " "
                + text(input, R.id.down_payment) + " " + text(input, R.id.loan_terms) + " " + text(input, R.id.interest_rate));

        // The chart page is read before the detail and table pages, so results must not depend on
        // visiting them in order.
        LineChart lines = page(activity, 3).findViewById(R.id.chart2);
        // Data set 2 has one point per month; its first value is the payment: 5000 × 0.005 / (1 −
        // 1.005^-60) ≈ 96.66.
        assertEquals(60, lines.getData().getDataSetByIndex(2).getEntryCount());
        assertEquals(96.66f, lines.getData().getDataSetByIndex(2).getEntryForIndex(0).getY(), 0.01f);

        View detail = page(activity, 1);
        // Interest is 5,799.84 − 5,000 = 799.84, and the last payment falls 59 months after the
        // start.
        assertEquals("$5,000.00 $96.66 60 Jan 01, 2020 Dec 01, 2024 $799.84 $5,799.84", detail(detail));
        // Tax is 8% of 30000 − 5000; the total adds payments, tax, fees, down payment and
        // trade-in: 5,799.84 + 2,000 + 500 + 20,000 + 5,000 = 33,299.84.
        assertEquals("$2,000.00 $500.00 $20,000.00 $5,000.00 $33,299.84", text(detail, R.id.salesTaxText) + " "
                + text(detail, R.id.otherFeesText) + " " + text(detail, R.id.downPaymentText) + " "
                + text(detail, R.id.tradeInText) + " " + text(detail, R.id.totalOfAllPaymentsText));

        View table = page(activity, 2);
        assertTrue(((RadioButton) table.findViewById(R.id.show_by_month)).isChecked());
        assertEquals("Month", text(table, R.id.payment_year_month));
        assertEquals(60, rowCount(table));
        // First month: interest 5000 × 0.005 = 25.00, principal 96.66 − 25.00 = 71.66, balance
        // 4,928.34.
        assertEquals("Jan/2020 $25.00 $71.66 $96.66 $4,928.34", row(table, 0));
        assertEquals("Dec/2024", row(table, 59).substring(0, 8));
        // The balance reaches zero in the last row.
        assertTrue(row(table, 59).endsWith(" $0.00"));
        click(table, R.id.btnPdf);
        // The PDF link carries every input in its query, numbers written as doubles.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith(
                "?ma=5000.0&t=5.0&ym=year&sm=1&sy=2020&i=6.0&as=month&vp=30000.0&dp=20000.0&tiv=5000.0&st=8.0&of=500.0&in=0"));

        // Each e-mail carries the web link once, however often it is sent.
        for (int i = 0; i < 2; i++) {
            click(table, R.id.btnEmail);
            // The e-mail goes through a chooser; its inner Intent holds the report text.
            Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            String report = email.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(report, report.startsWith("Loan Amount: $5,000.00\nMonthly Payment: $96.66\n"));
            // Equal first and last index means the link appears once, so a second send must not
            // append it again.
            assertEquals(report.indexOf("Web Version"), report.lastIndexOf("Web Version"));
        }
    }

    @Test
    public void loanAmountFollowsTaxAndFeesBoxAndSetsDownPayment() {
        AutoLoanCalculatorActivity activity = Screens.start(AutoLoanCalculatorActivity.class);
        View input = page(activity, 0);
        enter(input, R.id.vehicle_value, "30000");
        enter(input, R.id.trade_in_value, "5000");
        enter(input, R.id.sales_tax, "8");
        enter(input, R.id.other_fees, "500");
        assertEquals("5,000.00", text(input, R.id.mortgage_amount));
        // 30000 - 20000 - 5000, plus 8% tax on 25000 and 500 of fees.
        click(input, R.id.chk_include_fees);
        assertEquals("7,500.00", text(input, R.id.mortgage_amount));
        // Unticking drops tax and fees out of the loan again.
        click(input, R.id.chk_include_fees);
        assertEquals("5,000.00", text(input, R.id.mortgage_amount));

        click(input, R.id.chk_include_fees);
        // With fees included, typing a loan amount recomputes the down payment instead.
        enter(input, R.id.mortgage_amount, "12000");
        // 30000 - 12000 - 5000 + 2000 + 500: the down payment gives back the same loan.
        assertEquals("12,000.00 15,500.00", text(input, R.id.mortgage_amount) + " " + text(input, R.id.down_payment));
        // Toggling twice must leave the typed amount unchanged.
        click(input, R.id.chk_include_fees);
        click(input, R.id.chk_include_fees);
        assertEquals("12,000.00", text(input, R.id.mortgage_amount));
        View detail = page(activity, 1);
        // Tax and fees are in the loan, so the total adds only the down payment and the trade-in.
        assertEquals("$226.45 $2,000.00 $34,087.29", text(detail, R.id.monthlyPaymentText) + " "
                + text(detail, R.id.salesTaxText) + " " + text(detail, R.id.totalOfAllPaymentsText));
    }

    @Test
    public void enteredValuesOutliveARotation() {
        // The amount typed before the rotation must reach the detail page after it.
        View detail = Screens.enterAndRotate(AutoLoanCalculatorActivity.class, R.id.mortgage_amount, "6000");
        assertEquals("$6,000.00", text(detail, R.id.loanAmountText));
    }

    @Test
    public void anInterestFreeAutoLoanIsRepaidInEqualParts() {
        AutoLoanCalculatorActivity activity = Screens.start(AutoLoanCalculatorActivity.class);
        View input = page(activity, 0);
        enter(input, R.id.mortgage_amount, "6000");
        enter(input, R.id.interest_rate, "0");
        // At 0% the payment is the loan over the term: 6000 / 60 = 100.
        assertEquals("$6,000.00 $100.00 60", text(page(activity, 1), R.id.loanAmountText) + " "
                + text(page(activity, 1), R.id.monthlyPaymentText) + " " + text(page(activity, 1), R.id.numPaymentsText));
        LineChart lines = page(activity, 3).findViewById(R.id.chart2);
        assertEquals(100f, lines.getData().getDataSetByIndex(2).getEntryForIndex(0).getY(), 0.01f);
        // Each row pays no interest and 100 of principal: 6000 − 100 leaves 5,900.
        assertTrue(row(page(activity, 2), 0), row(page(activity, 2), 0).endsWith(" $0.00 $100.00 $100.00 $5,900.00"));
    }

    @Test
    public void termInMonthsIsUsedByDetailTableAndChart() {
        AutoLoanCalculatorActivity activity = Screens.start(AutoLoanCalculatorActivity.class);
        View input = page(activity, 0);
        Screens.pickDate(input, R.id.start_date, 2020, 0, 1);
        // Selecting months converts the default 5-year term to 60.
        Screens.select(input, R.id.loan_terms_year_month, 1);
        assertEquals("60", text(input, R.id.loan_terms));
        enter(input, R.id.loan_terms, "48");

        assertEquals(48, ((LineChart) page(activity, 3).findViewById(R.id.chart2)).getData()
                .getDataSetByIndex(0).getEntryCount());
        // Total payment is loan plus interest: 25,000 + 2,635.15; 48 payments from Jan 2020 end
        // Dec 2023.
        assertEquals("$25,000.00 $575.73 48 Jan 01, 2020 Dec 01, 2023 $2,635.15 $27,635.15",
                detail(page(activity, 1)));
        View table = page(activity, 2);
        assertEquals(48, rowCount(table));
        click(table, R.id.show_by_year);
        assertEquals("Year", text(table, R.id.payment_year_month));
        // By year, 48 months give 4 rows, 2020 to 2023.
        assertEquals(4, rowCount(table));
        assertTrue(row(table, 3), row(table, 3).startsWith("2023 ") && row(table, 3).endsWith(" $0.00"));

        input = page(activity, 0);
        Screens.select(input, R.id.loan_terms_year_month, 0);
        // Back in years, 48 months show as 4, while the payment count stays 48.
        assertEquals("4", text(input, R.id.loan_terms));
        assertEquals("48", text(page(activity, 1), R.id.numPaymentsText));
    }

    @Test
    public void carLeasePaymentFollowsEveryField() {
        View v = page(Screens.start(CarLeaseCalculatorActivity.class), 0);
        String[] values = {"32000", "30000", "3000", "1000", "0", "18000", "4.8", "8", "36"};
        int[] ids = {R.id.editVehicleListingPrice, R.id.editNegotiatedSellingPrice, R.id.editDownPayment,
                R.id.editOtherFees, R.id.editTradeInValue, R.id.editResidualValue, R.id.editInterestRate,
                R.id.editTaxRate, R.id.editLeaseTerms};
        for (int i = 0; i < ids.length; i++) {
            // The payment stays blank until the last of the nine fields is typed.
            assertEquals("", text(v, R.id.txtMonthlyLeasePayment));
            type(v, ids[i], values[i]);
        }
        assertEquals("$399.36", text(v, R.id.txtMonthlyLeasePayment));
        Screens.assertWaitsForNumber(v, R.id.editInterestRate, R.id.txtMonthlyLeasePayment);
        // Clearing any one field blanks the payment again.
        type(v, R.id.editTradeInValue, "");
        assertEquals("", text(v, R.id.txtMonthlyLeasePayment));
    }

    /**
     * Joins the detail page's seven summary fields with single spaces so one comparison covers
     * them all.
     */
    private static String detail(View detail) {
        return text(detail, R.id.loanAmountText) + " " + text(detail, R.id.monthlyPaymentText) + " "
                + text(detail, R.id.numPaymentsText) + " " + text(detail, R.id.txtStartDate) + " "
                + text(detail, R.id.payOffDateText) + " " + text(detail, R.id.totalInterestText) + " "
                + text(detail, R.id.totalPaymentText);
    }
}
