/*
 * Keeps the auto loan inputs in public static fields that the calculator's fragments read and
 * write directly, so the values last as long as the process rather than one activity instance.
 * onCreate seeds them with defaults on a fresh start, then builds four tabs and a pager whose
 * swipes move the tab selection. onActivityResult overwrites the core loan values from a returned
 * Intent.
 */
package com.utilities.financialcalculators.auto;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;

import java.util.Calendar;
import java.util.Date;

public class AutoLoanCalculatorActivity extends CustomActivity {
    public static double loanAmount = 0;
    public static double interestRate = 0;
    /**
     * Counted in years when loanTermUnit is "year" and in months otherwise; the input fragment
     * rescales it when the unit changes, so 5.0 years becomes 60.0 months.
     */
    public static double loanLength;
    /**
     * Also serves as a marker in onCreate: null means the statics were never seeded in this
     * process.
     */
    public static Date startDate;
    public static boolean showByYear = false;
    public static double vehicleValue = 0;
    public static double downPayment = 0;
    /**
     * Compared against "year" ignoring case; any other text is treated as months by the input
     * fragment.
     */
    public static String loanTermUnit;
    public static double tradeInValue = 0;
    public static double salesTaxRate = 0;
    public static double otherFees = 0;
    /**
     * Set by the input fragment's check box, though its loan arithmetic reads the box itself
     * rather than this field.
     */
    public static boolean includeFees = false;
    /**
     * Called when a new instance of this activity is opened, so it starts from these defaults. One
     * recreated after a configuration change keeps the values entered. 45000 vehicle minus 20000
     * down gives the 25000 loan.
     */
    public void setDefaultValues() {
        this.loanAmount = 25000;
        this.loanLength = 5.0;
        this.interestRate = 5.0;
        this.startDate = Calendar.getInstance().getTime();
        this.showByYear = false;

        vehicleValue = 45000;
        downPayment = 20000;
        loanTermUnit = "year";
        tradeInValue = 0;
        salesTaxRate = 0;
        otherFees = 0;
        includeFees = false;

    }

    private AutoLoanPagerAdapter pagerAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of exactly 1 that carries data is applied; anything else leaves every
        // field unchanged.
        if (resultCode != 1 || (data == null))
            return;

        // Each missing extra falls back to its second argument, so an Intent without "LoanAmount"
        // sets 100000. Vehicle value, down payment, trade-in, tax, fees and term unit are not
        // touched here.
        AutoLoanCalculatorActivity.loanAmount  = data.getDoubleExtra( "LoanAmount", 100000);
        AutoLoanCalculatorActivity.loanLength  = data.getDoubleExtra( "LoanLength", 30);
        AutoLoanCalculatorActivity.interestRate  = data.getDoubleExtra( "Interest", 5.0);
        // A missing "StartDate" gives the current time in milliseconds.
        AutoLoanCalculatorActivity.startDate  = new Date(data.getLongExtra( "StartDate", Calendar.getInstance().getTime().getTime()));
        AutoLoanCalculatorActivity.showByYear  = data.getBooleanExtra( "ShowByYear", true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved bundle alone is not enough: after a process restart the statics are back to
        // their initial values with startDate null, so defaults are applied then too.
        if (savedInstanceState == null || startDate == null)
            setDefaultValues();

        // The tabs must exist before the adapter is built, since its page count comes from
        // getTabCount, which is 4 here.
        tabLayout.addTab(tabLayout.newTab().setText("Input"));
        tabLayout.addTab(tabLayout.newTab().setText("Detail"));
        tabLayout.addTab(tabLayout.newTab().setText("Table"));
        tabLayout.addTab(tabLayout.newTab().setText("Chart"));

        // Initialize the ViewPager and set an adapter
        pagerAdapter = new AutoLoanPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Keeps the highlighted tab in step as the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


    }
}
