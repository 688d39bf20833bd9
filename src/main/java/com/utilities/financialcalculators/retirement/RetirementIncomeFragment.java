/*
 * Turns savings inputs into two monthly retirement incomes: one from nominal growth and one with
 * growth reduced by inflation, each including social security. onCreateView binds nine fields and
 * two result views, then attaches a shared TextWatcher whose onTextChanged passes updateIncome to
 * the base class's recalculateIfReadable. updateIncome treats contribution, current savings and
 * social security as 0 when empty. It blanks both results while any of the other six fields is
 * empty.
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

public class RetirementIncomeFragment extends BaseCalculatorFragment {
    private EditText currentAge;
    private EditText retirementAge;
    private EditText currentSaving;
    private EditText yearsOfRetirement;
    private EditText annualContribution;
    private EditText returnRateBeforeRetirement;
    private EditText returnRateAfterRetirement;
    private EditText inflationRate;
    private EditText socialSecurityIncome;

    private TextView incomeTodayView;
    private TextView incomeAfterView;

    /**
     * Unlike the other calculators, rates stay in percent here and are divided by 100 at each use;
     * the monthly rate is percent / 100 / 12.
     */
    private void updateIncome() {
        // The optional entries default to 0.0, so an empty field means "none" rather than blanking
        // the result.
        Double contribution = 0.0;
        Double socialSecurity = 0.0;
        if(!TextUtils.isEmpty(socialSecurityIncome.getText().toString())) {
            socialSecurity = Double.parseDouble(socialSecurityIncome.getText().toString());
        }

        if(!TextUtils.isEmpty(annualContribution.getText().toString())) {
            contribution = Double.parseDouble(annualContribution.getText().toString());
        }

        Double currentMoney = 0.0;
        if(!TextUtils.isEmpty(currentSaving.getText().toString())) {
            currentMoney = Double.parseDouble(currentSaving.getText().toString());
        }

        if(TextUtils.isEmpty(currentAge.getText().toString())
                || TextUtils.isEmpty(retirementAge.getText().toString())
                || TextUtils.isEmpty(yearsOfRetirement.getText().toString())
                || TextUtils.isEmpty(returnRateBeforeRetirement.getText().toString())
                || TextUtils.isEmpty(returnRateAfterRetirement.getText().toString())
                || TextUtils.isEmpty(inflationRate.getText().toString())) {

            incomeTodayView.setText("");
            incomeAfterView.setText("");
            
        } else {
            double yearsOfRetirementValue = Double.parseDouble(yearsOfRetirement.getText().toString());
            double returnRateBeforeValue = Double.parseDouble(returnRateBeforeRetirement.getText().toString());
            double returnRateAfterValue = Double.parseDouble(returnRateAfterRetirement.getText().toString());
            Double inflationRateValue = Double.parseDouble(inflationRate.getText().toString());
            double currentAgeValue = Double.parseDouble(currentAge.getText().toString());
            double retirementAgeValue = Double.parseDouble(retirementAge.getText().toString());

            // Savings at retirement: nominal, and with the return reduced by inflation
            double annualSavingsAtRetirement = (contribution * ((Math.pow((1 + returnRateBeforeValue / 100), retirementAgeValue - currentAgeValue) - 1) / (returnRateBeforeValue / 100)) + currentMoney * Math.pow(1 + returnRateBeforeValue / 100, retirementAgeValue - currentAgeValue));
            // This is the same projection with the rate replaced by the before-retirement rate
            // minus inflation. Example: contribution 1000, savings 10000, ages 60 to 62, 10% and
            // 3% inflation. Nominal: 1000*2.1 + 10000*1.21 = 14200. At 7%: 1000*2.07 +
            // 10000*1.1449 = 13519.
            double inflationSavingsAtRetirement = (contribution * ((Math.pow(((returnRateBeforeValue / 100 - inflationRateValue / 100) + 1), retirementAgeValue - currentAgeValue) - 1) / (returnRateBeforeValue / 100 - inflationRateValue / 100)) + currentMoney * Math.pow((returnRateBeforeValue / 100 - inflationRateValue / 100) + 1, retirementAgeValue - currentAgeValue));
            // With no growth the contributions simply add up.
            if (returnRateBeforeValue == 0) {
                // A zero rate turns the growth factor into 0/0, which is NaN, so the plain sum
                // replaces the nominal projection.
                annualSavingsAtRetirement = contribution * (retirementAgeValue - currentAgeValue) + currentMoney;
            }
            // An equal rate and inflation make the real rate zero and produce the same 0/0.
            // Comparing a double with the boxed Double unboxes it, so this is a numeric
            // comparison.
            if (returnRateBeforeValue == inflationRateValue) {
                inflationSavingsAtRetirement = contribution * (retirementAgeValue - currentAgeValue) + currentMoney;
            }

            // Monthly payout over the years of retirement plus social security income
            double monthlyIncome = (returnRateAfterValue / 100 / 12 * annualSavingsAtRetirement * Math.pow(1 + returnRateAfterValue / 100 / 12, yearsOfRetirementValue * 12) / (Math.pow(1 + returnRateAfterValue / 100 / 12, yearsOfRetirementValue * 12) - 1) / (1 + returnRateAfterValue / 100 / 12)) + socialSecurity;
            // Both payouts use r*P*(1+r)^n/((1+r)^n - 1) for n = years*12 months at monthly rate
            // r, divided by (1+r) so each payment falls at the start of a month. Example: P 12000,
            // 12%, 1 year: r is 0.01 and (1.01)^12 is about 1.1268, giving about 1055.63 before
            // social security is added.
            double monthlyIncomeAfterInflation = (returnRateAfterValue / 100 / 12 * inflationSavingsAtRetirement * Math.pow(1 + returnRateAfterValue / 100 / 12, yearsOfRetirementValue * 12) / (Math.pow(1 + returnRateAfterValue / 100 / 12, yearsOfRetirementValue * 12) - 1) / (1 + returnRateAfterValue / 100 / 12)) + socialSecurity;
            // At r = 0 both payout formulas divide 0 by 0, which is NaN, so they are overwritten
            // here.
            if (returnRateAfterValue == 0) {
                // With no growth the savings are drawn in equal parts.
                monthlyIncome = annualSavingsAtRetirement / (yearsOfRetirementValue * 12) + socialSecurity;
                monthlyIncomeAfterInflation = inflationSavingsAtRetirement / (yearsOfRetirementValue * 12) + socialSecurity;
            }

            // Same locale-dependent format as the other calculators: grouping separators and two
            // decimals after a dollar sign.
            incomeTodayView.setText("$" + String.format("%1$,.2f", monthlyIncome));
            incomeAfterView.setText("$" + String.format("%1$,.2f", monthlyIncomeAfterInflation));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_retirement_income_calculator, container, false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Binding must finish before the watcher is attached, since updateIncome reads every one
        // of these members.
        currentAge = (EditText) rootView.findViewById(R.id.editCurrentAge);
        retirementAge = (EditText) rootView.findViewById(R.id.editRetirementAge);
        currentSaving = (EditText) rootView.findViewById(R.id.editCurrentSaving);
        yearsOfRetirement = (EditText) rootView.findViewById(R.id.editYearsOfRetirement);
        annualContribution = (EditText) rootView.findViewById(R.id.editAnnualContribution);
        returnRateBeforeRetirement = (EditText) rootView.findViewById(R.id.editRateOfReturnBeforeRetirement);
        returnRateAfterRetirement = (EditText) rootView.findViewById(R.id.editRateOfReturnAfterRetirement);
        inflationRate = (EditText) rootView.findViewById(R.id.editInflationRate);
        socialSecurityIncome = (EditText) rootView.findViewById(R.id.editSocialSecurityIncome);

        incomeTodayView = (TextView) rootView.findViewById(R.id.txtRetirementIncomeToday);
        incomeAfterView = (TextView) rootView.findViewById(R.id.txtRetirementIncomeAfter);

        // One watcher serves all nine fields, so a change in any of them, including an optional
        // one, recomputes both incomes.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> updateIncome());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        currentAge.addTextChangedListener(textWatcher);
        retirementAge.addTextChangedListener(textWatcher);
        currentSaving.addTextChangedListener(textWatcher);
        yearsOfRetirement.addTextChangedListener(textWatcher);
        annualContribution.addTextChangedListener(textWatcher);
        returnRateBeforeRetirement.addTextChangedListener(textWatcher);
        returnRateAfterRetirement.addTextChangedListener(textWatcher);
        inflationRate.addTextChangedListener(textWatcher);
        socialSecurityIncome.addTextChangedListener(textWatcher);

        // No computation runs here, so the result views keep their layout text until the first
        // edit in a watched field.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
