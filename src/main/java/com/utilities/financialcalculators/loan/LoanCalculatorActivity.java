/*
 * Sets up a four-tab loan calculator (Input, Detail, Table, Chart) on the inherited tab layout and
 * view pager, backed by LoanPagerAdapter. The loan parameters live in public static fields, so
 * they are shared across instances and readable without a reference to the activity. onCreate
 * resets them to defaults on every creation, and onActivityResult overwrites them from a returned
 * intent.
 */
package com.utilities.financialcalculators.loan;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;

import java.util.Calendar;
import java.util.Date;

public class LoanCalculatorActivity extends CustomActivity {

    /**
     * Static, so one set of values exists for the whole process and the latest writer wins.
     */
    public static double loanAmount;
    public static double loanLength;
    public static double interestRate;
    public static Date startDate;
    public static boolean showByYear;

    /**
     * Called from onCreate, so each new instance starts from 10000 over 10 at 5%, starting now,
     * shown by year.
     */
    public void setDefaults() {
        loanAmount = 10000;
        loanLength = 10;
        interestRate = 5;
        startDate = Calendar.getInstance().getTime();
        showByYear = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Applies results only for result code 1, which equals Activity.RESULT_FIRST_USER and not
        // RESULT_OK. A missing extra falls back to the same values as setDefaults, with the start
        // date falling back to the current time.
        if (resultCode == 1 && data != null) {
            loanAmount = data.getDoubleExtra("LoanAmount", 10000);
            loanLength = data.getDoubleExtra("LoanLength", 10);
            interestRate = data.getDoubleExtra("Interest", 5);
            // The start date travels as epoch milliseconds and is rebuilt into a Date.
            startDate = new Date(data.getLongExtra("StartDate", Calendar.getInstance().getTime().getTime()));
            showByYear = data.getBooleanExtra("ShowByYear", true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaults();

        tabLayout.addTab(tabLayout.newTab().setText("Input"));
        tabLayout.addTab(tabLayout.newTab().setText("Detail"));
        tabLayout.addTab(tabLayout.newTab().setText("Table"));
        tabLayout.addTab(tabLayout.newTab().setText("Chart"));

        // Receives the tab count, 4, after all tabs are added, so the tabs must be added first.
        LoanPagerAdapter adapter = new LoanPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

}
