/*
 * Checks the salary calculator, reached from the More Calculators menu, by typing pay and weekly
 * hours and reading the per-period figures. The first test confirms that the menu button starts
 * SalaryCalculatorActivity, then works one hourly case through every period field. The second
 * steps the working-period spinner through all eight choices with the same 1000 and 40 hours and
 * compares only the annual figure.
 */
package com.utilities.financialcalculators.financial;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.menu.MoreCalculatorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SalaryCalculatorTest {

    @Test
    public void moreMenuOpensSalaryWhichTurnsHourlyPayIntoEveryPeriod() {
        MoreCalculatorsActivity menu = Screens.start(MoreCalculatorsActivity.class);
        Screens.click(menu.findViewById(R.id.pager), R.id.btnSalaryCalculator);
        // The click is judged by the class name of the activity the menu started; the salary
        // screen is then started on its own so its fields can be typed into.
        assertEquals(SalaryCalculatorActivity.class.getName(), Screens.startedActivity(menu));

        View salary = Screens.page(Screens.start(SalaryCalculatorActivity.class), 0);
        Screens.type(salary, R.id.editAmountMade, "20");
        Screens.type(salary, R.id.editHoursPerWeek, "40");
        assertEquals("$20.00", Screens.text(salary, R.id.txtHourly));
        // 20 × 40 = 800 a week, and the year is 800 × 52 = 41,600. From that, monthly is 41,600 /
        // 12 = 3,466.67 and semi-monthly is 41,600 / 24 = 1,733.33.
        assertEquals("$800.00", Screens.text(salary, R.id.txtWeekly));
        assertEquals("$1,600.00", Screens.text(salary, R.id.txtBiWeekly));
        assertEquals("$1,733.33", Screens.text(salary, R.id.txtSemiMonthly));
        assertEquals("$3,466.67", Screens.text(salary, R.id.txtMonthly));
        assertEquals("$10,400.00", Screens.text(salary, R.id.txtQuarterly));
        assertEquals("$20,800.00", Screens.text(salary, R.id.txtSemiAnnually));
        assertEquals("$41,600.00", Screens.text(salary, R.id.txtAnnually));
        Screens.assertWaitsForNumber(salary, R.id.editAmountMade, R.id.txtHourly, R.id.txtAnnually);
        Screens.assertWaitsForNumber(salary, R.id.editHoursPerWeek, R.id.txtHourly, R.id.txtAnnually);
    }

    @Test
    public void eachPayPeriodPickedScalesTheAmountToAYear() {
        View salary = Screens.page(Screens.start(SalaryCalculatorActivity.class), 0);
        Screens.type(salary, R.id.editAmountMade, "1000");
        Screens.type(salary, R.id.editHoursPerWeek, "40");
        Spinner period = salary.findViewById(R.id.spinner_working_period);
        // Indexed like the spinner's items. Index 0 is 1000 an hour × 40 × 52 = 2,080,000,
        // followed by 1000 weekly × 52, biweekly × 26, semi-monthly × 24, monthly × 12, quarterly
        // × 4, semi-annually × 2 and annually × 1.
        String[] annual = {"$2,080,000.00", "$52,000.00", "$26,000.00", "$24,000.00", "$12,000.00",
                "$4,000.00", "$2,000.00", "$1,000.00"};
        assertEquals(annual.length, period.getCount());
        for (int i = annual.length - 1; i >= 0; i--) {
            period.setSelection(i);
            // Spinner selection callbacks are delivered through the main looper, so it is idled
            // before the annual figure is read.
            ShadowLooper.idleMainLooper();
            assertEquals(period.getSelectedItem().toString(), annual[i], Screens.text(salary, R.id.txtAnnually));
        }
        // Weekly pay with no hours given shows a zero hourly figure, and the others stand.
        Screens.select(salary, R.id.spinner_working_period, 1);
        Screens.type(salary, R.id.editHoursPerWeek, "");
        // 52,000 is 1000 × 52, the same annual figure as with 40 hours, because weekly pay does
        // not depend on the hours.
        assertEquals("$0.00 $52,000.00", Screens.text(salary, R.id.txtHourly) + " " + Screens.text(salary, R.id.txtAnnually));
    }
}
