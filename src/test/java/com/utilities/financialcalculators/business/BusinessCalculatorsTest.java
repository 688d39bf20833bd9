/*
 * Drives each business calculator screen under Robolectric by typing into its inputs and comparing
 * the formatted result fields with expected strings. Every test opens a fresh screen through the
 * shared Screens helpers, so the tests share no state. The four fee screens use the same input and
 * result ids apart from the fee field. That lets assertFees run one script against each of them,
 * with only the fee id and three dollar strings varying. Discount, profit margin, return on
 * investment and sales tax each check one worked case and then run the shared Screens checks on an
 * input and the results it drives.
 */
package com.utilities.financialcalculators.business;

import static org.junit.Assert.assertEquals;

import android.view.View;


import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.financial.DiscountCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessCalculatorsTest {

    @Test
    public void payPalFees() {
        View root = Screens.open(PayPalFeeCalculatorActivity.class);
        // The expected figures match fees of 2.9% of 100 plus 0.30 (3.20), then 100 - 3.20 = 96.80
        // received, and 100.30 / 0.971 ≈ 103.30 to ask for; Square and Stripe below expect the
        // same three strings.
        assertFees(root, R.id.txtPayPalFees, "$3.20", "$96.80", "$103.30");
    }

    @Test
    public void squareFees() {
        View root = Screens.open(SquareFeeCalculatorActivity.class);
        assertFees(root, R.id.txtSquareFees, "$3.20", "$96.80", "$103.30");
    }

    @Test
    public void stripeFees() {
        View root = Screens.open(StripeFeeCalculatorActivity.class);
        assertFees(root, R.id.txtStripeFees, "$3.20", "$96.80", "$103.30");
    }

    @Test
    public void ebayFees() {
        View root = Screens.open(EbayFeeCalculatorActivity.class);
        // 13.25% of 100 plus 0.30; asking 100.30 / 0.8675 nets 100
        assertFees(root, R.id.txtEbayFees, "$13.55", "$86.45", "$115.62");
    }

    @Test
    public void discount() {
        View root = Screens.open(DiscountCalculatorActivity.class);
        Screens.type(root, R.id.editOriginalPrice, "80");
        Screens.type(root, R.id.editDiscountPercent, "25");
        // 25% of 80 is 20 saved, leaving 80 - 20 = 60.
        assertEquals("$20.00", Screens.text(root, R.id.txtAmountSaved));
        assertEquals("$60.00", Screens.text(root, R.id.txtFinalPrice));
        Screens.assertWaitsForNumber(root, R.id.editDiscountPercent, R.id.txtAmountSaved, R.id.txtFinalPrice);
        Screens.assertClears(root, R.id.editDiscountPercent, R.id.txtAmountSaved, R.id.txtFinalPrice);
    }

    @Test
    public void profitMargin() {
        View root = Screens.open(ProfitMarginCalculatorActivity.class);
        Screens.type(root, R.id.editNetIncome, "25");
        Screens.type(root, R.id.editNetSales, "200");
        // 25 / 200 = 0.125, shown as a percent with two decimals.
        assertEquals("12.50%", Screens.text(root, R.id.txtProfitMargin));
        Screens.assertWaitsForNumber(root, R.id.editNetSales, R.id.txtProfitMargin);
        Screens.assertClears(root, R.id.editNetSales, R.id.txtProfitMargin);
    }

    @Test
    public void returnOnInvestment() {
        View root = Screens.open(ReturnOnInvestmentCalculatorActivity.class);
        Screens.type(root, R.id.editInvestedAmount, "200");
        Screens.type(root, R.id.editReturnedAmount, "250");
        // (250 - 200) / 200 = 0.25, shown as 25.00%.
        assertEquals("25.00%", Screens.text(root, R.id.txtRoi));
        Screens.assertWaitsForNumber(root, R.id.editInvestedAmount, R.id.txtRoi);
        Screens.assertClears(root, R.id.editInvestedAmount, R.id.txtRoi);
    }

    @Test
    public void salesTaxInclusiveBoxRecomputesBothWays() {
        View root = Screens.open(SalesTaxCalculatorActivity.class);
        Screens.type(root, R.id.editCostPrice, "100");
        Screens.type(root, R.id.editSalesTax, "8");
        Screens.click(root, R.id.tax_inclusive);
        // With tax included in the typed 100, the price before tax is 100 / 1.08 = 92.59 and the
        // tax is 100 - 92.59 = 7.41, while the total stays at 100.
        assertTax(root, "$92.59", "$7.41", "$100.00");
        Screens.click(root, R.id.tax_inclusive);
        // The second click puts the 8% on top instead: 8.00 of tax and 108.00 in all.
        assertTax(root, "$100.00", "$8.00", "$108.00");
        Screens.click(root, R.id.tax_inclusive);
        // The lone "." goes into the tax field between two clicks on the box, and the next
        // assertion still expects the tax-inclusive figures for 100 at 8%.
        Screens.type(root, R.id.editSalesTax, ".");
        Screens.click(root, R.id.tax_inclusive);
        assertTax(root, "$92.59", "$7.41", "$100.00");
        Screens.assertClears(root, R.id.editSalesTax, R.id.txtBeforeTaxPrice, R.id.txtTotalTax, R.id.txtTotalCostPrice);
    }

    /**
     * Types 100 into the shared amount field, so every caller's expected strings are for a sale of
     * 100.
     */
    private static void assertFees(View root, int feesId, String fees, String receive, String askFor) {
        Screens.type(root, R.id.editAmount, "100");
        assertEquals(fees, Screens.text(root, feesId));
        assertEquals(receive, Screens.text(root, R.id.txtYouWillReceive));
        assertEquals(askFor, Screens.text(root, R.id.txtYouShouldAskFor));
        // These two labels echo the typed amount with one decimal place, unlike the dollar
        // results, which have two.
        assertEquals("If you sell for $100.0", Screens.text(root, R.id.txtIfYouSellFor));
        assertEquals("If you want $100.0", Screens.text(root, R.id.txtIfYouWant));
        Screens.assertWaitsForNumber(root, R.id.editAmount, feesId, R.id.txtYouWillReceive, R.id.txtYouShouldAskFor,
                R.id.txtIfYouSellFor, R.id.txtIfYouWant);
        Screens.assertClears(root, R.id.editAmount, feesId, R.id.txtYouWillReceive, R.id.txtYouShouldAskFor,
                R.id.txtIfYouSellFor, R.id.txtIfYouWant);
    }

    private static void assertTax(View root, String beforeTax, String tax, String total) {
        assertEquals(beforeTax, Screens.text(root, R.id.txtBeforeTaxPrice));
        assertEquals(tax, Screens.text(root, R.id.txtTotalTax));
        assertEquals(total, Screens.text(root, R.id.txtTotalCostPrice));
    }

}
