/*
 * Finds the first month at which the withdrawal rate applied to the projected balance covers the
 * annual expense. It then shows that month count, the same span in years, the balance, and the
 * balance split into contributions and growth. onCreateView binds five inputs and five result
 * views and attaches one shared watcher to every input. Each edit hands updateResults to the base
 * class's recalculateIfReadable, and updateResults re-reads all inputs on every call.
 */
package com.utilities.financialcalculators.retirement;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

public class EarlyRetirementFragment extends BaseCalculatorFragment {

    /**
     * Result views bound in onCreateView; they show the first qualifying month and the balance
     * figures for that month.
     */
    private TextView yearsText;
    private TextView monthsText;
    private TextView finalBalanceText;
    private TextView totalContributionsText;
    private TextView returnOnInvestmentText;
    /**
     * Inputs: yearly dollar amounts, plus growth and withdrawal given as percentages that
     * updateResults divides by 100.
     */
    private EditText annualNetIncome;
    private EditText annualExpense;
    private EditText currentSaving;
    private EditText annualGrowthRate;
    private EditText withdrawalRate;

    public EarlyRetirementFragment() {}

    private void updateResults(){
        // Every input must be non-empty; otherwise the month, year and balance rows are blanked,
        // along with the two rows blanked at the end.
        if (!TextUtils.isEmpty(annualNetIncome.getText().toString()) &&
                !TextUtils.isEmpty(annualExpense.getText().toString()) &&
                !TextUtils.isEmpty(currentSaving.getText().toString()) &&
                !TextUtils.isEmpty(annualGrowthRate.getText().toString()) &&
                !TextUtils.isEmpty(withdrawalRate.getText().toString())) {
            double theCurrentSaving = Double.parseDouble(currentSaving.getText().toString());
            double theAnnualExpense = Double.parseDouble(annualExpense.getText().toString());
            double theAnnualNetIncome = Double.parseDouble(annualNetIncome.getText().toString());
            double theAnnualGrowthRate = Double.parseDouble(annualGrowthRate.getText().toString())/100;
            double theWithdrawalRate = Double.parseDouble(withdrawalRate.getText().toString())/100;


            double period;
            // Tries each month count from 1 to 1200 in turn and stops at the first that passes the
            // test below, so the result is the earliest such month. Example with no growth, no
            // savings, 60,000 income, 30,000 expense and 4% withdrawal: the balance grows by 2,500
            // a month and first reaches 750,000, where 4% equals 30,000, at month 300. That shows
            // as 300.00 months and 25.0 years.
            for (period = 1; period <=1200; ++period) {  //100 years

                // The annual rate is split evenly over twelve months and compounded monthly; the
                // balance is recomputed from the start for each period instead of being carried
                // over.
                double monthlyInterestRate = theAnnualGrowthRate/12 + 1;
                double someMoney = theCurrentSaving * Math.pow(monthlyInterestRate, period);
                // The annual surplus over the annual rate equals the monthly surplus over the
                // monthly rate, so this is the usual monthly annuity sum. With no growth the
                // monthly surplus simply adds up.
                double futureValue = someMoney + (Math.pow(monthlyInterestRate, period) - 1) * (theAnnualNetIncome - theAnnualExpense) / theAnnualGrowthRate;
                if (theAnnualGrowthRate == 0) {
                    futureValue = someMoney + (theAnnualNetIncome - theAnnualExpense) / 12 * period;
                }
                // Contributions ignore growth: the monthly surplus times the month count, with the
                // starting savings added only for display.
                double totalContribution = (theAnnualNetIncome - theAnnualExpense)/12 * period;
                double returnOfInterest = futureValue - totalContribution - theCurrentSaving;
                double theTotalContribution = totalContribution + theCurrentSaving;
                // An annual expense of 0 passes at month 1 whenever the rate and the balance are
                // not negative.
                if (theWithdrawalRate * futureValue >= theAnnualExpense) {
                    // period is a double, so years keeps a fraction: 13 months gives 1.083, shown
                    // as 1.1.
                    double years = period / 12;
                    finalBalanceText.setText("$" + String.format("%1$,.2f", futureValue));
                    monthsText.setText(String.format("%1$,.2f", period));
                    yearsText.setText(String.format("%1$,.1f", years));
                    returnOnInvestmentText.setText("$" + String.format("%1$,.2f", returnOfInterest));
                    totalContributionsText.setText("$" + String.format("%1$,.2f", theTotalContribution));

                    // Leaving here keeps period at 1200 or less; if no month passes, the loop ends
                    // with period at 1201, which the check below detects.
                    break;
                }
            }
            if (period > 1200d) {
                finalBalanceText.setText("");
                monthsText.setText("");
                yearsText.setText("Over 100 Years");
            }
            else {
                // A result was found; keep it shown
                return;
            }


        }
        else {
            finalBalanceText.setText("");
            monthsText.setText("");
            yearsText.setText("");
        }
        // Reached from both the missing-input branch and the over-100-years branch, so both also
        // blank the return and contribution rows.
        returnOnInvestmentText.setText("");
        totalContributionsText.setText("");


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_early_retirement_calculator, container, false);

        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        annualNetIncome = (EditText) v.findViewById(R.id.editAnnualNetIncome);
        annualExpense = (EditText) v.findViewById(R.id.editAnnualExpense);
        currentSaving = (EditText) v.findViewById(R.id.editCurrentSaving);
        annualGrowthRate = (EditText) v.findViewById(R.id.editAnnualGrowthRate);
        withdrawalRate = (EditText) v.findViewById(R.id.editWithdrawalRate);

        yearsText = (TextView) v.findViewById(R.id.txtYears);
        monthsText = (TextView) v.findViewById(R.id.txtOrInMonths);
        finalBalanceText = (TextView) v.findViewById(R.id.txtFinalBalance);
        totalContributionsText = (TextView) v.findViewById(R.id.txtTotalContributions);
        returnOnInvestmentText = (TextView) v.findViewById(R.id.txtReturnOnInvestment);

        TextWatcher tw = new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Any edit re-runs the whole calculation over all five fields, not just the one
                // that changed.
                recalculateIfReadable(() -> updateResults());
            }
        };

        annualNetIncome.addTextChangedListener(tw);
        annualExpense.addTextChangedListener(tw);
        currentSaving.addTextChangedListener(tw);
        annualGrowthRate.addTextChangedListener(tw);
        withdrawalRate.addTextChangedListener(tw);

        // No calculation runs here, so the result views keep their layout text until the first
        // edit.
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
