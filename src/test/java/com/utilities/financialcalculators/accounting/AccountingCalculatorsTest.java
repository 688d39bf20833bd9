/*
 * Checks the accounting calculators end to end through Screens. Each test opens a one-page
 * calculator, types inputs into fields by id and compares the formatted result text. It then uses
 * assertWaitsForNumber to check that a lone "." leaves the results unchanged, and assertClears to
 * check that an emptied field blanks them. The first test checks that three menu buttons start the
 * expected activities.
 */
package com.utilities.financialcalculators.accounting;

import static org.junit.Assert.assertEquals;

import android.view.View;


import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.menu.MoreCalculatorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountingCalculatorsTest {

    @Test
    public void moreMenuOpensCagrCapRateAndInventoryTurnover() {
        MoreCalculatorsActivity menu = Screens.start(MoreCalculatorsActivity.class);
        View page = Screens.page(menu, 0);
        Screens.click(page, R.id.btnCagrCalculator);
        assertEquals(CagrCalculatorActivity.class.getName(), Screens.startedActivity(menu));
        Screens.click(page, R.id.btnCapRateCalculator);
        assertEquals(CapRateCalculatorActivity.class.getName(), Screens.startedActivity(menu));
        Screens.click(page, R.id.btnInventoryTurnoverCalculator);
        assertEquals(InventoryTurnoverCalculatorActivity.class.getName(), Screens.startedActivity(menu));
    }

    @Test
    public void netWorkingCapital() {
        View root = Screens.open(NetWorkingCapitalCalculatorActivity.class);
        Screens.type(root, R.id.editCurrentAssets, "5000");
        Screens.type(root, R.id.editCurrentLiabilities, "3200.5");
        // 5000 − 3200.5 = 1799.5, shown with a grouping separator and two decimals.
        assertEquals("1,799.50", Screens.text(root, R.id.txtWorkingCapital));
        // assertWaitsForNumber puts the field's text back, so the result is present again when
        // assertClears empties the field.
        Screens.assertWaitsForNumber(root, R.id.editCurrentAssets, R.id.txtWorkingCapital);
        Screens.assertClears(root, R.id.editCurrentAssets, R.id.txtWorkingCapital);
    }

    @Test
    public void workingCapital() {
        View root = Screens.open(WorkingCapitalCalculatorActivity.class);
        Screens.type(root, R.id.editCurrentAssets, "1200");
        Screens.type(root, R.id.editCurrentLiabilities, "1500");
        // 1200 − 1500 = −300; the negative sign is kept and two decimals are shown.
        assertEquals("-300.00", Screens.text(root, R.id.txtWorkingCapital));
        Screens.assertWaitsForNumber(root, R.id.editCurrentLiabilities, R.id.txtWorkingCapital);
    }

    @Test
    public void operatingCashFlow() {
        View root = Screens.open(OperatingCashFlowCalculatorActivity.class);
        Screens.type(root, R.id.editTotalRevenue, "10000");
        Screens.type(root, R.id.editOperatingExpenses, "7500");
        // 10000 − 7500 = 2500.
        assertEquals("2,500.00", Screens.text(root, R.id.txtOperatingCashFlow));
        Screens.assertWaitsForNumber(root, R.id.editOperatingExpenses, R.id.txtOperatingCashFlow);
        Screens.assertClears(root, R.id.editOperatingExpenses, R.id.txtOperatingCashFlow);
    }

    @Test
    public void paybackPeriod() {
        View root = Screens.open(PaybackPeriodCalculatorActivity.class);
        Screens.type(root, R.id.editNetIncome, "10000");
        Screens.type(root, R.id.editTotalAssets, "2500");
        // 10000 / 2500 = 4, shown with two decimals and no percent sign.
        assertEquals("4.00", Screens.text(root, R.id.txtRoa));
        Screens.assertWaitsForNumber(root, R.id.editTotalAssets, R.id.txtRoa);
        Screens.assertClears(root, R.id.editTotalAssets, R.id.txtRoa);
    }

    @Test
    public void pvifa() {
        View root = Screens.open(PvifaCalculatorActivity.class);
        Screens.type(root, R.id.editNetIncome, "5");
        Screens.type(root, R.id.editTotalAssets, "10");
        // 7.7217 is (1 − 1.05^−10) / 0.05, the annuity factor for a 5% rate over 10 periods,
        // rounded to four decimals.
        assertEquals("7.7217", Screens.text(root, R.id.txtRoa));
        Screens.assertWaitsForNumber(root, R.id.editNetIncome, R.id.txtRoa);
        Screens.assertClears(root, R.id.editNetIncome, R.id.txtRoa);
    }

    @Test
    public void returnOnAssets() {
        View root = Screens.open(ReturnOnAssetsCalculatorActivity.class);
        Screens.type(root, R.id.editNetIncome, "50");
        Screens.type(root, R.id.editTotalAssets, "1000");
        // 50 / 1000 = 0.05, shown as a percentage with two decimals.
        assertEquals("5.00%", Screens.text(root, R.id.txtRoa));
        Screens.assertWaitsForNumber(root, R.id.editTotalAssets, R.id.txtRoa);
        Screens.assertClears(root, R.id.editTotalAssets, R.id.txtRoa);
    }

    @Test
    public void returnOnEquity() {
        View root = Screens.open(ReturnOnEquityCalculatorActivity.class);
        Screens.type(root, R.id.editNetProfit, "50");
        Screens.type(root, R.id.editEquity, "400");
        // 50 / 400 = 0.125, so 12.50%.
        assertEquals("12.50%", Screens.text(root, R.id.txtRoe));
        Screens.assertWaitsForNumber(root, R.id.editNetProfit, R.id.txtRoe);
        Screens.assertClears(root, R.id.editNetProfit, R.id.txtRoe);
    }

    @Test
    public void returnOnSales() {
        View root = Screens.open(ReturnOnSalesCalculatorActivity.class);
        Screens.type(root, R.id.editNetIncome, "30");
        Screens.type(root, R.id.editTotalAssets, "200");
        // 30 / 200 = 0.15, so 15.00%.
        assertEquals("15.00%", Screens.text(root, R.id.txtRoa));
        Screens.assertWaitsForNumber(root, R.id.editTotalAssets, R.id.txtRoa);
        Screens.assertClears(root, R.id.editTotalAssets, R.id.txtRoa);
    }

    @Test
    public void wacc() {
        View root = Screens.open(WaccCalculatorActivity.class);
        Screens.type(root, R.id.editPreferredShares, "60");
        Screens.type(root, R.id.editMarketCap, "10");
        Screens.type(root, R.id.editDebt, "40");
        Screens.type(root, R.id.editMinorityInterest, "5");
        Screens.type(root, R.id.editCashAndEquivalents, "25");
        // 0.6 x 10% + 0.4 x 5% x (1 - 25%)
        assertEquals("7.50%", Screens.text(root, R.id.txtEnterpriseValue));
        Screens.assertWaitsForNumber(root, R.id.editCashAndEquivalents, R.id.txtEnterpriseValue);
        Screens.assertClears(root, R.id.editCashAndEquivalents, R.id.txtEnterpriseValue);
    }

    @Test
    public void cagr() {
        View root = Screens.open(CagrCalculatorActivity.class);
        Screens.type(root, R.id.editNetIncome, "100");
        Screens.type(root, R.id.editTotalAssets, "121");
        Screens.type(root, R.id.editDepreciationExpenses, "2");
        // (121 / 100)^(1 / 2) − 1 = 1.1 − 1 = 0.10, which is growth from 100 to 121 over 2
        // periods.
        assertEquals("10.00%", Screens.text(root, R.id.txtRoa));
        Screens.assertWaitsForNumber(root, R.id.editDepreciationExpenses, R.id.txtRoa);
        Screens.assertClears(root, R.id.editDepreciationExpenses, R.id.txtRoa);
    }

    @Test
    public void capRate() {
        View root = Screens.open(CapRateCalculatorActivity.class);
        Screens.type(root, R.id.editPropertyValue, "300000");
        Screens.type(root, R.id.editAnnualGrossIncome, "50000");
        Screens.type(root, R.id.editVacancyRate, "10");
        Screens.type(root, R.id.editOperatingExpenses, "40");
        // 50000 less 10% vacancy is 45000, and less 40% of that for expenses is 27000; then 27000
        // / 300000 = 9.00%.
        assertEquals("27,000.00", Screens.text(root, R.id.txtAnnualNetIncome));
        assertEquals("9.00%", Screens.text(root, R.id.txtCapRate));
        // Both result ids are passed, so each result must hold through the "." and then go blank.
        Screens.assertWaitsForNumber(root, R.id.editVacancyRate, R.id.txtAnnualNetIncome, R.id.txtCapRate);
        Screens.assertClears(root, R.id.editVacancyRate, R.id.txtAnnualNetIncome, R.id.txtCapRate);
    }

    @Test
    public void capmOnTheInventoryTurnoverScreen() {
        View root = Screens.open(InventoryTurnoverCalculatorActivity.class);
        Screens.type(root, R.id.editEndingInventory, "3");
        Screens.type(root, R.id.editBeginningInventory, "1.2");
        Screens.type(root, R.id.editAverageCostOfGoodsSold, "8");
        // Risk-free 3% + beta 1.2 x (market 8% - 3%)
        assertEquals("9.00%", Screens.text(root, R.id.txtInventoryTurnover));
        Screens.assertWaitsForNumber(root, R.id.editBeginningInventory, R.id.txtInventoryTurnover);
        Screens.assertClears(root, R.id.editBeginningInventory, R.id.txtInventoryTurnover);
    }

}
