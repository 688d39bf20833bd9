/*
 * Projects a balance at retirement from the current balance and the combined employee and employer
 * yearly deposits. When the payout fields are also filled, it adds a level yearly payout over the
 * retirement years, with its tax and after-tax amount. onCreateView binds nine inputs and four
 * results, attaches one watcher to every input that hands updateResults to the base class's
 * recalculateIfReadable, and runs updateResults once. updateResults re-reads all inputs on every
 * call, so the results never depend on which field changed.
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

public class Retirement401kCalculatorFragment extends BaseCalculatorFragment {

    /**
     * Saving-phase inputs; the ages set the number of compounding years, and the growth rate is a
     * percentage.
     */
    private EditText currentAge;
    private EditText retirementAge;
    private EditText current401kBalance;
    private EditText annualContribution;
    private EditText employerMatchingContribution;
    private EditText investmentGrowthRate;
    /**
     * Payout-phase inputs; retirementGrowthRate is bound to the view with id
     * editInvestmentGrowthRate2, a separate field from investmentGrowthRate.
     */
    private EditText yearsOfRetirement;
    private EditText retirementGrowthRate;
    private EditText incomeTaxRate;
    /**
     * Results; the balance is shown alone when only the saving-phase inputs are filled.
     */
    private TextView total401kBalanceAtRetirement;
    private TextView annualPayoutFrom401k;
    private TextView taxes;
    private TextView payoutAfterTaxes;

    public Retirement401kCalculatorFragment() {}

    private void updateResults(){
        double the401kBalanceAtRetirement;
        double theCurrentAge;
        double annualPayout;
        double theRetirementAge;
        double theCurrentBalance;
        double theAnnualContribution;
        double theMatchingContribution;
        double theInvestmentGrowthRate;
        double theRetirementGrowthRate;
        double theYearsOfRetirement;
        double theIncomeTaxRate;
        double yearlyTaxes;

        if (TextUtils.isEmpty(current401kBalance.getText().toString())) {
            theCurrentBalance = 0;
        }
        if (TextUtils.isEmpty(annualContribution.getText().toString())) {
            theAnnualContribution = 0;
        }
        if (TextUtils.isEmpty(employerMatchingContribution.getText().toString())) {
            theMatchingContribution = 0;
        }
       // The six saving-phase fields are required; if any is empty all four results are blanked,
       // even when the payout fields are filled.
       if (!TextUtils.isEmpty(currentAge.getText().toString()) &&
               !TextUtils.isEmpty(retirementAge.getText().toString()) &&
               !TextUtils.isEmpty(current401kBalance.getText().toString()) &&
               !TextUtils.isEmpty(annualContribution.getText().toString()) &&
               !TextUtils.isEmpty(employerMatchingContribution.getText().toString()) &&
               !TextUtils.isEmpty(investmentGrowthRate.getText().toString()))


      {
        theCurrentAge = Double.parseDouble(currentAge.getText().toString());
        theRetirementAge = Double.parseDouble(retirementAge.getText().toString());
        theCurrentBalance = Double.parseDouble(current401kBalance.getText().toString());
        theAnnualContribution = Double.parseDouble(annualContribution.getText().toString());
        theInvestmentGrowthRate = Double.parseDouble(investmentGrowthRate.getText().toString());
        theMatchingContribution = Double.parseDouble(employerMatchingContribution.getText().toString());



        // The years between the ages, kept as a double so partial years compound fractionally.
        double theInvestedYears = theRetirementAge - theCurrentAge;

        theInvestmentGrowthRate /= 100;
       // Employee and employer deposits are pooled and grown as one start-of-year deposit, hence
       // the final 1 + r. Example: a 10,000 balance, 1,000 plus 500 matched, 5% and 2 years gives
       // 11,025 + 1,500 × 2.05 × 1.05 = 14,253.75.
       the401kBalanceAtRetirement = theCurrentBalance * Math.pow((1 + theInvestmentGrowthRate), theInvestedYears) +
               ((theAnnualContribution+theMatchingContribution) * ((Math.pow((1 + theInvestmentGrowthRate), theInvestedYears)-1)/theInvestmentGrowthRate)*(1 + theInvestmentGrowthRate));
       if (theInvestmentGrowthRate == 0) {
           // With no growth the deposits simply add up.
           the401kBalanceAtRetirement = theCurrentBalance + (theAnnualContribution + theMatchingContribution) * theInvestedYears;
       }

          // The balance is shown before the payout check, so it stays visible when payout inputs
          // are missing.
          total401kBalanceAtRetirement.setText("$" + String.format("%1$,.2f", the401kBalanceAtRetirement));
          // All three payout fields must be filled; otherwise only the payout, tax and after-tax
          // rows are blanked.
          if (!TextUtils.isEmpty(yearsOfRetirement.getText().toString()) &&
                  !TextUtils.isEmpty(incomeTaxRate.getText().toString()) &&
                  !TextUtils.isEmpty(retirementGrowthRate.getText().toString())) {

              theYearsOfRetirement = Double.parseDouble(yearsOfRetirement.getText().toString());
              theRetirementGrowthRate = Double.parseDouble(retirementGrowthRate.getText().toString());
              theIncomeTaxRate = Double.parseDouble(incomeTaxRate.getText().toString());
              // Both rates are percentages turned into fractions: 20 becomes 0.20.
              theRetirementGrowthRate /= 100;
              theIncomeTaxRate /= 100;
              // This is a level payment drawn at the start of each year that empties the balance
              // after the given years. Example: 100,000 at 5% over 2 years pays 51,219.51; the
              // 48,780.49 left grows to 51,219.51 and is drawn in full. With no growth the balance
              // is drawn in equal parts; 0 years divides by zero.
              annualPayout = the401kBalanceAtRetirement * theRetirementGrowthRate * Math.pow((1 + theRetirementGrowthRate), theYearsOfRetirement) / (Math.pow((1 + theRetirementGrowthRate), theYearsOfRetirement) - 1) / (1 + theRetirementGrowthRate);
              if (theRetirementGrowthRate == 0) {
                  annualPayout = the401kBalanceAtRetirement / theYearsOfRetirement;
              }

              // A flat rate on the whole payout. Example: 51,219.51 at 20% gives 10,243.90 in tax
              // and 40,975.61 after tax.
              yearlyTaxes = theIncomeTaxRate * annualPayout;


              annualPayoutFrom401k.setText("$" + String.format("%1$,.2f", annualPayout));
              taxes.setText("$" + String.format("%1$,.2f", yearlyTaxes));
              // The after-tax figure is computed from the unrounded payout and tax, then rounded
              // to cents on display.
              payoutAfterTaxes.setText("$" + String.format("%1$,.2f", annualPayout - yearlyTaxes));
          }
          else {
              annualPayoutFrom401k.setText("");
              taxes.setText("");
              payoutAfterTaxes.setText("");
          }



        }
       else {
           // All four results are blanked, including payout rows left over from an earlier
           // complete set of inputs.
           total401kBalanceAtRetirement.setText("");
           annualPayoutFrom401k.setText("");
           taxes.setText("");
           payoutAfterTaxes.setText("");
       }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_retirement_401k_calculator, container, false);

        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        currentAge = (EditText) v.findViewById(R.id.editCurrentAge);
        retirementAge = (EditText) v.findViewById(R.id.editRetirementAge);
        current401kBalance = (EditText) v.findViewById(R.id.editCurrent401kBalance);
        annualContribution = (EditText) v.findViewById(R.id.editAnnualContribution);
        employerMatchingContribution = (EditText) v.findViewById(R.id.editEmployerMatchingContribution);
        investmentGrowthRate = (EditText) v.findViewById(R.id.editInvestmentGrowthRate);
        yearsOfRetirement = (EditText) v.findViewById(R.id.editYearsOfRetirement);
        retirementGrowthRate = (EditText) v.findViewById(R.id.editInvestmentGrowthRate2);
        incomeTaxRate = (EditText) v.findViewById(R.id.editIncomeTaxRate);


        total401kBalanceAtRetirement = (TextView) v.findViewById(R.id.txtTotal401kBalanceAtRetirement);
        annualPayoutFrom401k = (TextView) v.findViewById(R.id.txtAnnualPayoutFrom401k);
        taxes = (TextView) v.findViewById(R.id.txtTaxes);
        payoutAfterTaxes = (TextView) v.findViewById(R.id.txtPayoutAfterTaxes);

        TextWatcher tw = new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Any edit re-runs both phases over all nine fields through the base class's
                // recalculateIfReadable.
                recalculateIfReadable(() -> updateResults());
            }
        };

        currentAge.addTextChangedListener(tw);
        retirementAge.addTextChangedListener(tw);
        current401kBalance.addTextChangedListener(tw);
        annualContribution.addTextChangedListener(tw);
        employerMatchingContribution.addTextChangedListener(tw);
        investmentGrowthRate.addTextChangedListener(tw);
        yearsOfRetirement.addTextChangedListener(tw);
        retirementGrowthRate.addTextChangedListener(tw);
        incomeTaxRate.addTextChangedListener(tw);


        // Initialize page with some values!
        updateResults();

        // The results already reflect the starting input text, from the call just above.
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
