/*
 * Checks that the package's launch Intent opens the main menu, painted with the stored toolbar
 * colour, and that every button on each menu screen's pager starts an activity the package manager
 * can resolve. The first test builds the activity from the real launch Intent; the second walks
 * six menu classes and clicks every button found under their pager.
 */
package com.utilities.financialcalculators.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.menu.BusinessCalculatorsActivity;
import com.utilities.financialcalculators.menu.CreditCardCalculatorsActivity;
import com.utilities.financialcalculators.menu.MoreCalculatorsActivity;
import com.utilities.financialcalculators.menu.RetirementCalculatorsActivity;
import com.utilities.financialcalculators.menu.StockCalculatorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherShowsMainMenuWithStoredToolbarColor() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch Intent comes from the manifest's launcher entry, so this checks the manifest
        // and not only the class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(FinancialCalculatorActivity.class.getName(), launch.getComponent().getClassName());
        Screens.skipFirstRunPrompts();
        context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
                .putString("com.utilities.mortgagecalculator.theme_color_top_menu", "#336699").commit();

        FinancialCalculatorActivity activity = Robolectric.buildActivity(FinancialCalculatorActivity.class, launch)
                .setup().visible().get();

        assertNotNull(activity.findViewById(R.id.btnMortgageCalculator));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnMortgageCalculator).getVisibility());
        // The stored top colour is used as is on the toolbar.
        assertEquals(Color.parseColor("#336699"),
                ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void everyMenuButtonStartsItsActivity() {
        Class<?>[] menus = {FinancialCalculatorActivity.class, BusinessCalculatorsActivity.class,
                CreditCardCalculatorsActivity.class, RetirementCalculatorsActivity.class,
                StockCalculatorsActivity.class, MoreCalculatorsActivity.class};
        for (Class<?> menu : menus) {
            CustomActivity activity = (CustomActivity) Screens.start(menu.asSubclass(CustomActivity.class));
            // Buttons are collected from the pager only, so toolbar and drawer views are left out;
            // more than one must be found, or an empty page would pass.
            List<Button> buttons = Screens.findAll(activity.findViewById(R.id.pager), Button.class);
            assertEquals(menu.getSimpleName(), true, buttons.size() > 1);
            for (Button button : buttons) {
                button.performClick();
                // Each click must start an Intent; popping it leaves the queue empty for the next
                // button.
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertNotNull(menu.getSimpleName() + ": " + button.getText(), started);
                // The started class is declared in the manifest and so can be started itself.
                assertNotNull(button.getText().toString(),
                        context().getPackageManager().resolveActivity(started, 0));
            }
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
