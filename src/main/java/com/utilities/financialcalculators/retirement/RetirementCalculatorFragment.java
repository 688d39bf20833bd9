/*
 * Computes two retirement figures from twelve text fields and redraws them on every edit: the
 * projected savings at retirement and the lump sum that funds the monthly spending until the
 * expected life age. onCreateView binds every field and both result views, then attaches one
 * shared TextWatcher that passes updateResults to the base class's recalculateIfReadable.
 * updateResults dereferences all of these members, so they must be bound before it first runs.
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

public class RetirementCalculatorFragment extends BaseCalculatorFragment {
    private EditText currentAge;
    private EditText retirementAge;
    private EditText expectedLifeAge;
    private EditText annualSalary;
    private EditText salaryIncreaseRate;
    private EditText currentSavings;
    private EditText currentRetirementBalance;
    private EditText savingsEachYear;
    private EditText returnRateBeforeRetirement;
    private EditText returnRateAfterRetirement;
    private EditText inflationRate;
    private EditText monthlySpending;

    private TextView savingsResultView;
    private TextView lifestyleResultView;

    /**
     * Runs the formulas only when all twelve fields hold text; otherwise it clears both results
     * rather than leaving stale figures. The span n is retirement age minus current age, used as a
     * real exponent, so fractional ages pass straight into Math.pow.
     */
    private void updateResults() {
        if(TextUtils.isEmpty(currentAge.getText().toString())
                || TextUtils.isEmpty(retirementAge.getText().toString())
                || TextUtils.isEmpty(expectedLifeAge.getText().toString())
                || TextUtils.isEmpty(annualSalary.getText().toString())
                || TextUtils.isEmpty(salaryIncreaseRate.getText().toString())
                || TextUtils.isEmpty(inflationRate.getText().toString())
                || TextUtils.isEmpty(currentSavings.getText().toString())
                || TextUtils.isEmpty(currentRetirementBalance.getText().toString())
                || TextUtils.isEmpty(savingsEachYear.getText().toString())
                || TextUtils.isEmpty(returnRateBeforeRetirement.getText().toString())
                || TextUtils.isEmpty(returnRateAfterRetirement.getText().toString())
                || TextUtils.isEmpty(monthlySpending.getText().toString())) {

            savingsResultView.setText("");
            lifestyleResultView.setText("");
            
        } else {
            // Text that is not empty but is not a number, such as "." or "-", passes the emptiness
            // check, and parseDouble throws NumberFormatException for it.
            double currentAgeValue = Double.parseDouble(currentAge.getText().toString());
            double retirementAgeValue = Double.parseDouble(retirementAge.getText().toString());
            double currentSavingsValue = Double.parseDouble(currentSavings.getText().toString());
            double returnRateBeforeValue = Double.parseDouble(returnRateBeforeRetirement.getText().toString()) / 100;
            double returnRateAfterValue = Double.parseDouble(returnRateAfterRetirement.getText().toString()) / 100;
            // The inflation rate is parsed but not used in the formulas
            Double.parseDouble(inflationRate.getText().toString());
            // The yearly savings entry is a percentage of salary, so 10 becomes 0.1 and is later
            // multiplied by annualSalaryValue.
            double savingsEachYearValue = Double.parseDouble(savingsEachYear.getText().toString()) / 100;
            double expectedLifeAgeValue = Double.parseDouble(expectedLifeAge.getText().toString());
            double monthlySpendingValue = Double.parseDouble(monthlySpending.getText().toString());
            double annualSalaryValue = Double.parseDouble(annualSalary.getText().toString());
            double salaryIncreaseRateValue = Double.parseDouble(salaryIncreaseRate.getText().toString()) / 100;
            double currentRetirementBalanceValue = Double.parseDouble(currentRetirementBalance.getText().toString());

            // Grows both balances at the pre-retirement rate r for n years. It then adds the
            // yearly saving, taken on the salary grown for n - 1 years, times the factor ((1+r)^n
            // - 1)/r. Example: ages 30 and 32, savings 1000, balance 0, r 10%, 10% of 50000, no
            // raises: 1000*1.21 = 1210, plus 5000*2.1 = 10500, gives 11710.
            double calculatedSavingsAtRetirement = (currentSavingsValue + currentRetirementBalanceValue) * Math.pow(1 + returnRateBeforeValue, retirementAgeValue - currentAgeValue) +
                    savingsEachYearValue * annualSalaryValue * Math.pow(1 + salaryIncreaseRateValue, retirementAgeValue - currentAgeValue - 1) * ((Math.pow(1 + returnRateBeforeValue, retirementAgeValue - currentAgeValue) - 1) / returnRateBeforeValue);

            // This is the present value of 12 months of spending per year up to the expected life
            // age, at the post-retirement rate. Example: 1000 a month at 5% for 2 years gives
            // 12000/0.05*(1 - 1/1.1025), about 22312.93.
            double calculatedTotalLifestyle = 12 * monthlySpendingValue / returnRateAfterValue * (1 - 1 / Math.pow(1 + returnRateAfterValue, expectedLifeAgeValue - retirementAgeValue));
            // With no return the savings and the spending simply add up.
            if (returnRateBeforeValue == 0) {
                // At r = 0 the formula above computes 0/0 in double arithmetic, which is NaN, so
                // this assignment replaces it.
                calculatedSavingsAtRetirement = currentSavingsValue + currentRetirementBalanceValue
                        + savingsEachYearValue * annualSalaryValue * Math.pow(1 + salaryIncreaseRateValue, retirementAgeValue - currentAgeValue - 1) * (retirementAgeValue - currentAgeValue);
            }
            // At a zero rate the lifestyle formula divides by zero and yields NaN. These checks
            // come after the formulas because they overwrite the results rather than avoid
            // computing them.
            if (returnRateAfterValue == 0) {
                calculatedTotalLifestyle = 12 * monthlySpendingValue * (expectedLifeAgeValue - retirementAgeValue);
            }

            // %1$,.2f adds grouping and two decimals in the default locale, so 11710 shows as
            // $11,710.00 in an English locale.
            savingsResultView.setText("$" + String.format("%1$,.2f", calculatedSavingsAtRetirement));
            lifestyleResultView.setText("$" + String.format("%1$,.2f", calculatedTotalLifestyle));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_retirement_calculator, container, false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Each id must name a view of the cast type in fragment_retirement_calculator, because
        // updateResults reads every member with no null check.
        currentAge = (EditText) rootView.findViewById(R.id.editCurrentAge);
        retirementAge = (EditText) rootView.findViewById(R.id.editRetirementAge);
        expectedLifeAge = (EditText) rootView.findViewById(R.id.editExpectedLifeAge);
        annualSalary = (EditText) rootView.findViewById(R.id.editAnnualSalary);
        salaryIncreaseRate = (EditText) rootView.findViewById(R.id.editExpectedSalaryIncrease);
        currentSavings = (EditText) rootView.findViewById(R.id.editCurrentSavings);
        currentRetirementBalance = (EditText) rootView.findViewById(R.id.editCurrentRetirementAccountBalance);
        savingsEachYear = (EditText) rootView.findViewById(R.id.editExpectedSavingsEachYear);
        returnRateBeforeRetirement = (EditText) rootView.findViewById(R.id.editReturnRateOfSavingsBeforeRetirement);
        returnRateAfterRetirement = (EditText) rootView.findViewById(R.id.editReturnRateOfSavingsAfterRetirement);
        inflationRate = (EditText) rootView.findViewById(R.id.editInflationRate);
        monthlySpending = (EditText) rootView.findViewById(R.id.editExpectedMonthlySpendingAfterRetirement);
        savingsResultView = (TextView) rootView.findViewById(R.id.txtRetirementSavings);
        lifestyleResultView = (TextView) rootView.findViewById(R.id.txtExpectedLifeStyle);

        // One watcher serves all twelve fields, and only onTextChanged acts. Every character typed
        // in any field therefore recomputes both results.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> updateResults());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        currentAge.addTextChangedListener(textWatcher);
        retirementAge.addTextChangedListener(textWatcher);
        expectedLifeAge.addTextChangedListener(textWatcher);
        annualSalary.addTextChangedListener(textWatcher);
        salaryIncreaseRate.addTextChangedListener(textWatcher);
        currentSavings.addTextChangedListener(textWatcher);
        currentRetirementBalance.addTextChangedListener(textWatcher);
        savingsEachYear.addTextChangedListener(textWatcher);
        returnRateBeforeRetirement.addTextChangedListener(textWatcher);
        returnRateAfterRetirement.addTextChangedListener(textWatcher);
        inflationRate.addTextChangedListener(textWatcher);
        monthlySpending.addTextChangedListener(textWatcher);

        // Computes once after binding, so the results match the fields' starting text; with all
        // fields empty this clears both views.
        updateResults();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
