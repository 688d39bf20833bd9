/*
 * Robolectric tests that drive three stock screens through the shared Screens helper: open gives
 * the root view, type fills a field, click presses a button and text reads back what a view shows.
 * The average calculator computes only when Calculate is pressed, while the profit calculator's
 * asserts follow each typed field with no button at all. The dividend test types nothing and only
 * reads the values its form starts with.
 */
package com.utilities.financialcalculators.stocks;

import static org.junit.Assert.assertEquals;

import android.view.View;


import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockCalculatorsTest {

    @Test
    public void stockAverageOverSeveralRows() {
        View root = Screens.open(StockAverageCalculatorActivity.class);
        // Rows 1, 4 and 7 count; row 2 has no price and is skipped; row 7 has no shares.
        Screens.type(root, R.id.shares_bought_1, "10");
        Screens.type(root, R.id.purchase_price_1, "10");
        Screens.type(root, R.id.shares_bought_2, "1000");
        Screens.type(root, R.id.shares_bought_4, "30");
        Screens.type(root, R.id.purchase_price_4, "30");
        Screens.type(root, R.id.shares_bought_7, "0");
        Screens.type(root, R.id.purchase_price_7, "99");
        // Typing alone computes nothing; Calculate does.
        assertEquals("", Screens.text(root, R.id.average_price));
        Screens.click(root, R.id.btnCalculate);
        // Rows 1 and 4 give 10 + 30 = 40 shares costing 10 × 10 + 30 × 30 = 1000, so 1000 / 40 =
        // 25.00; row 7's 0 shares add nothing to either sum.
        assertEquals("Total Shares: 40.0", Screens.text(root, R.id.total_shares));
        assertEquals("Average Price: $25.00", Screens.text(root, R.id.average_price));
        // A lone dot is no number; the test expects $25.00 to stay, not the $10.00 that rows 1 and
        // 7 alone would give.
        Screens.type(root, R.id.purchase_price_4, ".");
        Screens.click(root, R.id.btnCalculate);
        assertEquals("Average Price: $25.00", Screens.text(root, R.id.average_price));

        // With these counts cleared no row is left to average, and both outputs are expected blank
        // rather than zero.
        for (int id : new int[] {R.id.shares_bought_1, R.id.shares_bought_4, R.id.shares_bought_7}) {
            Screens.type(root, id, "");
        }
        Screens.click(root, R.id.btnCalculate);
        assertEquals("", Screens.text(root, R.id.total_shares));
        assertEquals("", Screens.text(root, R.id.average_price));
    }

    @Test
    public void stockProfit() {
        View root = Screens.open(StockProfitCalculatorActivity.class);
        Screens.type(root, R.id.editNumShares, "100");
        Screens.type(root, R.id.editBuyPrice, "10");
        Screens.type(root, R.id.editSellPrice, "12");
        Screens.type(root, R.id.editBuyCommission, "5");
        Screens.type(root, R.id.editSellCommission, "5");
        assertEquals("Bought For", Screens.text(root, R.id.labelBoughtFor));
        // Cost is 100 × 10 plus the 5 buy commission = 1,005; proceeds are 100 × 12 minus the 5
        // sell commission = 1,195.
        assertEquals("$1,005.00", Screens.text(root, R.id.txtBoughtFor));
        assertEquals("Sold For", Screens.text(root, R.id.labelSoldFor));
        assertEquals("$1,195.00", Screens.text(root, R.id.txtSoldFor));
        assertEquals("Profit", Screens.text(root, R.id.labelProfitLoss));
        // 190 / 1,005 = 18.905…%, so the percentage is taken of the cost including commission and
        // rounded to two places.
        assertEquals("$190.00 (18.91%)", Screens.text(root, R.id.txtProfitLoss));
        // Hands the helper the buy-price field and the two outputs that depend on it.
        Screens.assertWaitsForNumber(root, R.id.editBuyPrice, R.id.txtBoughtFor, R.id.txtProfitLoss);
    }

    @Test
    public void stockProfitLossBreakEvenAndEmptyField() {
        View root = Screens.open(StockProfitCalculatorActivity.class);
        Screens.type(root, R.id.editNumShares, "100");
        Screens.type(root, R.id.editBuyPrice, "10");
        Screens.type(root, R.id.editSellPrice, "9");
        Screens.type(root, R.id.editBuyCommission, "5");
        assertEquals("Loss", Screens.text(root, R.id.labelProfitLoss));
        // No sell commission is typed, so 900 − 1,005 = −105 and −105 / 1,005 = −10.45%; the minus
        // sign goes before the dollar sign.
        assertEquals("-$105.00 (-10.45%)", Screens.text(root, R.id.txtProfitLoss));

        // Commissions are optional; break-even is labelled Profit.
        Screens.type(root, R.id.editBuyCommission, "");
        Screens.type(root, R.id.editSellPrice, "10");
        assertEquals("Profit", Screens.text(root, R.id.labelProfitLoss));
        assertEquals("$0.00 (0.00%)", Screens.text(root, R.id.txtProfitLoss));

        // A missing sell price blanks the labels as well as the amounts.
        Screens.type(root, R.id.editSellPrice, "");
        for (int id : new int[] {R.id.labelBoughtFor, R.id.txtBoughtFor, R.id.labelSoldFor, R.id.txtSoldFor,
                R.id.labelProfitLoss, R.id.txtProfitLoss}) {
            assertEquals("", Screens.text(root, id));
        }
    }

    @Test
    public void dividendFormOpensFilled() {
        View root = Screens.open(DividendCalculatorActivity.class);
        assertEquals("10000", Screens.text(root, R.id.editInitialInvestment));
        assertEquals("5", Screens.text(root, R.id.editRateOfReturn));
        assertEquals("20", Screens.text(root, R.id.editNumOfYears));
    }

}
