/*
 * Builds a mortgage payment summary and a full amortization schedule from inputs stored in static
 * fields of AdvancedMortgageCalculatorActivity, and shows the results in this fragment's views.
 * onCreateView binds the views and runs updateLoanSummary once, and setUserVisibleHint runs it
 * again each time the page is reported visible. updateLoanSummary turns the yearly tax, insurance,
 * PMI and HOA inputs into per-period amounts and computes a level principal-and-interest payment.
 * It then walks either a sorted list of biweekly and extra-payment dates or a month-by-month loop,
 * making one row per payment plus running per-year totals. The rows go into the activity's static
 * schedule lists, and the totals fill the summary views and are written back, with a multi-line
 * text summary, to other static fields of the activity.
 */
package com.utilities.financialcalculators.mortgage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;
import finance.calculator.loan.model.AmortizationRow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Fragment class to create and set values to views for mortgage payment details.
 *
 */

public class AdvancedMortgagePaymentFragment extends BaseCalculatorFragment {

    /**
     * Value views, each showing a dollar amount, a count or a date computed in updateLoanSummary.
     * They are assigned in onCreateView, and updateLoanSummary writes text into every one of them,
     * so they must be bound before it first runs.
     */
    private TextView loanAmountView;
    private TextView startDateView;
    private TextView homeValueView;
    private TextView principalInterestView;
    private TextView extraPaymentView;
    private TextView propertyTaxView;
    private TextView homeInsuranceView;
    private TextView pmiView;
    private TextView hoaFeesView;
    private TextView totalPaymentView;
    private TextView numOfPaymentsView;
    private TextView payOffDateView;
    private TextView downPaymentView;
    private TextView principalView;
    private TextView totalExtraPaymentView;
    private TextView totalInterestView;
    private TextView totalTaxInsuranceFeesView;
    private TextView totalOfAllPaymentsView;
    /**
     * Label views whose wording depends on the payment frequency. updateLoanSummary sets them to
     * its Monthly or Biweekly label strings, and the PMI label also carries the period in which
     * PMI ends.
     */
    private TextView txtPrincipalInterestView;
    private TextView txtExtraPaymentView;
    private TextView txtPropertyTaxView;
    private TextView txtHomeInsuranceView;
    private TextView txtPmiView;
    private TextView txtHoaFeesView;
    private TextView txtTotalPaymentView;

    /**
     * Every view field is bound before updateLoanSummary is called, because that method calls
     * setText on each of them and a field left null would throw a NullPointerException. The layout
     * therefore has to contain every id looked up here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_advanced_mortgage_payment, container, false);

        //get reference to all views and store in fields
        loanAmountView = fragmentView.findViewById(R.id.loan_amount);
        startDateView = fragmentView.findViewById(R.id.start_date);
        homeValueView = fragmentView.findViewById(R.id.home_value);
        principalInterestView = fragmentView.findViewById(R.id.principal_interest);
        extraPaymentView  = fragmentView.findViewById(R.id.extra_payment);
        propertyTaxView = fragmentView.findViewById(R.id.property_tax);
        homeInsuranceView  = fragmentView.findViewById(R.id.home_insurance);
        pmiView = fragmentView.findViewById(R.id.pmi);
        hoaFeesView = fragmentView.findViewById(R.id.hoa_fees);
        totalPaymentView = fragmentView.findViewById(R.id.total_payment);
        numOfPaymentsView = fragmentView.findViewById(R.id.num_of_payments);
        payOffDateView = fragmentView.findViewById(R.id.pay_off_date);
        downPaymentView = fragmentView.findViewById(R.id.down_payment);
        principalView = fragmentView.findViewById(R.id.principal);
        totalExtraPaymentView = fragmentView.findViewById(R.id.total_extra_payment);
        totalInterestView = fragmentView.findViewById(R.id.total_interest);
        totalTaxInsuranceFeesView = fragmentView.findViewById(R.id.total_tax_insurance_fees);
        totalOfAllPaymentsView = fragmentView.findViewById(R.id.total_of_all_payments);
        txtPrincipalInterestView = fragmentView.findViewById(R.id.txt_principal_interest);
        txtExtraPaymentView = fragmentView.findViewById(R.id.txt_extra_payment);
        txtPropertyTaxView = fragmentView.findViewById(R.id.txt_property_tax);
        txtHomeInsuranceView = fragmentView.findViewById(R.id.txt_home_insurance);
        txtPmiView = fragmentView.findViewById(R.id.txt_pmi);
        txtHoaFeesView = fragmentView.findViewById(R.id.txt_hoa_fees);
        txtTotalPaymentView = fragmentView.findViewById(R.id.txt_total_payment);

        //call method to update views
        updateLoanSummary();

        // Load Ads
        AdView ad = (AdView) fragmentView.findViewById(R.id.adView);
        // Requests a banner ad for the AdView in the layout, using a default request with no extra
        // targeting.
        ad.loadAd(new AdRequest.Builder().build());

        return fragmentView;
    }

    /**
     * A true hint reruns the whole calculation, so changes made to the activity's static inputs
     * since the last run appear when the page is shown again. A false hint is only passed on to
     * the superclass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //call method to update views
            updateLoanSummary();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Method to get calculations and set values to the views.
     */

    public void updateLoanSummary() {
        // The rows below are appended to these shared lists. They are emptied first so that
        // showing the page again, or rebuilding its view, does not duplicate rows.
        AdvancedMortgageCalculatorActivity.monthlySchedule.clear();
        AdvancedMortgageCalculatorActivity.yearlySchedule.clear();
        AdvancedMortgageCalculatorActivity.monthlyChartRows.clear();
        AdvancedMortgageCalculatorActivity.yearlyChartRows.clear();

        // Each run reads its inputs afresh from the activity's static fields and rebuilds both
        // schedules, so the result depends only on their values at call time. Term in months:
        // loanLength 30 with unit "year" (any letter case) gives 360, while any other unit leaves
        // the number as entered.
        double loanMonths = 0;
        if (AdvancedMortgageCalculatorActivity.lengthUnit.equalsIgnoreCase("year")) {
            loanMonths = AdvancedMortgageCalculatorActivity.loanLength * 12;
        } else {
            loanMonths = AdvancedMortgageCalculatorActivity.loanLength;
        }

        // The down payment is the part of the home price that the loan does not cover. Example:
        // homePrice 300000 and loanAmount 240000 give 60000, which is exactly 20 percent, so the
        // test below treats PMI as not required.
        final double downPayment = AdvancedMortgageCalculatorActivity.homePrice - AdvancedMortgageCalculatorActivity.loanAmount;
        final double downPaymentPercentage = downPayment * 100 / AdvancedMortgageCalculatorActivity.homePrice;

        double propertyTax;
        double insurance;
        double pmi;
        double monthlyTax;
        double monthlyInsurance;
        double monthlyPMI;
        double biweeklyTax;
        double biweeklyInsurance;
        double biweeklyPMI;
        boolean isPMIRequired;

        // Annual property tax is a dollar amount, or with unit "%" a percent of the home price.
        // Example: 1.2 with "%" on a 300000 home gives 3600 a year, 300 per month (divided by 12)
        // and about 138.46 per biweekly period (divided by 26).
        propertyTax = AdvancedMortgageCalculatorActivity.annualPropertyTax;
        if (AdvancedMortgageCalculatorActivity.taxUnit.equalsIgnoreCase("%")) {
            propertyTax = AdvancedMortgageCalculatorActivity.annualPropertyTax / 100;
            propertyTax = propertyTax * AdvancedMortgageCalculatorActivity.homePrice;
        }

        monthlyTax = propertyTax / 12;
        biweeklyTax = propertyTax / 26;

        // Insurance follows the same rule as tax: dollars per year, or a percent of the home price
        // when the unit is "%", then split into 12 monthly or 26 biweekly parts.
        insurance = AdvancedMortgageCalculatorActivity.annualInsurance;
        if (AdvancedMortgageCalculatorActivity.insuranceUnit.equalsIgnoreCase("%")) {
            insurance = AdvancedMortgageCalculatorActivity.annualInsurance / 100;
            insurance = insurance * AdvancedMortgageCalculatorActivity.homePrice;
        }

        monthlyInsurance = insurance / 12;
        biweeklyInsurance = insurance / 26;


        // PMI given as a percent is taken of the loan amount, not of the home price. Example: 0.5
        // with "%" on a 270000 loan gives 1350 a year and 112.50 per month.
        pmi = AdvancedMortgageCalculatorActivity.pmiRate;

        if (AdvancedMortgageCalculatorActivity.pmiRateUnit.equalsIgnoreCase("%")) {
            pmi = AdvancedMortgageCalculatorActivity.pmiRate / 100;
            pmi = pmi * AdvancedMortgageCalculatorActivity.loanAmount;
        }

        // isPMIRequired only decides whether a PMI amount or the "not required" text is shown.
        // Each schedule row chooses fees with or without PMI from its own starting balance;
        // because a loan at or under 80 percent of the price means a down payment of at least 20
        // percent, both tests agree on the first row.
        if (downPaymentPercentage >= 20) { //if down payment is 20% or more, pmi is 0;
            monthlyPMI = 0;
            biweeklyPMI = 0;
            isPMIRequired = false;
        } else { //if down payment is less than 20 pmi will apply
            monthlyPMI = pmi / 12;
            biweeklyPMI = pmi / 26;
            isPMIRequired = true;
        }

        // HOA fees are entered per month; the biweekly share spreads the twelve monthly amounts
        // over 26 periods. Example: 100 a month gives 1200 a year and about 46.15 per biweekly
        // period.
        double monthlyHoaFees = AdvancedMortgageCalculatorActivity.hoaFees;
        double biweeklyHoaFees = monthlyHoaFees * 12 / 26;

        // The annual percent rate becomes a fraction per period. Example: 6 gives 0.005 per month
        // and about 0.0023077 per biweekly period.
        final double monthlyInterestRate = AdvancedMortgageCalculatorActivity.interestRate / 12 / 100;
        final double biweeklyInterestRate = AdvancedMortgageCalculatorActivity.interestRate / 26 / 100;

        // Level-payment annuity formula P*r/(1-(1+r)^-n). Example: 200000 at 0.005 for 360 months:
        // 1.005^360 is about 6.0226, its inverse about 0.16604, so the payment is 1000/0.83396,
        // about 1199.10.
        double monthlyPrincipalAndInterestPayment = AdvancedMortgageCalculatorActivity.loanAmount * monthlyInterestRate / (1 - 1 / Math.pow(monthlyInterestRate + 1, loanMonths));
        // With a zero rate the formula above divides zero by zero and yields NaN, so this branch
        // replaces the value. Example: 120000 over 360 months gives 333.33 per month.
        if (monthlyInterestRate == 0) {
            // An interest-free loan is repaid in equal parts.
            monthlyPrincipalAndInterestPayment = AdvancedMortgageCalculatorActivity.loanAmount / loanMonths;
        }
        // The biweekly principal-and-interest amount is half of the monthly one rather than an
        // annuity worked out at the biweekly rate; each biweekly row then charges interest at
        // biweeklyInterestRate and applies the remainder of this amount to principal.
        double biweeklyPrincipalAndInterestPayment = monthlyPrincipalAndInterestPayment / 2;

        // tax, insurance and HOA fees per payment, without and with PMI
        double monthlyFees = monthlyTax + monthlyInsurance + monthlyHoaFees;
        // monthlyPMI and biweeklyPMI are zero when PMI is not required, so in that case the
        // with-PMI totals equal the plain ones and the per-row balance test changes nothing.
        double monthlyFeesWithPMI = monthlyTax + monthlyInsurance + monthlyPMI + monthlyHoaFees;
        double biweeklyFees = biweeklyTax + biweeklyInsurance + biweeklyHoaFees;
        double biweeklyFeesWithPMI = biweeklyTax + biweeklyInsurance + biweeklyPMI + biweeklyHoaFees;

        // The first of the start month is the date of the first monthly row; the monthly schedule
        // steps from it one month at a time. Calendar.set with year, month and day changes only
        // the day, so the start's time of day is kept.
        Calendar cal = Calendar.getInstance();
        cal.setTime(AdvancedMortgageCalculatorActivity.startDate);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        cal.set(year, month, 1);//setting startdate day to 1
        Date startYearMonthlyDate = cal.getTime();

        // Running balance carried from row to row in both schedules; each row charges interest on
        // it before scheduled principal and extras reduce it.
        double remainingBalance = AdvancedMortgageCalculatorActivity.loanAmount;
        Date startDate = AdvancedMortgageCalculatorActivity.startDate; //variable to keep start date fixed
        Date currentMonthDate = startDate; //date of the last generated payment

        // "MMM, yyyy" formats monthly row dates, "yyyy" groups rows by calendar year, "MM" and
        // "dd" let month and day be compared as text, and "MMM dd, yyyy" formats biweekly row
        // dates.
        SimpleDateFormat formatter1 = new SimpleDateFormat("MMM, yyyy");
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat numericalMonthformatter = new SimpleDateFormat("MM");
        SimpleDateFormat numericalDayformatter = new SimpleDateFormat("dd");
        SimpleDateFormat monthDayYearFormatter = new SimpleDateFormat("MMM dd, yyyy");

        //text of the previously generated payment, used for the PMI end label
        String previousPeriodText = formatter1.format(AdvancedMortgageCalculatorActivity.startDate);

        // Sums over every generated row of scheduled principal, interest, and tax, insurance, PMI
        // and HOA, plus the count of rows. They feed the summary views and the result fields
        // written to the activity at the end.
        double perMonthTotalPrinciplePaidSum = 0;
        double perMonthTotalInterestPaidSum = 0;
        double perMonthOthersPaidSum = 0;
        int totalPaymentPeriods = 0;

        // strPMIEndMonth is set once, to the text of the row before the first row whose starting
        // balance is at or under 80 percent of the home price; isPMIChecked stops later rows from
        // overwriting it. If the balance starts there, it holds the start date in "MMM, yyyy"
        // form, and if the balance never gets there it stays empty.
        String strPMIEndMonth = "";
        boolean isPMIChecked = false;


        //Creating amortization schedule
        //For biweekly schedule
        if (!AdvancedMortgageCalculatorActivity.paymentFrequency.equalsIgnoreCase("monthly")) {

            // Counts scheduled payments, not extra-only dates, within the current calendar year.
            // It is reset to 1 when a row opens a new year, and is used to drop fees from payments
            // past the 26th of a year.
            double monthOfPayment = 0; //number of payments in the current year
            Date conditionDate;

            Date loanEndDate;

            //generating scheduled payment dates
            List<Date> scheduledDatesMonthly = new ArrayList<>();
            List<Date> allDatesMonthly = new ArrayList<>();
            List<Date> datesExtraPayment = new ArrayList<>();

            // Term end is the start date plus the term in months, keeping the start's time of day.
            // It bounds the loops that generate scheduled, yearly and quarterly dates.
            cal.setTime(startDate);
            cal.add(Calendar.MONTH, (int) loanMonths); //add loan months in start date to get end date
            loanEndDate = cal.getTime();

            // Dates that go into the lists are cut to midnight because the lists are matched with
            // contains, and Date.equals compares exact milliseconds; a different time of day would
            // make the same calendar day count as two dates.
            cal.setTime(startDate);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date startDateNew = cal.getTime();
            // scheduledDatesMonthly holds only regular payment dates, while allDatesMonthly holds
            // those plus the extra-payment dates and is the list the schedule walks.
            scheduledDatesMonthly.add(startDateNew);
            allDatesMonthly.add(startDateNew);
            conditionDate = startDate;

            // A date is added every 14 days while the previous one is before the term end, so the
            // last one added can fall on or after the end. Example: a start on the 1st of a month
            // with a 12-month term spanning a leap year: after 26 steps (364 days) the date is two
            // days short of the end, so a 27th step is added.
            while (conditionDate.getTime() < loanEndDate.getTime()) {
                cal.setTime(conditionDate);
                cal.add(Calendar.DAY_OF_YEAR, 14);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                conditionDate = cal.getTime();

                allDatesMonthly.add(conditionDate);
                scheduledDatesMonthly.add(conditionDate);
            }

            // Start dates of the one-time, quarterly, yearly and recurring extra payments, cut to
            // midnight so they can equal the scheduled dates.
            cal.setTime(AdvancedMortgageCalculatorActivity.oneTimeStartDate);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date oneTimeDate = cal.getTime();

            cal.setTime(AdvancedMortgageCalculatorActivity.quarterlyStartDate);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date quarterlyDate = cal.getTime();

            cal.setTime(AdvancedMortgageCalculatorActivity.yearlyStartDate);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date yearlyDate = cal.getTime();

            cal.setTime(AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyStartDate);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date monthlyOrBiweeklyDate = cal.getTime();

            // Extra dates join the walk only when at least one extra amount is nonzero; otherwise
            // allDatesMonthly holds just the scheduled dates. The recurring per-payment extra adds
            // no dates of its own, since it is paid on scheduled dates.
            if (!(AdvancedMortgageCalculatorActivity.oneTimeExtraPayment == 0 && AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment == 0 && AdvancedMortgageCalculatorActivity.quarterlyExtraPayment == 0 && AdvancedMortgageCalculatorActivity.yearlyExtraPayment == 0)) {

                // The one-time date is added only if it is not already a scheduled date, so
                // that date is not processed twice.
                if (AdvancedMortgageCalculatorActivity.oneTimeExtraPayment > 0 && !allDatesMonthly.contains(oneTimeDate)) allDatesMonthly.add(oneTimeDate);

                //yearly extra payment
                if (AdvancedMortgageCalculatorActivity.yearlyExtraPayment > 0) {
                    //to add the yearly date in existing list if it doesn't exist
                    if (!allDatesMonthly.contains(yearlyDate))
                        allDatesMonthly.add(yearlyDate);

                    // Anniversaries of the yearly date are added until one passes the term end,
                    // and contains keeps an anniversary that matches a scheduled date from being
                    // listed twice.
                    cal.setTime(yearlyDate);
                    conditionDate = cal.getTime(); //the yearly date initially

                    //adding specific dates in existing list till loan end date
                    while (conditionDate.getTime() <= loanEndDate.getTime()) {
                        cal.setTime(conditionDate);
                        cal.add(Calendar.YEAR, 1);
                        conditionDate = cal.getTime();

                        if (!allDatesMonthly.contains(conditionDate))
                            allDatesMonthly.add(conditionDate);
                    }
                }

                //ExtraPayment
                if (AdvancedMortgageCalculatorActivity.quarterlyExtraPayment > 0) {

                    if (!allDatesMonthly.contains(quarterlyDate)) {
                        allDatesMonthly.add(quarterlyDate);
                    }
                    // datesExtraPayment records every quarterly date, including those that are
                    // also scheduled dates, so the row loop can tell a quarterly date from the
                    // other dates in the merged list.
                    datesExtraPayment.add(quarterlyDate);

                    cal.setTime(quarterlyDate);
                    conditionDate = cal.getTime(); //reporting first payment date initially

                    //adding specific dates in existing list till loan end date
                    while (conditionDate.getTime() <= loanEndDate.getTime()) {
                        cal.setTime(conditionDate);
                        // Quarterly step. As with yearly dates, one date past the term end can be
                        // added.
                        cal.add(Calendar.MONTH, 3);
                        conditionDate = cal.getTime();

                        if (!allDatesMonthly.contains(conditionDate))
                            allDatesMonthly.add(conditionDate);
                        datesExtraPayment.add(conditionDate);
                    }
                }
            }
            // Dates are appended out of order (scheduled, then one-time, yearly, quarterly dates).
            // Sorting is required because each row's interest depends on the balance left by the
            // row before it.
            Collections.sort(allDatesMonthly);

            //Generating values to put in the list
            for (int monthNum = 0; monthNum < allDatesMonthly.size(); monthNum++) {

                // Each row uses the balance left by the row before. A row can be a scheduled
                // payment, an extra-only date, or both when an extra date falls on a scheduled
                // date.
                currentMonthDate = allDatesMonthly.get(monthNum);

                double perMonthOthersPaid;
                // PMI is charged in a row only while the balance before it is above 80 percent of
                // the home price; once it drops to that mark, the first such row records the PMI
                // end label.
                if (remainingBalance <= AdvancedMortgageCalculatorActivity.homePrice * .8) {
                    if (!isPMIChecked) {
                        strPMIEndMonth = previousPeriodText;
                        isPMIChecked = true;
                    }
                    perMonthOthersPaid = biweeklyFees;
                } else {
                    perMonthOthersPaid = biweeklyFeesWithPMI;
                }

                double perMonthExtraPaid = 0;

                // Extra amounts of every kind that fall on this date are added together, so one
                // date can carry a one-time, yearly, quarterly and recurring extra at the same
                // time.
                if (!(AdvancedMortgageCalculatorActivity.oneTimeExtraPayment == 0
                        && AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment == 0
                        && AdvancedMortgageCalculatorActivity.quarterlyExtraPayment == 0
                        && AdvancedMortgageCalculatorActivity.yearlyExtraPayment == 0))
                {
                    // The one-time extra applies only on the exact one-time date after it was cut
                    // to midnight.
                    if (currentMonthDate.getTime() == oneTimeDate.getTime()) {
                        perMonthExtraPaid += AdvancedMortgageCalculatorActivity.oneTimeExtraPayment;
                    }

                    // The yearly extra payment is made on each anniversary of its date: same month
                    // and day, on or after it. The yearly dates added above make these
                    // anniversaries present in the list.
                    if (currentMonthDate.getTime() >= yearlyDate.getTime()
                            && numericalMonthformatter.format(currentMonthDate).equalsIgnoreCase(numericalMonthformatter.format(AdvancedMortgageCalculatorActivity.yearlyStartDate))
                            && numericalDayformatter.format(currentMonthDate).equalsIgnoreCase(numericalDayformatter.format(AdvancedMortgageCalculatorActivity.yearlyStartDate))) {
                        perMonthExtraPaid += AdvancedMortgageCalculatorActivity.yearlyExtraPayment;
                    }

                    // The quarterly extra is paid on dates recorded in datesExtraPayment from the
                    // quarterly start on. Example: a start on the 10th of February gives the 10th
                    // of May, August and November, and so on.
                    if (currentMonthDate.getTime() >= quarterlyDate.getTime()
                            && AdvancedMortgageCalculatorActivity.quarterlyExtraPayment > 0
                            && datesExtraPayment.contains(currentMonthDate)) {
                        perMonthExtraPaid += AdvancedMortgageCalculatorActivity.quarterlyExtraPayment;
                    }

                    // The recurring extra is added to every scheduled payment from its date on, not
                    // once.
                    if (currentMonthDate.getTime() >= monthlyOrBiweeklyDate.getTime() && scheduledDatesMonthly.contains(currentMonthDate)) {
                        perMonthExtraPaid += AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment;
                    }
                }

                // Interest for the period on the balance before this row. Example: a 200000
                // balance at about 0.0023077 gives about 461.54 of interest.
                double perMonthInterestPaid = remainingBalance * biweeklyInterestRate;

                //Get Principle amount
                //This is principal amount that would normally be paid excluding any extra payments
                //This is payment amount minus calculated interest amount
                double perMonthPrinciplePaid = biweeklyPrincipalAndInterestPayment - perMonthInterestPaid;

                //dates added only for extra payments carry no regular payment
                if (!scheduledDatesMonthly.contains(currentMonthDate)) {
                    // With no regular payment, an extra-only date charges no interest or fees and
                    // leaves monthOfPayment unchanged; only its extra lowers the balance.
                    perMonthOthersPaid = 0;
                    perMonthInterestPaid = 0;
                    perMonthPrinciplePaid = 0;
                } else {
                    monthOfPayment = monthOfPayment + 1;
                }

                //Final balance after payment
                double perMonthBalanceRemaining;
                // Three outcomes: scheduled principal alone clears the balance, so it is trimmed
                // and the extra dropped; principal plus extra clears it, so the extra is trimmed
                // to what is left; otherwise both reduce the balance. Example: balance 1000,
                // principal 600 and extra 700 give extra 400 and balance 0.
                if (remainingBalance <= perMonthPrinciplePaid) {
                    //last payment covers the remaining balance
                    perMonthPrinciplePaid = remainingBalance;
                    perMonthBalanceRemaining = 0;
                    perMonthExtraPaid = 0;
                } else if (remainingBalance <= perMonthPrinciplePaid + perMonthExtraPaid) {
                    perMonthExtraPaid = remainingBalance - perMonthPrinciplePaid;
                    perMonthBalanceRemaining = 0;
                } else {
                    perMonthBalanceRemaining = remainingBalance - perMonthPrinciplePaid - perMonthExtraPaid;
                }

                String dateFormatted = monthDayYearFormatter.format(currentMonthDate);
                String yearText = yearFormat.format(currentMonthDate);
                // Kept so that the next row can use it as the PMI end label.
                previousPeriodText = dateFormatted;

                //Logic for biweekly schedule list
                AmortizationRow amortizationRow = new AmortizationRow();

                //setting current payment date
                amortizationRow.setDate(dateFormatted);

                //setting current payment year
                amortizationRow.setYear(yearText);

                // Payment numbers count every row, extra-only rows included, starting at 1.
                amortizationRow.setPaymentNumber(String.valueOf(monthNum + 1));
                // Amounts are stored as full-precision strings from String.valueOf, with no
                // rounding; the aggregate rows below read them back with Double.parseDouble.
                amortizationRow.setInterest(String.valueOf(perMonthInterestPaid));
                amortizationRow.setPrincipal(String.valueOf(perMonthPrinciplePaid));
                amortizationRow.setExtraPayment(String.valueOf(perMonthExtraPaid));
                amortizationRow.setTaxesAndFees(String.valueOf(perMonthOthersPaid));
                // The row total is interest plus scheduled principal plus fees plus extra; for a
                // last payment the principal part is already trimmed to the balance.
                double perMonthPrincipalAndInterest = perMonthInterestPaid + perMonthPrinciplePaid;
                double perMonthTotalPaid = perMonthPrincipalAndInterest + perMonthOthersPaid + perMonthExtraPaid;
                amortizationRow.setTotalPayment(String.valueOf(perMonthTotalPaid));
                amortizationRow.setBalance(String.valueOf(perMonthBalanceRemaining));

                //new logic for yearly chart
                AmortizationRow amortizationRow1 = null;
                // Rows arrive in date order, so rows of one calendar year are consecutive and only
                // the last aggregate row has to be checked for a matching year.
                if (AdvancedMortgageCalculatorActivity.yearlyChartRows.size() > 0) {
                    amortizationRow1 = AdvancedMortgageCalculatorActivity.yearlyChartRows.get(AdvancedMortgageCalculatorActivity.yearlyChartRows.size() - 1);
                }
                if (amortizationRow1 != null && amortizationRow1.getYear().equalsIgnoreCase(yearText)) {//if the year is the same, add to the entry of that year
                    // Payment counts in aggregate rows are kept as double strings, so a year's
                    // count reads "1.0", "2.0" and so on.
                    amortizationRow1.setPaymentNumber(String.valueOf(Double.parseDouble(amortizationRow1.getPaymentNumber()) + 1));
                    //payments beyond 26 in a year add no tax, insurance and fees
                    if (monthOfPayment > 26) {
                        // Past the 26th scheduled payment of a calendar year the payment row's
                        // fees are zeroed, and perMonthOthersPaid is set to 0 so the year
                        // aggregate and the overall fee total leave them out as well. Example: a
                        // year with 27 biweekly dates charges fees on 26.
                        amortizationRow.setTaxesAndFees(String.valueOf(0.0));
                        amortizationRow.setTotalPayment(String.valueOf(perMonthPrincipalAndInterest + perMonthExtraPaid));
                        perMonthOthersPaid = 0;
                    }

                    amortizationRow1.setInterest(String.valueOf(Double.parseDouble(amortizationRow1.getInterest()) + perMonthInterestPaid));
                    amortizationRow1.setPrincipal(String.valueOf(Double.parseDouble(amortizationRow1.getPrincipal()) + perMonthPrinciplePaid));
                    amortizationRow1.setExtraPayment(String.valueOf(Double.parseDouble(amortizationRow1.getExtraPayment()) + perMonthExtraPaid));
                    amortizationRow1.setTaxesAndFees(String.valueOf(Double.parseDouble(amortizationRow1.getTaxesAndFees()) + perMonthOthersPaid));
                    // The aggregate total adds the row's parts again instead of perMonthTotalPaid,
                    // which was computed before the fee cut, so a zeroed fee is not counted.
                    amortizationRow1.setTotalPayment(String.valueOf(Double.parseDouble(amortizationRow1.getTotalPayment()) + perMonthInterestPaid + perMonthPrinciplePaid + perMonthOthersPaid + perMonthExtraPaid));
                    // An aggregate row's balance is the balance after the latest row of its year.
                    amortizationRow1.setBalance(String.valueOf(perMonthBalanceRemaining));
                } else {//If year is different a new entry will be added in yearly list
                    // A new year's row is appended first and filled afterwards; the list holds the
                    // same object, so the setters that follow take effect in it.
                    AmortizationRow amortizationRow2 = new AmortizationRow();
                    AdvancedMortgageCalculatorActivity.yearlyChartRows.add(amortizationRow2);
                    amortizationRow2.setYear(yearText);
                    amortizationRow2.setDate(yearText);
                    amortizationRow2.setPaymentNumber(String.valueOf(1.0));
                    amortizationRow2.setPrincipal(String.valueOf(perMonthPrinciplePaid));
                    amortizationRow2.setInterest(String.valueOf(perMonthInterestPaid));
                    amortizationRow2.setExtraPayment(String.valueOf(perMonthExtraPaid));
                    amortizationRow2.setTaxesAndFees(String.valueOf(perMonthOthersPaid));
                    amortizationRow2.setTotalPayment(String.valueOf(perMonthTotalPaid));
                    amortizationRow2.setBalance(String.valueOf(perMonthBalanceRemaining));
                    // The row opening a new year restarts the count of scheduled payments for that
                    // year.
                    monthOfPayment = 1;
                }
                // Biweekly payment rows go to yearlySchedule and their year totals to
                // yearlyChartRows; the monthly walk uses monthlySchedule and monthlyChartRows
                // instead.
                AdvancedMortgageCalculatorActivity.yearlySchedule.add(amortizationRow);

                perMonthTotalPrinciplePaidSum = perMonthTotalPrinciplePaidSum + perMonthPrinciplePaid;
                perMonthTotalInterestPaidSum = perMonthTotalInterestPaidSum + perMonthInterestPaid;
                perMonthOthersPaidSum = perMonthOthersPaidSum + perMonthOthersPaid;
                totalPaymentPeriods++;
                // The walk stops at the first row that clears the balance, so later dates in the
                // list make no rows and currentMonthDate holds the payoff date.
                if (perMonthBalanceRemaining <= 0) {
                    break;
                } else {
                    remainingBalance = perMonthBalanceRemaining;
                }
            }

        } else {
            //for monthly Schedule payment
            for (int monthNum = 1; monthNum <= loanMonths; monthNum++) {

                // Ends once an earlier row has cleared the balance; currentMonthDate then stays on
                // the payoff month. At most loanMonths rows are made.
                if (remainingBalance <= 0) {
                    break;
                }

                //if pmi applicable, then to check to show pmi or not
                double perMonthOthersPaid;
                // Same PMI test as the biweekly walk, applied to each month's starting balance.
                if (remainingBalance <= AdvancedMortgageCalculatorActivity.homePrice * .8) {
                    if (!isPMIChecked) {
                        strPMIEndMonth = previousPeriodText;
                        isPMIChecked = true;
                    }
                    perMonthOthersPaid = monthlyFees;
                } else {
                    perMonthOthersPaid = monthlyFeesWithPMI;
                }

                // The row date is the first of the start month plus monthNum-1 months. Example: a
                // start on the 15th of March gives the 1st of March for month 1 and the 1st of
                // February of the next year for month 12.
                Calendar calReportDate = Calendar.getInstance();
                calReportDate.setTime(startYearMonthlyDate);
                calReportDate.add(Calendar.MONTH, monthNum - 1);
                currentMonthDate = calReportDate.getTime(); //current first day of month of payment being generated
                final String monthYearText = formatter1.format(calReportDate.getTime()); //Generating month and year text for the current date
                final String yearText = yearFormat.format(calReportDate.getTime()); //Generating Year text for yearly list
                // The row texts are built before calReportDate is reused below for the
                // extra-payment dates, which replaces its time.
                previousPeriodText = monthYearText;

                double perMonthExtraPaid = 0;

                if (AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment > 0 || AdvancedMortgageCalculatorActivity.oneTimeExtraPayment > 0 || AdvancedMortgageCalculatorActivity.quarterlyExtraPayment > 0 || AdvancedMortgageCalculatorActivity.yearlyExtraPayment > 0) {

                    // Each extra start date is moved to the 1st of its month, so the tests below
                    // match by month rather than by day.
                    calReportDate.setTime(AdvancedMortgageCalculatorActivity.oneTimeStartDate);
                    int calYear = calReportDate.get(Calendar.YEAR);
                    int calMonth = calReportDate.get(Calendar.MONTH);
                    calReportDate.set(calYear, calMonth, 1); //setting month day to 1
                    Date oneTimeMonthDate = calReportDate.getTime();

                    calReportDate.setTime(AdvancedMortgageCalculatorActivity.yearlyStartDate);
                    calYear = calReportDate.get(Calendar.YEAR);
                    calMonth = calReportDate.get(Calendar.MONTH);
                    calReportDate.set(calYear, calMonth, 1); //setting month day to 1
                    Date yearlyMonthDate = calReportDate.getTime();


                    calReportDate.setTime(AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyStartDate);
                    calYear = calReportDate.get(Calendar.YEAR);
                    calMonth = calReportDate.get(Calendar.MONTH);
                    calReportDate.set(calYear, calMonth, 1); //setting month day to 1
                    Date monthlyOrBiweeklyMonthDate = calReportDate.getTime();

                    calReportDate.setTime(AdvancedMortgageCalculatorActivity.quarterlyStartDate);
                    calYear = calReportDate.get(Calendar.YEAR);
                    calMonth = calReportDate.get(Calendar.MONTH);
                    calReportDate.set(calYear, calMonth, 1); //setting month day to 1
                    Date quarterlyMonthDate = calReportDate.getTime();

                    // The one-time extra payment is made in the single month and year of its date.
                    if (numericalMonthformatter.format(currentMonthDate).equalsIgnoreCase(numericalMonthformatter.format(oneTimeMonthDate)) && yearFormat.format(currentMonthDate).equalsIgnoreCase(yearFormat.format(oneTimeMonthDate))) {
                        perMonthExtraPaid += AdvancedMortgageCalculatorActivity.oneTimeExtraPayment;
                    }

                    // The yearly extra payment is made every year in its month, from that
                    // month onward.
                    if (currentMonthDate.getTime() >= yearlyMonthDate.getTime()
                            && numericalMonthformatter.format(currentMonthDate).equalsIgnoreCase(numericalMonthformatter.format(yearlyMonthDate))) {
                        perMonthExtraPaid += AdvancedMortgageCalculatorActivity.yearlyExtraPayment;
                    }

                    //quarterly payment from the first payment month on
                    if (currentMonthDate.getTime() >= quarterlyMonthDate.getTime()
                            && (Math.abs(Integer.parseInt(numericalMonthformatter.format(currentMonthDate)) - Integer.parseInt(numericalMonthformatter.format(quarterlyMonthDate))) == 0
                            || Math.abs(Integer.parseInt(numericalMonthformatter.format(currentMonthDate)) - Integer.parseInt(numericalMonthformatter.format(quarterlyMonthDate))) == 3
                            || Math.abs(Integer.parseInt(numericalMonthformatter.format(currentMonthDate)) - Integer.parseInt(numericalMonthformatter.format(quarterlyMonthDate))) == 6
                            || Math.abs(Integer.parseInt(numericalMonthformatter.format(currentMonthDate)) - Integer.parseInt(numericalMonthformatter.format(quarterlyMonthDate))) == 9)) {
                        // A month counts as a quarter month when its number differs from the
                        // quarterly start month by 0, 3, 6 or 9. Example: a start in month 11
                        // matches months 11, 8, 5 and 2.
                        perMonthExtraPaid += AdvancedMortgageCalculatorActivity.quarterlyExtraPayment;
                    }

                    // The monthly extra payment is added every month from its month on.
                    if (currentMonthDate.getTime() >= monthlyOrBiweeklyMonthDate.getTime()) {
                        perMonthExtraPaid += AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment;
                    }

                }

                // Monthly interest on the balance before the row; with a fixed payment the
                // principal share grows as the balance falls. Example: 200000 at 0.005 gives 1000
                // of interest and 199.10 of principal from a 1199.10 payment.
                double perMonthInterestPaid = remainingBalance * monthlyInterestRate;

                double perMonthPrinciplePaid = monthlyPrincipalAndInterestPayment - perMonthInterestPaid;

                double perMonthBalanceRemaining;
                // Same three-way payoff rule as in the biweekly walk: trim the principal, or trim
                // the extra, or reduce the balance by both.
                if (remainingBalance <= perMonthPrinciplePaid) {
                    //last payment covers the remaining balance
                    perMonthPrinciplePaid = remainingBalance;
                    perMonthBalanceRemaining = 0;
                    perMonthExtraPaid = 0;
                } else if (remainingBalance <= perMonthPrinciplePaid + perMonthExtraPaid) {
                    perMonthExtraPaid = remainingBalance - perMonthPrinciplePaid;
                    perMonthBalanceRemaining = 0;
                } else {
                    perMonthBalanceRemaining = remainingBalance - perMonthPrinciplePaid - perMonthExtraPaid;
                }
                AmortizationRow amortizationRow = new AmortizationRow();
                amortizationRow.setDate(monthYearText);
                amortizationRow.setYear(yearText);
                // The payment number is the month index, starting at 1.
                amortizationRow.setPaymentNumber(String.valueOf(monthNum));
                amortizationRow.setInterest(String.valueOf(perMonthInterestPaid));
                amortizationRow.setPrincipal(String.valueOf(perMonthPrinciplePaid));
                amortizationRow.setExtraPayment(String.valueOf(perMonthExtraPaid));
                amortizationRow.setTaxesAndFees(String.valueOf(perMonthOthersPaid));
                double perMonthTotalPaid = perMonthInterestPaid + perMonthPrinciplePaid + perMonthOthersPaid + perMonthExtraPaid;
                amortizationRow.setTotalPayment(String.valueOf(perMonthTotalPaid));
                amortizationRow.setBalance(String.valueOf(perMonthBalanceRemaining));

                //new logic for yearly chart
                AmortizationRow amortizationRow1 = null;
                // Per-year totals for the monthly schedule go to monthlyChartRows. There is no
                // per-year fee cut here, since a calendar year holds at most 12 monthly rows.
                if (AdvancedMortgageCalculatorActivity.monthlyChartRows.size() > 0) {
                    amortizationRow1 = AdvancedMortgageCalculatorActivity.monthlyChartRows.get(AdvancedMortgageCalculatorActivity.monthlyChartRows.size() - 1);
                }
                if (amortizationRow1 != null && amortizationRow1.getYear().equalsIgnoreCase(yearText)) {
                    amortizationRow1.setPaymentNumber(String.valueOf(Double.parseDouble(amortizationRow1.getPaymentNumber()) + 1));
                    amortizationRow1.setInterest(String.valueOf(Double.parseDouble(amortizationRow1.getInterest()) + perMonthInterestPaid));
                    amortizationRow1.setPrincipal(String.valueOf(Double.parseDouble(amortizationRow1.getPrincipal()) + perMonthPrinciplePaid));
                    amortizationRow1.setExtraPayment(String.valueOf(Double.parseDouble(amortizationRow1.getExtraPayment()) + perMonthExtraPaid));
                    amortizationRow1.setTaxesAndFees(String.valueOf(Double.parseDouble(amortizationRow1.getTaxesAndFees()) + perMonthOthersPaid));
                    amortizationRow1.setTotalPayment(String.valueOf(Double.parseDouble(amortizationRow1.getTotalPayment()) + perMonthInterestPaid + perMonthPrinciplePaid + perMonthOthersPaid + perMonthExtraPaid));
                    amortizationRow1.setBalance(String.valueOf(perMonthBalanceRemaining));
                } else {//if year is different a new entry will be added in yearly list
                    AmortizationRow amortizationRow2 = new AmortizationRow();
                    AdvancedMortgageCalculatorActivity.monthlyChartRows.add(amortizationRow2);
                    amortizationRow2.setYear(yearText);
                    amortizationRow2.setDate(yearText);
                    amortizationRow2.setPaymentNumber(String.valueOf(1.0));
                    amortizationRow2.setPrincipal(String.valueOf(perMonthPrinciplePaid));
                    amortizationRow2.setInterest(String.valueOf(perMonthInterestPaid));
                    amortizationRow2.setExtraPayment(String.valueOf(perMonthExtraPaid));
                    amortizationRow2.setTaxesAndFees(String.valueOf(perMonthOthersPaid));
                    amortizationRow2.setTotalPayment(String.valueOf(perMonthTotalPaid));
                    amortizationRow2.setBalance(String.valueOf(perMonthBalanceRemaining));
                }
                AdvancedMortgageCalculatorActivity.monthlySchedule.add(amortizationRow);

                //sum of paid values
                perMonthTotalPrinciplePaidSum = perMonthTotalPrinciplePaidSum + perMonthPrinciplePaid;
                perMonthTotalInterestPaidSum = perMonthTotalInterestPaidSum + perMonthInterestPaid;
                perMonthOthersPaidSum = perMonthOthersPaidSum + perMonthOthersPaid;
                totalPaymentPeriods++;

                // The balance is carried into the next month; when it reaches zero the check at
                // the top of the loop ends the walk.
                remainingBalance = perMonthBalanceRemaining;
            }

        }

        // The per-payment total adds the recurring extra to principal, interest, tax, insurance,
        // PMI and HOA.
        double monthlyPaymentTotal = monthlyPrincipalAndInterestPayment + monthlyTax + monthlyInsurance + monthlyPMI + monthlyHoaFees
                + AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment;
        // The biweekly total adds the same recurring extra amount as the monthly total, since one
        // field holds it for either frequency.
        double biweeklyPaymentTotal = biweeklyPrincipalAndInterestPayment + biweeklyTax + biweeklyInsurance + biweeklyPMI + biweeklyHoaFees
                + AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment;

        //Display Data
        double totalExtraPayment = Math.abs(AdvancedMortgageCalculatorActivity.loanAmount - perMonthTotalPrinciplePaidSum);
        // The total extra is the part of the loan not paid by scheduled principal: once the
        // balance reaches zero, loan equals scheduled principal plus extras. Example: a 200000
        // loan with 185000 of scheduled principal gives 15000. The all-payments total adds the
        // down payment, so for a paid-off loan it equals the home price plus interest and fees.
        double totalOfAllPayments = downPayment + perMonthTotalPrinciplePaidSum + totalExtraPayment + perMonthTotalInterestPaidSum + perMonthOthersPaidSum;

        String dateFormatted;
        String dateFormatted2;
        String strPrincipalInterestLabel;
        String strExtraPayment;
        String strTaxInsurance;
        String strHomeInsuranceLabel;
        String strHOALabel;
        double totalPayment;
        // Labels and date format follow the frequency. In the biweekly case the monthly variables
        // are overwritten with the biweekly amounts, so the shared setText calls below show
        // per-period values for the chosen frequency.
        if (AdvancedMortgageCalculatorActivity.paymentFrequency.equalsIgnoreCase("monthly")) {

            strPMIEndMonth = "Monthly PMI (Until " + strPMIEndMonth + ")";
            SimpleDateFormat formatter = new SimpleDateFormat("MMM, yyyy");
            dateFormatted = formatter.format(AdvancedMortgageCalculatorActivity.startDate);
            // The payoff date is the date of the last row made: the first of the last month for
            // monthly, the exact payment date for biweekly.
            dateFormatted2 = formatter.format(currentMonthDate);
            strPrincipalInterestLabel = "Monthly Principal & Interest";
            strExtraPayment = "Monthly Extra Payment";
            strTaxInsurance = "Monthly Property Tax";
            strHomeInsuranceLabel = "Monthly Home Insurance";
            strHOALabel = "Monthly HOA Fees";
            totalPayment = monthlyPaymentTotal;
        } else {
            strPMIEndMonth = "Biweekly PMI (Until " + strPMIEndMonth + ")";
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
            dateFormatted = formatter.format(AdvancedMortgageCalculatorActivity.startDate);
            dateFormatted2 = formatter.format(currentMonthDate);
            strPrincipalInterestLabel = "Biweekly Principal & Interest";
            strExtraPayment = "Biweekly Extra Payment";
            strTaxInsurance = "Biweekly Property Tax";
            strHomeInsuranceLabel = "Biweekly Home Insurance";
            strHOALabel = "Biweekly HOA Fees";
            monthlyInsurance = biweeklyInsurance;
            monthlyTax = biweeklyTax;
            monthlyHoaFees = biweeklyHoaFees;
            monthlyPMI = biweeklyPMI;
            monthlyPrincipalAndInterestPayment = biweeklyPrincipalAndInterestPayment;
            totalPayment = biweeklyPaymentTotal;
        }

        homeValueView.setText("$" + String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.homePrice));
        loanAmountView.setText("$" + String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.loanAmount));
        principalInterestView.setText("$" + String.format("%1$,.2f", monthlyPrincipalAndInterestPayment));
        extraPaymentView.setText("$" + String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment));
        propertyTaxView.setText("$" + String.format("%1$,.2f", monthlyTax));
        homeInsuranceView.setText("$" + String.format("%1$,.2f", monthlyInsurance ));

        // A PMI amount is shown only when the down payment is under 20 percent.
        if (isPMIRequired) {
            pmiView.setText("$" + String.format("%1$,.2f", monthlyPMI ));
        }
        else {
            pmiView.setText("PMI not required");
        }
        hoaFeesView.setText("$" + String.format("%1$,.2f", monthlyHoaFees));

        totalPaymentView.setText("$" + String.format("%1$,.2f", totalPayment));
        // Count of rows made, which in the biweekly schedule includes extra-only dates.
        numOfPaymentsView.setText(String.valueOf(totalPaymentPeriods));
        startDateView.setText(dateFormatted);
        payOffDateView.setText(dateFormatted2);
        downPaymentView.setText("$" + String.format("%1$,.2f", downPayment));
        principalView.setText("$" + String.format("%1$,.2f", perMonthTotalPrinciplePaidSum));
        totalExtraPaymentView.setText("$" + String.format("%1$,.2f", totalExtraPayment));
        totalInterestView.setText("$" + String.format("%1$,.2f", perMonthTotalInterestPaidSum));
        totalTaxInsuranceFeesView.setText("$" + String.format("%1$,.2f", perMonthOthersPaidSum));

        totalOfAllPaymentsView.setText("$" + String.format("%1$,.2f", totalOfAllPayments));

        txtPrincipalInterestView.setText(strPrincipalInterestLabel);
        txtExtraPaymentView.setText(strExtraPayment);
        txtPropertyTaxView.setText(strTaxInsurance);
        txtHomeInsuranceView.setText(strHomeInsuranceLabel);
        txtPmiView.setText(strPMIEndMonth);
        txtHoaFeesView.setText(strHOALabel);
        txtTotalPaymentView.setText("Total Monthly Payment");

        AdvancedMortgageCalculatorActivity.totalInterest = totalPayment;
        // The results are written back to the activity's static fields next to the schedule lists
        // built above.
        AdvancedMortgageCalculatorActivity.totalMonths = totalPaymentPeriods;

        AdvancedMortgageCalculatorActivity.monthlyPrincipal = perMonthTotalPrinciplePaidSum;
        AdvancedMortgageCalculatorActivity.monthlyInterest = perMonthTotalInterestPaidSum;
        // The extra total is rounded to whole dollars here, while the view above shows it with
        // cents. Example: 15000.40 is stored as 15000.
        AdvancedMortgageCalculatorActivity.monthlyExtraPayment = Math.round(totalExtraPayment);
        AdvancedMortgageCalculatorActivity.monthlyTaxes = perMonthOthersPaidSum;
        // Multi-line text summary, one "label: value" line per figure, each ending in a newline.
        // This first assignment replaces the previous text, so repeated runs do not pile up lines.
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = "Home Value: $"
                + String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.homePrice) + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Mortgage Amount: $"
                + String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.loanAmount) + "\n";

        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + strPrincipalInterestLabel + ": $"
                + String.format("%1$,.2f", monthlyPrincipalAndInterestPayment) + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + strExtraPayment + ": $"
                + String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment) + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + strTaxInsurance + ": $"
                + String.format("%1$,.2f", monthlyTax) + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + strHomeInsuranceLabel + ": $"
                + String.format("%1$,.2f", monthlyInsurance) + "\n";

        // The PMI line uses the same label with its end period in both cases; only the value text
        // differs.
        if (isPMIRequired) {
            AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + strPMIEndMonth + ": $"
                    + String.format("%1$,.2f", monthlyPMI ) + "\n";
        }
        else {
            AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + strPMIEndMonth + ": PMI not required" + "\n";
        }

        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + strHOALabel + ": $"
                + String.format("%1$,.2f", monthlyHoaFees) + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Total Monthly Payment: $"
                + String.format("%1$,.2f", totalPayment) + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Total # Of Payments: "
                + String.valueOf(totalPaymentPeriods) + "\n";

        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Start Date: " + dateFormatted + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Payoff Date: " + dateFormatted2 + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Down Payment: $" + String.format("%1$,.2f", downPayment) + "\n";

        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Principal: $"
                + String.format("%1$,.2f", perMonthTotalPrinciplePaidSum) + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Total Extra Payment: $"
                + String.format("%1$,.2f", totalExtraPayment) + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Total Interest Paid: $"
                + String.format("%1$,.2f", perMonthTotalInterestPaidSum) + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Total Tax, Insurance, PMI & Fees: $"
                + String.format("%1$,.2f", perMonthOthersPaidSum) + "\n";
        AdvancedMortgageCalculatorActivity.paymentTypeLabel = AdvancedMortgageCalculatorActivity.paymentTypeLabel + "Total of all Payments: $"
                + String.format("%1$,.2f", totalOfAllPayments) + "\n";
    }
}
