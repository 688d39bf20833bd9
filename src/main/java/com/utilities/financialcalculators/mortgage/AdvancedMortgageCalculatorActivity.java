package com.utilities.financialcalculators.mortgage;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.utilities.financialcalculators.activities.CustomActivity;

import finance.calculator.loan.model.AmortizationRow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Shared calculator state lives in static fields. The pager's fragments read it directly, so each
 * field holds one value for the whole process and the last writer wins.
 */
public class AdvancedMortgageCalculatorActivity extends CustomActivity {
    public static double loanAmount, loanLength, interestRate;
    public static Date startDate, oneTimeStartDate, yearlyStartDate, quarterlyStartDate, monthlyOrBiweeklyStartDate;
    public static boolean showByYear;
    public static double homePrice, downPayment;
    public static String downPaymentUnit, lengthUnit, pmiRateUnit, taxUnit, insuranceUnit;
    public static double pmiRate, annualPropertyTax, annualInsurance;
    public static double hoaFees, monthlyOrBiweeklyExtraPayment, oneTimeExtraPayment, quarterlyExtraPayment;
    public static String paymentFrequency;
    public static double monthlyPrincipal, monthlyInterest, monthlyTaxes, monthlyExtraPayment;
    public static double totalInterest, yearlyExtraPayment;
    public static int totalMonths;

    public static String paymentTypeLabel;
    public static ArrayList<AmortizationRow> monthlySchedule, yearlySchedule;
    public static ArrayList<AmortizationRow> monthlyChartRows, yearlyChartRows;


    @Override
    public void setDefaultValues() {
        loanAmount = 255000;
        loanLength = 30;
        interestRate = 5;
        // All five fields are given one and the same Date object, taken once. Because Date is
        // mutable, changing it through one field changes all of them.
        // The date is taken at midnight, as a picked date is, so that the schedule's month starts
        // and the extra payments' month starts compare equal whichever of them was picked.
        Calendar today = Calendar.getInstance();
        startDate = oneTimeStartDate = monthlyOrBiweeklyStartDate = yearlyStartDate = quarterlyStartDate = new GregorianCalendar(
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).getTime();
        showByYear = true;

        homePrice = 300000;
        hoaFees = monthlyOrBiweeklyExtraPayment = oneTimeExtraPayment = quarterlyExtraPayment = 0;
        downPayment = 15;
        downPaymentUnit = "%";
        lengthUnit = "year";
        pmiRate = 0.5;
        pmiRateUnit = "%";
        annualPropertyTax = 3000;
        taxUnit = "$";
        annualInsurance = 1500;
        insuranceUnit = "$";
        yearlyExtraPayment = 0;
        paymentFrequency  = "monthly";
        monthlyPrincipal = monthlyInterest = monthlyTaxes = monthlyExtraPayment = 0;
        // The schedules start empty rather than null, so chart code can loop over them before any
        // calculation has run.
        monthlySchedule = new ArrayList();
        yearlySchedule = new ArrayList();
        monthlyChartRows = new ArrayList();
        yearlyChartRows = new ArrayList();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // State is updated only for result code 1 with a payload. A missing LoanAmount extra falls
        // back to 100000, not the 255000 set in setDefaultValues.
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

        // This runs when the screen is opened, not when it is recreated, so the inputs are kept. It
        // comes before the adapter is built so that pages read initialised values.
        if (savedInstanceState == null || startDate == null)
            setDefaultValues();

        tabLayout.addTab(tabLayout.newTab().setText("Input"));
        tabLayout.addTab(tabLayout.newTab().setText("Detail"));
        tabLayout.addTab(tabLayout.newTab().setText("Table"));
        tabLayout.addTab(tabLayout.newTab().setText("Chart"));

        // The page count is taken from the tab count, so all four tabs must be added first.
        final MortgagePagerAdapter adapter = new MortgagePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

}
