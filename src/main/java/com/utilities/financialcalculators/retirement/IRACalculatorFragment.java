/*
 * Projects a retirement account balance from a starting balance, a yearly contribution and a
 * yearly return over the years between the two ages. It then applies the post-retirement tax rate
 * to that balance. onCreateView binds seven inputs and two results, attaches one watcher to every
 * input that hands updateResults to the base class's recalculateIfReadable, and runs updateResults
 * once so the results match the starting input text. updateResults re-reads all inputs on each
 * call and writes both result views, blanking them when any input is empty.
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

public class IRACalculatorFragment extends BaseCalculatorFragment {

    /**
     * Inputs; the rates are entered as percentages.
     */
    private EditText currentAge;
    private EditText retirementAge;
    private EditText currentBalance;
    private EditText annualContribution;
    private EditText investmentReturnRate;
    private EditText incomeTaxRate;
    private EditText incomeTaxRateAfterRetirement;
    /**
     * Results: the balance at retirement, and that balance after the post-retirement tax.
     */
    private TextView totalIraBalanceAtRetirement;
    private TextView totalIraBalanceAfterTax;


    public IRACalculatorFragment() {}

    private void updateResults(){
        double theTotalIraBalanceAtRetirement;
        double theCurrentAge;
        double theTotalIraBalanceAfterTax;
        double theRetirementAge;
        double theCurrentBalance;
        double theAnnualContribution;
        double theInvestmentReturnRate;
        double theIncomeTaxRate;
        double theIncomeTaxRateAfterRetirement;

       // Every input must be non-empty before anything is parsed; otherwise both results are
       // blanked.
       if (!TextUtils.isEmpty(currentAge.getText().toString()) &&
               !TextUtils.isEmpty(retirementAge.getText().toString()) &&
               !TextUtils.isEmpty(currentBalance.getText().toString()) &&
               !TextUtils.isEmpty(annualContribution.getText().toString()) &&
               !TextUtils.isEmpty(investmentReturnRate.getText().toString()) &&
               !TextUtils.isEmpty(incomeTaxRate.getText().toString()) &&
               !TextUtils.isEmpty(incomeTaxRateAfterRetirement.getText().toString()) &&
               !TextUtils.isEmpty(incomeTaxRate.getText().toString())){
           theCurrentAge = Double.parseDouble(currentAge.getText().toString());
           theRetirementAge = Double.parseDouble(retirementAge.getText().toString());
           theCurrentBalance = Double.parseDouble(currentBalance.getText().toString());
           theAnnualContribution = Double.parseDouble(annualContribution.getText().toString());
           theInvestmentReturnRate = Double.parseDouble(investmentReturnRate.getText().toString());
           theIncomeTaxRate = Double.parseDouble(incomeTaxRate.getText().toString());
           theIncomeTaxRateAfterRetirement = Double.parseDouble(incomeTaxRateAfterRetirement.getText().toString());

           // Percent to fraction: 5 becomes 0.05.
           theInvestmentReturnRate /= 100;
           theIncomeTaxRateAfterRetirement /= 100;
           // A double, so fractional ages give fractional compounding years through Math.pow.
           double investedYears = theRetirementAge - theCurrentAge;

           // The balance is compounded, and contributions count as made at the start of each year,
           // hence the extra 1 + r. Example: 10,000 balance, 1,000 a year, 5%, 2 years gives
           // 11,025 + 2,152.50 = 13,177.50. With no return the contributions simply add up.
           theTotalIraBalanceAtRetirement = (theCurrentBalance * Math.pow((1 + theInvestmentReturnRate), investedYears)) +
                   ((theAnnualContribution * ((Math.pow((1 + theInvestmentReturnRate), investedYears)-1)/theInvestmentReturnRate))*(1 + theInvestmentReturnRate));
           if (theInvestmentReturnRate == 0) {
               theTotalIraBalanceAtRetirement = theCurrentBalance + theAnnualContribution * investedYears;
           }
           // Example: the 13,177.50 above at a 25% post-retirement rate leaves 13,177.50 × 0.75 =
           // 9,883.13 after rounding to cents.
           theTotalIraBalanceAfterTax = theTotalIraBalanceAtRetirement * (1 - theIncomeTaxRateAfterRetirement);
           // The %1$,.2f pattern groups thousands and rounds to cents using the default locale,
           // for example $13,177.50.
           totalIraBalanceAtRetirement.setText("$" + String.format("%1$,.2f", theTotalIraBalanceAtRetirement));
           totalIraBalanceAfterTax.setText("$" + String.format("%1$,.2f", theTotalIraBalanceAfterTax));
       }
        else {
           totalIraBalanceAtRetirement.setText("");
           totalIraBalanceAfterTax.setText("");
       }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ira_calculator, container, false);

        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        currentAge = (EditText) v.findViewById(R.id.editCurrentAge);
        retirementAge = (EditText) v.findViewById(R.id.editRetirementAge);
        currentBalance = (EditText) v.findViewById(R.id.editCurrentBalance);
        annualContribution = (EditText) v.findViewById(R.id.editAnnualContribution);
        investmentReturnRate = (EditText) v.findViewById(R.id.editInvestmentReturnRate);
        incomeTaxRate = (EditText) v.findViewById(R.id.editIncomeTaxRate);
        incomeTaxRateAfterRetirement = (EditText) v.findViewById(R.id.editIncomeTaxRateAfterRetirement);

        totalIraBalanceAtRetirement = (TextView) v.findViewById(R.id.txtTotalIraBalanceAtRetirement);
        totalIraBalanceAfterTax = (TextView) v.findViewById(R.id.txtTotalIraBalanceAfterTax);

        TextWatcher tw = new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every edit re-runs the whole calculation over all seven fields through the base
                // class's recalculateIfReadable.
                recalculateIfReadable(() -> updateResults());
            }
        };

        currentAge.addTextChangedListener(tw);
        retirementAge.addTextChangedListener(tw);
        currentBalance.addTextChangedListener(tw);
        annualContribution.addTextChangedListener(tw);
        investmentReturnRate.addTextChangedListener(tw);
        incomeTaxRate.addTextChangedListener(tw);
        incomeTaxRateAfterRetirement.addTextChangedListener(tw);

        // Initialize page with some values!
        updateResults();

        // The results already reflect the starting input text, because updateResults ran just
        // above.
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
