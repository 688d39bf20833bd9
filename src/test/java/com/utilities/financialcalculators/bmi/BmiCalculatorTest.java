/*
 * Checks the BMI screen: the main menu button starts it, a weight or height entered in one unit
 * fills the other, the label follows the category bounds, and page 1 lists every category. Inputs
 * go on page 0 through the Screens helpers, and the result text and label are read back from the
 * same page.
 */
package com.utilities.financialcalculators.bmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.activities.FinancialCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BmiCalculatorTest {

    @Test
    public void mainMenuOpensBmiWhichRatesImperialEntryAndShowsTheTable() {
        FinancialCalculatorActivity menu = Screens.start(FinancialCalculatorActivity.class);
        Screens.click(menu.findViewById(R.id.pager), R.id.btnBmiCalculator);
        assertEquals(BmiCalculatorActivity.class.getName(), Screens.startedActivity(menu));

        BmiCalculatorActivity activity = Screens.start(BmiCalculatorActivity.class);
        View bmi = Screens.page(activity, 0);
        Screens.enter(bmi, R.id.weight_lb, "150");
        Screens.enter(bmi, R.id.height_ft, "5");
        Screens.enter(bmi, R.id.height_in, "6");
        Screens.click(bmi, R.id.calculateBtn);
        // Imperial: 703 × 150 / 66² = 24.21 for 5 ft 6 in.
        assertEquals("Your BMI is: 24.21", Screens.text(bmi, R.id.bmi));
        assertEquals("Normal", Screens.text(bmi, R.id.bmi_label));
        assertEquals(View.VISIBLE, bmi.findViewById(R.id.imgSave).getVisibility());

        // The table lists every category the calculator can show.
        List<String> table = new ArrayList<>();
        // Every TextView on page 1 is collected, so a category can sit in any row.
        for (TextView view : Screens.findAll(Screens.page(activity, 1), TextView.class)) {
            table.add(view.getText().toString());
        }
        for (String label : new String[] {"Severely Underweight", "Underweight", "Normal", "Overweight",
                "Moderate Obesity", "Severe Obesity", "Massive Obesity"}) {
            assertTrue(label, table.contains(label));
        }
    }

    @Test
    public void eachUnitFillsTheOtherAndTheUnitEnteredLastPicksTheFormula() {
        View bmi = Screens.page(Screens.start(BmiCalculatorActivity.class), 0);
        Screens.enter(bmi, R.id.weight_lb, "150");
        // 150 lb is about 68.04 kg.
        assertEquals("68.04", Screens.text(bmi, R.id.weight_kg));
        Screens.enter(bmi, R.id.height_ft, "5");
        Screens.enter(bmi, R.id.height_in, "6");
        // 66 in × 2.54 gives 167.64 cm.
        assertEquals("167.64", Screens.text(bmi, R.id.height_cm));

        Screens.enter(bmi, R.id.weight_kg, "70");
        // 70 kg is about 154.32 lb.
        assertEquals("154.32", Screens.text(bmi, R.id.weight_lb));
        Screens.enter(bmi, R.id.height_cm, "183");
        // 183 cm is about 72.05 in, shown as 6 ft 0 in.
        assertEquals("6", Screens.text(bmi, R.id.height_ft));
        assertEquals("0", Screens.text(bmi, R.id.height_in));
        // 70 / 1.83² in metric.
        assertEquals("Your BMI is: 20.90", Screens.text(bmi, R.id.bmi));
    }

    @Test
    public void inchesOfTwelveOrMoreAreCarriedIntoTheFeetEntered() {
        View bmi = Screens.page(Screens.start(BmiCalculatorActivity.class), 0);
        Screens.enter(bmi, R.id.height_ft, "5");
        Screens.enter(bmi, R.id.height_in, "14");
        // 14 in carries 12 into the feet: 6 ft 2 in = 74 in × 2.54 = 187.96 cm.
        assertEquals("6", Screens.text(bmi, R.id.height_ft));
        assertEquals("2", Screens.text(bmi, R.id.height_in));
        assertEquals("187.96", Screens.text(bmi, R.id.height_cm));
    }

    @Test
    public void aHeightInWholeFeetIsRated() {
        View bmi = Screens.page(Screens.start(BmiCalculatorActivity.class), 0);
        // No inches are entered: the field shows 0 once the feet are known.
        Screens.enter(bmi, R.id.height_ft, "6");
        assertEquals("0", Screens.text(bmi, R.id.height_in));
        Screens.enter(bmi, R.id.weight_lb, "180");
        Screens.click(bmi, R.id.calculateBtn);
        // 703 × 180 / 72² = 24.41.
        assertEquals("Your BMI is: 24.41", Screens.text(bmi, R.id.bmi));
    }

    @Test
    public void eachCategoryStartsAtItsLowerBound() {
        View bmi = Screens.page(Screens.start(BmiCalculatorActivity.class), 0);
        // At 1 m the BMI equals the weight in kg.
        Screens.enter(bmi, R.id.height_cm, "100");
        // Each pair puts a weight just below a bound and one at it, so the label must change
        // exactly at 16.5, 18.49, 24.9, 29.9, 34.9 and 39.9.
        String[][] cases = {
                {"16.49", "Severely Underweight"}, {"16.5", "Underweight"},
                {"18.48", "Underweight"}, {"18.49", "Normal"},
                {"24.89", "Normal"}, {"24.9", "Overweight"},
                {"29.89", "Overweight"}, {"29.9", "Moderate Obesity"},
                {"34.89", "Moderate Obesity"}, {"34.9", "Severe Obesity"},
                {"39.89", "Severe Obesity"}, {"39.9", "Massive Obesity"}};
        for (String[] c : cases) {
            Screens.enter(bmi, R.id.weight_kg, c[0]);
            // The failure message is the weight that gave the wrong label.
            assertEquals(c[0], c[1], Screens.text(bmi, R.id.bmi_label));
        }
    }
}
