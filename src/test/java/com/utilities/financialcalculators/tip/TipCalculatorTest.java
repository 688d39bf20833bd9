/*
 * Robolectric tests of the tip calculator, reached from the main menu and then started directly.
 * Each test takes page 0 of the started tip screen, enters values through the shared Screens
 * helper and reads back the formatted result fields. Together they fix the arithmetic: the tip is
 * a percentage of the bill, or of bill plus tax once tax_On_Tip is ticked; the total adds bill,
 * tax and tip; each_pay splits the total over num_persons. The arrow buttons, reset, and the
 * button colour read from shared preferences are covered too.
 */
package com.utilities.financialcalculators.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.activities.FinancialCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipCalculatorTest {

    @Test
    public void mainMenuOpensTipWhichSplitsTheBill() {
        FinancialCalculatorActivity menu = Screens.start(FinancialCalculatorActivity.class);
        Screens.click(menu.findViewById(R.id.pager), R.id.btnTipCalculator);
        // Robolectric records the launch without following it, so only the requested class is
        // checked and the tip screen is started directly below.
        assertEquals(TipCalculatorActivity.class.getName(), Screens.startedActivity(menu));

        View tip = Screens.page(Screens.start(TipCalculatorActivity.class), 0);
        Screens.enter(tip, R.id.bill_amount, "100");
        Screens.enter(tip, R.id.num_persons, "2");
        // 15% of 100 is 15.00, the total 115.00 and, split two ways, 57.50 each.
        assertEquals("15.00", Screens.text(tip, R.id.tip_percentage));
        assertEquals("15.00", Screens.text(tip, R.id.tip_amount));
        assertEquals("115.00", Screens.text(tip, R.id.total_amount));
        assertEquals("57.50", Screens.text(tip, R.id.each_pay));
    }

    @Test
    public void eachArrowStepsItsOwnFieldByOne() {
        View tip = Screens.page(Screens.start(TipCalculatorActivity.class), 0);
        Screens.enter(tip, R.id.bill_amount, "100");
        Screens.enter(tip, R.id.num_persons, "2");
        // Each row is {button, field to read, expected text}; rows run in order from bill 100, tax
        // 0, 15% and two people, each pair stepping up by one and back. For example num_persons_up
        // makes three people, 115 / 3 = 38.33, and each_pay_up raises 57.50 to 58.50, so two
        // people pay 117.00.
        Object[][] steps = {
                {R.id.bill_amount_up, R.id.bill_amount, "101.00"}, {R.id.bill_amount_down, R.id.bill_amount, "100.00"},
                {R.id.tax_amount_up, R.id.tax_amount, "1.00"}, {R.id.tax_amount_down, R.id.tax_amount, "0.00"},
                {R.id.tip_percentage_up, R.id.tip_amount, "16.00"}, {R.id.tip_percentage_down, R.id.tip_amount, "15.00"},
                {R.id.tip_amount_up, R.id.tip_percentage, "16.00"}, {R.id.tip_amount_down, R.id.tip_percentage, "15.00"},
                {R.id.num_persons_up, R.id.each_pay, "38.33"}, {R.id.num_persons_down, R.id.each_pay, "57.50"},
                {R.id.total_amount_up, R.id.each_pay, "58.00"}, {R.id.total_amount_down, R.id.each_pay, "57.50"},
                {R.id.each_pay_up, R.id.total_amount, "117.00"}, {R.id.each_pay_down, R.id.total_amount, "115.00"}};
        for (Object[] step : steps) {
            Screens.click(tip, (Integer) step[0]);
            // The arrow's resource name is the failure message, so a failing row names its button.
            assertEquals(tip.getResources().getResourceEntryName((Integer) step[0]), step[2],
                    Screens.text(tip, (Integer) step[1]));
        }
    }

    @Test
    public void taxOnTipAddsTheTaxToWhatTheTipIsTakenOf() {
        View tip = Screens.page(Screens.start(TipCalculatorActivity.class), 0);
        Screens.enter(tip, R.id.bill_amount, "100");
        Screens.enter(tip, R.id.tax_amount, "8");
        // Before the box is ticked the tip is taken of the bill alone: 15% of 100, with total 100
        // + 8 + 15 = 123.
        assertEquals("15.00", Screens.text(tip, R.id.tip_amount));
        assertEquals("123.00", Screens.text(tip, R.id.total_amount));

        Screens.click(tip, R.id.tax_On_Tip);
        Screens.enter(tip, R.id.num_persons, "4");
        // Ticked, the tip is 15% of 108 = 16.20, the total 124.20, and 124.20 / 4 = 31.05.
        assertEquals("16.20", Screens.text(tip, R.id.tip_amount));
        assertEquals("124.20", Screens.text(tip, R.id.total_amount));
        assertEquals("31.05", Screens.text(tip, R.id.each_pay));
    }

    @Test
    public void tipAmountSetsThePercentAgainstWhatTheTipIsTakenOf() {
        View tip = Screens.page(Screens.start(TipCalculatorActivity.class), 0);
        Screens.enter(tip, R.id.bill_amount, "80");
        Screens.enter(tip, R.id.tax_amount, "8");
        Screens.enter(tip, R.id.tip_amount, "20");
        // Unticked, 20 / 80 = 25%.
        assertEquals("25.00", Screens.text(tip, R.id.tip_percentage));
        Screens.click(tip, R.id.tax_On_Tip);
        Screens.enter(tip, R.id.tip_amount, "20");
        // Ticked, 20 / 88 = 22.7273, shown to four places unlike the other fields; the total is 80
        // + 8 + 20 = 108.
        assertEquals("22.7273", Screens.text(tip, R.id.tip_percentage));
        assertEquals("108.00", Screens.text(tip, R.id.total_amount));
        // The tip entered stays when the split changes.
        Screens.click(tip, R.id.num_persons_up);
        assertEquals("20.00", Screens.text(tip, R.id.tip_amount));
    }

    @Test
    public void aTipBeforeTheBillAndOnePersonDownKeepTheSplitFinite() {
        View tip = Screens.page(Screens.start(TipCalculatorActivity.class), 0);
        Screens.enter(tip, R.id.tip_amount, "5");
        // With no bill the entered tip is expected to leave the percentage at its 15.00 default.
        assertEquals("15.00", Screens.text(tip, R.id.tip_percentage));
        Screens.click(tip, R.id.num_persons_down);
        // One person is the floor, so stepping down keeps the later split finite.
        assertEquals("1", Screens.text(tip, R.id.num_persons));
        Screens.enter(tip, R.id.bill_amount, "100");
        // The bill recomputes the tip from 15%, not from the earlier 5: 100 + 15 = 115 for one
        // person.
        assertEquals("115.00", Screens.text(tip, R.id.each_pay));
    }

    @Test
    public void resetRestoresTheDefaultsAndTheButtonTakesTheShadedTopColour() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the colour is stored before the screen is started.
        context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
                .putString("com.utilities.mortgagecalculator.theme_color_top_menu", "#336699").commit();
        View tip = Screens.page(Screens.start(TipCalculatorActivity.class), 0);
        // #336699 × 1.5, each channel truncated.
        assertEquals(Color.rgb(76, 153, 229), ((Button) tip.findViewById(R.id.reset)).getCurrentTextColor());

        Screens.enter(tip, R.id.bill_amount, "100");
        Screens.enter(tip, R.id.tip_percentage, "20");
        Screens.enter(tip, R.id.num_persons, "3");
        Screens.enter(tip, R.id.tax_amount, "5");
        Screens.click(tip, R.id.tax_On_Tip);
        // Every field entered above, and the ticked box, are expected back at their defaults.
        Screens.click(tip, R.id.reset);
        assertEquals("0.00", Screens.text(tip, R.id.bill_amount));
        assertEquals("15.00", Screens.text(tip, R.id.tip_percentage));
        assertEquals("1", Screens.text(tip, R.id.num_persons));
        assertEquals("0.00", Screens.text(tip, R.id.tax_amount));
        assertEquals("0.00", Screens.text(tip, R.id.total_amount));
        assertFalse(((CheckBox) tip.findViewById(R.id.tax_On_Tip)).isChecked());

        // The next entry computes from the defaults again.
        Screens.enter(tip, R.id.bill_amount, "10");
        // 15% of 10 is 1.50 and one person pays 11.50, so neither the earlier three people nor tax
        // on tip survive the reset.
        assertEquals("11.50", Screens.text(tip, R.id.each_pay));
    }
}
