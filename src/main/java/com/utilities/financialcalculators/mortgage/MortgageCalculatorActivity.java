/*
 * Keeps the basic mortgage calculator's inputs in static fields that its tab pages can read, sets
 * them to defaults when the screen opens fresh, takes replacement values from a returned intent,
 * and builds four tabs whose pager adapter is told the tab count.
 */
package com.utilities.financialcalculators.mortgage;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;

import java.util.Calendar;
import java.util.Date;

public class MortgageCalculatorActivity extends CustomActivity {

    /**
     * Static, so the values outlive a recreated activity for as long as the process keeps the
     * class loaded.
     */
    public static double loanAmount, loanLength, interestRate;
    public static Date startDate;
    public static boolean showByYear;

    @Override
    public void setDefaultValues() {
        loanAmount = 100000;
        loanLength = 30;
        interestRate = 5;
        // Includes the current time of day, not just the date.
        startDate = Calendar.getInstance().getTime();
        showByYear = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; each missing extra falls back to the default shown, and
        // StartDate falls back to the current time in milliseconds.
        if (resultCode == 1 && data != null) {
            loanAmount = data.getDoubleExtra("LoanAmount", 100000);
            loanLength = data.getDoubleExtra("LoanLength", 30);
            interestRate = data.getDoubleExtra("Interest", 5);
            startDate = new Date(data.getLongExtra("StartDate", Calendar.getInstance().getTime().getTime()));
            showByYear = data.getBooleanExtra("ShowByYear", true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inputs go back to their defaults when the screen is opened, not when it is recreated.
        if (savedInstanceState == null || startDate == null)
            setDefaultValues();

        tabLayout.addTab(tabLayout.newTab().setText("Input"));
        tabLayout.addTab(tabLayout.newTab().setText("Detail"));
        tabLayout.addTab(tabLayout.newTab().setText("Table"));
        tabLayout.addTab(tabLayout.newTab().setText("Chart"));

        final MortgageTabsPagerAdapter adapter = new MortgageTabsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

}
