/*
 * Checks the retirement menu and each retirement calculator screen by typing into fields through
 * the Screens helpers and reading the formatted results. A calculator shows nothing until every
 * field it needs holds a number. The tests therefore type inputs in order and assert an empty
 * result just before the last one. One test gives every calculator zero growth, so the expected
 * figures are plain sums; the others use real rates, with sums traced beside the asserts. The
 * early-retirement tests also cover the point where the search stops at 1,200 months and reports
 * over 100 years.
 */
package com.utilities.financialcalculators.retirement;

import static com.utilities.financialcalculators.Screens.click;
import static com.utilities.financialcalculators.Screens.text;
import static com.utilities.financialcalculators.Screens.type;
import static org.junit.Assert.assertEquals;

import android.view.View;


import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.menu.RetirementCalculatorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetirementCalculatorsTest {

    @Test
    public void retirementMenuOpensEachScreen() {
        RetirementCalculatorsActivity activity = Screens.start(RetirementCalculatorsActivity.class);
        View menu = Screens.page(activity, 0);
        int[] buttons = {R.id.btnEarlyRetirementCalculator, R.id.btnRetirementIncomeCalculator,
                R.id.btnIRACalculator, R.id.btnRothIRACalculator, R.id.btnRetirementCalculator,
                R.id.btn401kCalculator};
        Class<?>[] screens = {EarlyRetirementCalculatorActivity.class, RetirementIncomeCalculatorActivity.class,
                IRACalculatorActivity.class, RothIRACalculatorActivity.class, RetirementCalculatorActivity.class,
                Retirement401kCalculatorActivity.class};
        // Buttons and screens are paired by index, so the two arrays must stay in the same order.
        // Each click's started activity is compared by class name.
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            assertEquals(screens[i].getName(), Screens.startedActivity(activity));
        }
    }

    @Test
    public void earlyRetirementFindsFirstMonthWithdrawalsCoverExpenses() {
        View v = Screens.open(EarlyRetirementCalculatorActivity.class);
        type(v, R.id.editAnnualNetIncome, "100000");
        type(v, R.id.editAnnualExpense, "40000");
        type(v, R.id.editCurrentSaving, "100000");
        type(v, R.id.editAnnualGrowthRate, "6");
        // Still empty: the withdrawal rate, the last field it needs, has not been typed.
        assertEquals("", text(v, R.id.txtYears));
        type(v, R.id.editWithdrawalRate, "4");
        // At a 4% withdrawal rate, 40,000 of expenses needs 40,000 / 0.04 = 1,000,000, first
        // reached after 120 months.
        assertEquals("10.0", text(v, R.id.txtYears));
        assertEquals("120.00", text(v, R.id.txtOrInMonths));
        assertEquals("$1,001,336.41", text(v, R.id.txtFinalBalance));
        // 100,000 already saved plus ten years of 100,000 − 40,000 = 60,000 surplus.
        assertEquals("$700,000.00", text(v, R.id.txtTotalContributions));
        // Final balance minus contributions: 1,001,336.41 − 700,000.
        assertEquals("$301,336.41", text(v, R.id.txtReturnOnInvestment));
        Screens.assertWaitsForNumber(v, R.id.editAnnualExpense, R.id.txtYears);
    }

    @Test
    public void withNoGrowthTheSavingsAddUp() {
        View v = Screens.open(RothIRACalculatorActivity.class);
        Screens.typeAll(v, new int[] {R.id.editCurrentAge, R.id.editRetirementAge, R.id.editCurrentBalance,
                R.id.editAnnualContribution, R.id.editInvestmentReturnRate, R.id.editIncomeTaxRate},
                "30", "32", "1000", "100", "0", "20");
        // Roth: 1,000 + 2 × 100 over the two years from age 30 to 32.
        assertEquals("$1,200.00", text(v, R.id.txtTotalIraBalanceAtRetirement));

        v = Screens.open(IRACalculatorActivity.class);
        Screens.typeAll(v, new int[] {R.id.editCurrentAge, R.id.editRetirementAge, R.id.editCurrentBalance,
                R.id.editAnnualContribution, R.id.editInvestmentReturnRate, R.id.editIncomeTaxRate,
                R.id.editIncomeTaxRateAfterRetirement}, "30", "32", "10000", "1000", "0", "20", "25");
        // IRA: 10,000 + 2 × 1,000 = 12,000, and 9,000 after the 25% tax rate that applies after
        // retirement.
        assertEquals("$12,000.00 $9,000.00", text(v, R.id.txtTotalIraBalanceAtRetirement) + " "
                + text(v, R.id.txtTotalIraBalanceAfterTax));

        v = Screens.open(Retirement401kCalculatorActivity.class);
        Screens.typeAll(v, new int[] {R.id.editCurrentAge, R.id.editRetirementAge, R.id.editCurrent401kBalance,
                R.id.editAnnualContribution, R.id.editEmployerMatchingContribution, R.id.editInvestmentGrowthRate,
                R.id.editYearsOfRetirement, R.id.editInvestmentGrowthRate2, R.id.editIncomeTaxRate},
                "40", "41", "20000", "5000", "2000", "0", "2", "0", "20");
        // 401k, one year: 20,000 + 5,000 + 2,000 = 27,000. Paid over 2 years with no growth that
        // is 13,500 a year, or 10,800 after 20% tax.
        assertEquals("$27,000.00 $13,500.00 $10,800.00", text(v, R.id.txtTotal401kBalanceAtRetirement) + " "
                + text(v, R.id.txtAnnualPayoutFrom401k) + " " + text(v, R.id.txtPayoutAfterTaxes));

        v = Screens.open(RetirementIncomeCalculatorActivity.class);
        Screens.typeAll(v, new int[] {R.id.editCurrentAge, R.id.editRetirementAge, R.id.editCurrentSaving,
                R.id.editYearsOfRetirement, R.id.editAnnualContribution, R.id.editRateOfReturnBeforeRetirement,
                R.id.editRateOfReturnAfterRetirement, R.id.editSocialSecurityIncome, R.id.editInflationRate},
                "60", "62", "100000", "20", "5000", "0", "0", "1500", "0");
        // 100,000 + 2 × 5,000 = 110,000 over 20 years is 5,500 a year. That is 458.33 a month,
        // plus 1,500 social security. With 0% inflation the two figures match.
        assertEquals("$1,958.33 $1,958.33", text(v, R.id.txtRetirementIncomeToday) + " "
                + text(v, R.id.txtRetirementIncomeAfter));

        v = Screens.open(RetirementCalculatorActivity.class);
        Screens.typeAll(v, new int[] {R.id.editCurrentAge, R.id.editRetirementAge, R.id.editExpectedLifeAge,
                R.id.editAnnualSalary, R.id.editExpectedSalaryIncrease, R.id.editCurrentSavings,
                R.id.editCurrentRetirementAccountBalance, R.id.editExpectedSavingsEachYear,
                R.id.editReturnRateOfSavingsBeforeRetirement, R.id.editReturnRateOfSavingsAfterRetirement,
                R.id.editExpectedMonthlySpendingAfterRetirement, R.id.editInflationRate},
                "30", "32", "34", "50000", "0", "1000", "0", "10", "0", "0", "1000", "3");
        // Savings: 1,000 + 2 years × 10% of 50,000 = 11,000. Spending: 1,000 a month for the 24
        // months from 32 to 34 is 24,000.
        assertEquals("$11,000.00 $24,000.00", text(v, R.id.txtRetirementSavings) + " "
                + text(v, R.id.txtExpectedLifeStyle));

        v = Screens.open(EarlyRetirementCalculatorActivity.class);
        Screens.typeAll(v, new int[] {R.id.editAnnualNetIncome, R.id.editAnnualExpense, R.id.editCurrentSaving,
                R.id.editAnnualGrowthRate, R.id.editWithdrawalRate}, "100000", "40000", "100000", "0", "4");
        // 100,000 + 15 × 60,000 reaches the 1,000,000 needed after exactly 15 years.
        assertEquals("15.0 $1,000,000.00", text(v, R.id.txtYears) + " " + text(v, R.id.txtFinalBalance));
    }

    @Test
    public void earlyRetirementPastTwelveHundredMonthsIsOverOneHundredYears() {
        View v = Screens.open(EarlyRetirementCalculatorActivity.class);
        // No surplus: only the 1.00 saved grows, at 1% a month, until it reaches the expense.
        type(v, R.id.editAnnualNetIncome, "152576.57");
        type(v, R.id.editAnnualExpense, "152576.57");
        type(v, R.id.editAnnualGrowthRate, "12");
        type(v, R.id.editWithdrawalRate, "100");
        type(v, R.id.editCurrentSaving, "1");
        // Reached in month 1200 exactly: still within 100 years.
        assertEquals("100.0", text(v, R.id.txtYears));
        assertEquals("1,200.00", text(v, R.id.txtOrInMonths));
        assertEquals("$153,337.56", text(v, R.id.txtFinalBalance));
        // Starting from half as much leaves 0.5 × 153,337.56 ≈ 76,669 at month 1,200, well short.
        // The result turns to the over-100-years text and every other output goes blank.
        type(v, R.id.editCurrentSaving, "0.5");
        assertEquals("Over 100 Years", text(v, R.id.txtYears));
        assertEquals("", text(v, R.id.txtOrInMonths));
        assertEquals("", text(v, R.id.txtFinalBalance));
        assertEquals("", text(v, R.id.txtTotalContributions));
        assertEquals("", text(v, R.id.txtReturnOnInvestment));
    }

    @Test
    public void iraBalanceAtRetirementAndAfterTax() {
        View v = Screens.open(IRACalculatorActivity.class);
        type(v, R.id.editCurrentAge, "30");
        type(v, R.id.editRetirementAge, "32");
        type(v, R.id.editCurrentBalance, "10000");
        type(v, R.id.editAnnualContribution, "1000");
        type(v, R.id.editInvestmentReturnRate, "5");
        type(v, R.id.editIncomeTaxRate, "20");
        // Empty until the after-retirement tax rate, the last field, is typed.
        assertEquals("", text(v, R.id.txtTotalIraBalanceAtRetirement));
        type(v, R.id.editIncomeTaxRateAfterRetirement, "25");
        // Contributions count at the start of each year: 10,000 × 1.05² + 1,000 × 1.05² + 1,000 ×
        // 1.05 = 11,025 + 1,102.50 + 1,050 = 13,177.50. After the 25% tax, 9,883.13 remains.
        assertEquals("$13,177.50", text(v, R.id.txtTotalIraBalanceAtRetirement));
        assertEquals("$9,883.13", text(v, R.id.txtTotalIraBalanceAfterTax));
        Screens.assertWaitsForNumber(v, R.id.editCurrentBalance, R.id.txtTotalIraBalanceAtRetirement);
    }

    @Test
    public void retirement401kBalanceThenPayoutAndTaxes() {
        View v = Screens.open(Retirement401kCalculatorActivity.class);
        type(v, R.id.editCurrentAge, "40");
        type(v, R.id.editRetirementAge, "41");
        type(v, R.id.editCurrent401kBalance, "20000");
        type(v, R.id.editAnnualContribution, "5000");
        type(v, R.id.editEmployerMatchingContribution, "2000");
        type(v, R.id.editInvestmentGrowthRate, "6");
        // The balance shows once the saving-phase fields are in: (20,000 + 5,000 + 2,000) × 1.06 =
        // 28,620. The payout still waits for its own fields.
        assertEquals("$28,620.00", text(v, R.id.txtTotal401kBalanceAtRetirement));
        assertEquals("", text(v, R.id.txtAnnualPayoutFrom401k));
        type(v, R.id.editYearsOfRetirement, "2");
        type(v, R.id.editInvestmentGrowthRate2, "5");
        type(v, R.id.editIncomeTaxRate, "20");
        // 28,620 paid as 2 equal yearly amounts, the first at once, with 5% growth on what
        // remains: 28,620 / (1 + 1 / 1.05) = 14,659.02. Then 20% tax is 2,931.80, leaving
        // 11,727.22.
        assertEquals("$14,659.02", text(v, R.id.txtAnnualPayoutFrom401k));
        assertEquals("$2,931.80", text(v, R.id.txtTaxes));
        assertEquals("$11,727.22", text(v, R.id.txtPayoutAfterTaxes));
        Screens.assertWaitsForNumber(v, R.id.editInvestmentGrowthRate2, R.id.txtAnnualPayoutFrom401k);
        // Without a saving-phase field there is no balance, so no payout either.
        type(v, R.id.editCurrent401kBalance, "");
        assertEquals("", text(v, R.id.txtTotal401kBalanceAtRetirement));
        assertEquals("", text(v, R.id.txtAnnualPayoutFrom401k));
        assertEquals("", text(v, R.id.txtTaxes));
        assertEquals("", text(v, R.id.txtPayoutAfterTaxes));
    }

    @Test
    public void retirementSavingsAndAmountNeeded() {
        View v = Screens.open(RetirementCalculatorActivity.class);
        type(v, R.id.editCurrentAge, "30");
        type(v, R.id.editRetirementAge, "32");
        type(v, R.id.editExpectedLifeAge, "34");
        type(v, R.id.editAnnualSalary, "50000");
        type(v, R.id.editExpectedSalaryIncrease, "0");
        type(v, R.id.editCurrentSavings, "1000");
        type(v, R.id.editCurrentRetirementAccountBalance, "0");
        type(v, R.id.editExpectedSavingsEachYear, "10");
        type(v, R.id.editReturnRateOfSavingsBeforeRetirement, "10");
        type(v, R.id.editReturnRateOfSavingsAfterRetirement, "5");
        type(v, R.id.editExpectedMonthlySpendingAfterRetirement, "1000");
        // Empty until the inflation rate, the last field, is typed.
        assertEquals("", text(v, R.id.txtRetirementSavings));
        type(v, R.id.editInflationRate, "3");
        // 1,000 × 1.1² = 1,210, plus 5,000 (10% of 50,000) saved each year, the first of which
        // grows one year: 1,210 + 5,500 + 5,000 = 11,710.
        assertEquals("$11,710.00", text(v, R.id.txtRetirementSavings));
        assertEquals("$22,312.93", text(v, R.id.txtExpectedLifeStyle));
        Screens.assertWaitsForNumber(v, R.id.editAnnualSalary, R.id.txtRetirementSavings);
    }

    @Test
    public void retirementIncomeNominalAndAfterInflation() {
        View v = Screens.open(RetirementIncomeCalculatorActivity.class);
        type(v, R.id.editCurrentAge, "60");
        type(v, R.id.editRetirementAge, "62");
        type(v, R.id.editCurrentSaving, "100000");
        type(v, R.id.editYearsOfRetirement, "20");
        type(v, R.id.editAnnualContribution, "5000");
        type(v, R.id.editRateOfReturnBeforeRetirement, "7");
        type(v, R.id.editRateOfReturnAfterRetirement, "5");
        type(v, R.id.editSocialSecurityIncome, "1500");
        // Empty until the inflation rate, the last field, is typed.
        assertEquals("", text(v, R.id.txtRetirementIncomeToday));
        type(v, R.id.editInflationRate, "3");
        // The nominal income comes out above the inflation-adjusted figure on the next line.
        assertEquals("$2,320.47", text(v, R.id.txtRetirementIncomeToday));
        assertEquals("$2,277.88", text(v, R.id.txtRetirementIncomeAfter));
        Screens.assertWaitsForNumber(v, R.id.editCurrentSaving, R.id.txtRetirementIncomeToday);
    }

    @Test
    public void rothIraBalanceAtRetirement() {
        View v = Screens.open(RothIRACalculatorActivity.class);
        type(v, R.id.editCurrentAge, "30");
        type(v, R.id.editRetirementAge, "32");
        type(v, R.id.editCurrentBalance, "1000");
        type(v, R.id.editAnnualContribution, "100");
        type(v, R.id.editInvestmentReturnRate, "10");
        // Empty until the income tax rate, the last field, is typed.
        assertEquals("", text(v, R.id.txtTotalIraBalanceAtRetirement));
        type(v, R.id.editIncomeTaxRate, "20");
        // Start-of-year contributions again: 1,000 × 1.1² + 100 × 1.1² + 100 × 1.1 = 1,210 + 121 +
        // 110 = 1,441.
        assertEquals("$1,441.00", text(v, R.id.txtTotalIraBalanceAtRetirement));
        Screens.assertWaitsForNumber(v, R.id.editAnnualContribution, R.id.txtTotalIraBalanceAtRetirement);
    }

}
