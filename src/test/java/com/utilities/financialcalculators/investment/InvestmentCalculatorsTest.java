/*
 * Exercises every investment calculator screen. The More Calculators menu must start each one, and
 * each screen must turn a typed principal, rate, term and sometimes a contribution into the
 * expected formatted totals. Results are read as strings, so expected values carry the currency
 * sign, grouping commas and two decimals. Most screens compute as fields change, while Compound
 * Interest and Future Value are clicked through btnCalculate first. The zero-interest test runs
 * one field order over several screens, and the last test walks the APY compounding spinner.
 */
package com.utilities.financialcalculators.investment;

import static com.utilities.financialcalculators.Screens.click;
import static com.utilities.financialcalculators.Screens.text;
import static com.utilities.financialcalculators.Screens.type;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.menu.MoreCalculatorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvestmentCalculatorsTest {

    @Test
    public void moreMenuOpensEachInvestmentScreen() {
        MoreCalculatorsActivity activity = Screens.start(MoreCalculatorsActivity.class);
        View menu = Screens.page(activity, 0);
        // buttons and screens are paired by index, so each button must sit at the same position as
        // the activity it should start.
        int[] buttons = {R.id.btnAPYCalculator, R.id.btnAnnuityCalculator, R.id.btnCdCalculator,
                R.id.btnCompoundInterestCalculator, R.id.btnFutureValueCalculator,
                R.id.btnFutureValueOfAnnuityCalculator, R.id.btnInterestEarnedCalculator,
                R.id.btnInvestmentCalculator, R.id.btnPresentValueCalculator,
                R.id.btnPresentValueOfAnnuityCalculator, R.id.btnSavingsCalculator,
                R.id.btnSimpleInterestCalculator, R.id.btnTimeValueOfMoneyCalculator};
        Class<?>[] screens = {APYCalculatorActivity.class, AnnuityCalculatorActivity.class,
                CdCalculatorActivity.class, CompoundInterestCalculatorActivity.class,
                FutureValueCalculatorActivity.class, FutureValueOfAnnuityCalculatorActivity.class,
                InterestEarnedCalculatorActivity.class, InvestmentCalculatorActivity.class,
                PresentValueCalculatorActivity.class, PresentValueOfAnnuityCalculatorActivity.class,
                SavingsCalculatorActivity.class, SimpleInterestCalculatorActivity.class,
                TimeValueOfMoneyCalculatorActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            assertEquals(screens[i].getName(), Screens.startedActivity(activity));
        }
    }

    @Test
    public void apyTotalsPrincipalAndMonthlyContributions() {
        View v = Screens.open(APYCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "1000");
        type(v, R.id.editInterestRate, "5");
        type(v, R.id.editNumOfYears, "10");
        // 1000 × (1 + 0.05/12)^120 = 1,647.01 with monthly compounding. Adding 100 at the end of
        // each month brings 100 × ((1 + 0.05/12)^120 − 1) / (0.05/12) ≈ 15,528.23, for a total of
        // 17,175.24.
        assertEquals("$1,647.01", text(v, R.id.txtTotalAmount));
        type(v, R.id.editContributions, "100");
        assertEquals("$17,175.24", text(v, R.id.txtTotalAmount));
        Screens.assertWaitsForNumber(v, R.id.editContributions, R.id.txtTotalAmount);
    }

    @Test
    public void annuityPaysDueAndOrdinary() {
        View v = Screens.open(AnnuityCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "10000");
        type(v, R.id.editGrowthRate, "5");
        type(v, R.id.editNumOfYears, "10");
        // The ordinary payment is 10000 × 0.05 / (1 − 1.05^−10) = 1,295.05; paid at the start of
        // each year, it is 1,295.05 / 1.05 = 1,233.38.
        assertEquals("$1,233.38", text(v, R.id.txtAnnuityDue));
        assertEquals("$1,295.05", text(v, R.id.txtAnnuityOrdinary));
        Screens.assertWaitsForNumber(v, R.id.editGrowthRate, R.id.txtAnnuityDue);
    }

    @Test
    public void cdTermIsInMonthsOrYears() {
        View v = Screens.open(CdCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "1000");
        type(v, R.id.editInterestRate, "5");
        type(v, R.id.editNumOfYears, "24");
        // Compounded annually by default; the term unit starts on Monthly: 24 months.
        assertEquals("$1,102.50", text(v, R.id.txtTotalAmount));
        Screens.select(v, R.id.spinner_monthly_yearly, 1);
        // Index 1 reads the same 24 as years: 1000 × 1.05^24 = 3,225.10.
        assertEquals("$3,225.10", text(v, R.id.txtTotalAmount));
        Screens.assertWaitsForNumber(v, R.id.editPrincipalAmount, R.id.txtTotalAmount);
    }

    @Test
    public void contributionsAtStartOfPeriodEarnOnePeriodMore() {
        View v = Screens.open(CompoundInterestCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "1000");
        type(v, R.id.editInterestRate, "5");
        type(v, R.id.editNumOfYears, "10");
        type(v, R.id.editContributions, "100");
        click(v, R.id.btnCalculate);
        // With contributions at period end, this is the same figure as in the APY case.
        assertEquals("$17,175.24", text(v, R.id.txtTotalAmount));
        click(v, R.id.contributions_start);
        // Each of the 120 deposits earns one month more: 15,528.23 × (1 + 0.05/12) ≈ 15,592.93,
        // plus the 1,647.01 from the principal.
        assertEquals("$17,239.94", text(v, R.id.txtTotalAmount));
        click(v, R.id.contributions_end);
        assertEquals("$17,175.24", text(v, R.id.txtTotalAmount));
        Screens.assertWaitsForNumber(v, R.id.editInterestRate, R.id.txtTotalAmount);
        click(v, R.id.btnCalculate);
        // Calculating again after the shared check gives the first figure back, so by then the
        // rate field holds 5 again.
        assertEquals("$17,175.24", text(v, R.id.txtTotalAmount));
    }

    @Test
    public void futureValueCompoundsAnnuallyByDefault() {
        View v = Screens.open(FutureValueCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "1000");
        type(v, R.id.editInterestRate, "5");
        type(v, R.id.editNumOfYears, "10");
        click(v, R.id.btnCalculate);
        // 1000 × 1.05^10 = 1,628.89, compounding once a year.
        assertEquals("$1,628.89", text(v, R.id.txtTotalAmount));
        Screens.assertWaitsForNumber(v, R.id.editNumOfYears, R.id.txtTotalAmount);
    }

    @Test
    public void futureValueOfAnnuityStaysEmptyUntilAllFieldsAreFilled() {
        View v = Screens.open(FutureValueOfAnnuityCalculatorActivity.class);
        type(v, R.id.editAnnuityPayment, "1000");
        type(v, R.id.editRateOfInterest, "5");
        // With only two of the three fields filled, the due field stays empty rather than showing
        // a partial figure.
        assertEquals("", text(v, R.id.txtAnnuityDue));
        type(v, R.id.editNumOfYears, "3");
        assertEquals("$3,310.13", text(v, R.id.txtAnnuityDue));
        // The ordinary value is 1000 × (1.05^3 − 1) / 0.05 = 3,152.50; the due value multiplies it
        // by 1.05, giving 3,310.13.
        assertEquals("$3,152.50", text(v, R.id.txtAnnuityOrdinary));
        Screens.assertWaitsForNumber(v, R.id.editAnnuityPayment, R.id.txtAnnuityOrdinary);
        type(v, R.id.editRateOfInterest, "");
        // Emptying the rate later empties the results again.
        assertEquals("", text(v, R.id.txtAnnuityOrdinary));
    }

    @Test
    public void interestEarnedCompoundsMonthly() {
        View v = Screens.open(InterestEarnedCalculatorActivity.class);
        type(v, R.id.editAmountToInvest, "1000");
        type(v, R.id.editInterestRate, "12");
        type(v, R.id.editNumOfYears, "1");
        // 1000 × (1.01^12 − 1) = 126.83, which is 12% compounded monthly.
        assertEquals("$126.83", text(v, R.id.txtInterestEarned));
        Screens.assertWaitsForNumber(v, R.id.editAmountToInvest, R.id.txtInterestEarned);
    }

    @Test
    public void investmentSplitsTotalAndFollowsContributionFrequency() {
        View v = Screens.open(InvestmentCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "1000");
        type(v, R.id.editInterestRate, "6");
        type(v, R.id.editNumOfYears, "2");
        type(v, R.id.editContributions, "100");
        // 1000 × 1.005^24 ≈ 1,127.16. Twenty-four deposits of 100 at period start add 100 ×
        // ((1.005^24 − 1) / 0.005) × 1.005 ≈ 2,555.91, giving 3,683.07.
        assertEquals("$3,683.07", text(v, R.id.txtTotalAmount));
        assertEquals("$1,000.00  (27.15% of Total)", text(v, R.id.txtInitialAmount));
        assertEquals("$2,400.00  (65.16% of Total)", text(v, R.id.txtTotalContributions));
        // The three parts add back to the total, 1,000 + 2,400 + 283.07, and each carries its
        // share; for example, 1,000 / 3,683.07 = 27.15%.
        assertEquals("$283.07  (7.69% of Total)", text(v, R.id.txtGrowth));
        Screens.assertWaitsForNumber(v, R.id.editInterestRate, R.id.txtTotalAmount);
        Screens.select(v, R.id.spinner_monthly_yearly, 1);
        assertEquals("$1,340.15", text(v, R.id.txtTotalAmount));
        // With yearly contributions only two deposits of 100 are made; only the amount before the
        // first space is compared.
        assertEquals("$200.00", text(v, R.id.txtTotalContributions).split(" ")[0]);
    }

    @Test
    public void presentValueDiscountsYearly() {
        View v = Screens.open(PresentValueCalculatorActivity.class);
        type(v, R.id.editFutureValue, "1000");
        type(v, R.id.editInterestRate, "5");
        type(v, R.id.editNumOfYears, "2");
        // 1000 / 1.05^2 = 907.03.
        assertEquals("$907.03", text(v, R.id.txtPresentValue));
        Screens.assertWaitsForNumber(v, R.id.editFutureValue, R.id.txtPresentValue);
    }

    @Test
    public void presentValueOfAnnuityStaysEmptyUntilAllFieldsAreFilled() {
        View v = Screens.open(PresentValueOfAnnuityCalculatorActivity.class);
        type(v, R.id.editStartingPrincipal, "100");
        type(v, R.id.editRateOfInterest, "5");
        assertEquals("", text(v, R.id.txtAnnuityOrdinary));
        type(v, R.id.editNumOfYears, "10");
        assertEquals("$810.78", text(v, R.id.txtAnnuityDue));
        // The ordinary value is 100 × (1 − 1.05^−10) / 0.05 = 772.17; the due value is 1.05 times
        // that, 810.78.
        assertEquals("$772.17", text(v, R.id.txtAnnuityOrdinary));
        Screens.assertWaitsForNumber(v, R.id.editRateOfInterest, R.id.txtAnnuityDue);
    }

    @Test
    public void savingsAddsMonthlyDepositsAtPeriodStart() {
        View v = Screens.open(SavingsCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "1000");
        type(v, R.id.editInterestRate, "6");
        type(v, R.id.editNumOfYears, "2");
        type(v, R.id.editContributions, "100");
        // Same inputs and the same total as the investment screen.
        assertEquals("$3,683.07", text(v, R.id.txtTotalAmount));
        type(v, R.id.editContributions, "");
        Screens.assertWaitsForNumber(v, R.id.editPrincipalAmount, R.id.txtTotalAmount);
        Screens.select(v, R.id.spinner_compoundPeriod, 3);
        // Contributions were emptied, so this is 1000 alone under quarterly compounding at index
        // 3: 1000 × 1.015^8 = 1,126.49.
        assertEquals("$1,126.49", text(v, R.id.txtTotalAmount));
    }

    @Test
    public void simpleInterestEarnsOnPrincipalOnly() {
        View v = Screens.open(SimpleInterestCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "1000");
        type(v, R.id.editInterestRate, "5");
        type(v, R.id.editNumOfYears, "3");
        // 1000 × 0.05 × 3 = 150, added once to the principal.
        assertEquals("$150.00", text(v, R.id.txtInterestEarned));
        assertEquals("$1,150.00", text(v, R.id.txtTotalAmount));
        Screens.assertWaitsForNumber(v, R.id.editNumOfYears, R.id.txtTotalAmount);
    }

    @Test
    public void timeValueOfMoneyRecomputesWhenContributionFrequencyChanges() {
        View v = Screens.open(TimeValueOfMoneyCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "1000");
        type(v, R.id.editInterestRate, "12");
        type(v, R.id.editNumOfYears, "1");
        type(v, R.id.editContributions, "100");
        // 1000 × 1.01^12 ≈ 1,126.83, plus twelve end-of-month deposits worth 100 × (1.01^12 − 1) /
        // 0.01 ≈ 1,268.25.
        assertEquals("$2,395.08", text(v, R.id.txtTotalAmount));
        Screens.select(v, R.id.spinner_monthly_yearly, 1);
        assertEquals("$1,232.51", text(v, R.id.txtTotalAmount));
        Screens.assertWaitsForNumber(v, R.id.editContributions, R.id.txtTotalAmount);
    }

    @Test
    public void withNoInterestTheDepositsAddUp() {
        // typeAll fills these ids in this order with the principal, the 0% rate, the years from
        // the row and the contribution.
        int[] fields = {R.id.editPrincipalAmount, R.id.editInterestRate, R.id.editNumOfYears, R.id.editContributions};
        // Each row holds the screen, the years to type and the total expected at 0%, which is the
        // principal plus every deposit. For example, APY gives 1000 + 100 × 12 × 10 = 13,000, and
        // two years give 1000 + 100 × 24 = 3,400.
        Object[][] screens = {{APYCalculatorActivity.class, "10", "$13,000.00"},
                {InvestmentCalculatorActivity.class, "2", "$3,400.00"}, {SavingsCalculatorActivity.class, "2", "$3,400.00"},
                {TimeValueOfMoneyCalculatorActivity.class, "1", "$2,200.00"},
                {FutureValueCalculatorActivity.class, "1", "$2,200.00"},
                {CompoundInterestCalculatorActivity.class, "1", "$2,200.00"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            View v = Screens.open((Class<? extends FragmentActivity>) screen[0]);
            Screens.typeAll(v, fields, "1000", "0", (String) screen[1], "100");
            // Only screens that have a calculate button get the click; the rest have already
            // computed as the fields were typed.
            if (v.findViewById(R.id.btnCalculate) != null) {
                click(v, R.id.btnCalculate);
            }
            assertEquals(screen[0].toString(), screen[2], text(v, R.id.txtTotalAmount));
        }

        View v = Screens.open(AnnuityCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "10000");
        type(v, R.id.editGrowthRate, "0");
        type(v, R.id.editNumOfYears, "10");
        // At 0% the 10000 is simply split over 10 years, so the due and ordinary payments both
        // come to 1,000.
        assertEquals("$1,000.00 $1,000.00", text(v, R.id.txtAnnuityDue) + " " + text(v, R.id.txtAnnuityOrdinary));
        v = Screens.open(FutureValueOfAnnuityCalculatorActivity.class);
        type(v, R.id.editAnnuityPayment, "1000");
        type(v, R.id.editRateOfInterest, "0");
        type(v, R.id.editNumOfYears, "3");
        // Three payments of 1000 with no growth sum to 3,000 either way.
        assertEquals("$3,000.00 $3,000.00", text(v, R.id.txtAnnuityDue) + " " + text(v, R.id.txtAnnuityOrdinary));
        v = Screens.open(PresentValueOfAnnuityCalculatorActivity.class);
        type(v, R.id.editStartingPrincipal, "100");
        type(v, R.id.editRateOfInterest, "0");
        type(v, R.id.editNumOfYears, "10");
        // Ten payments of 100 with no discounting are worth 1,000 either way.
        assertEquals("$1,000.00 $1,000.00", text(v, R.id.txtAnnuityDue) + " " + text(v, R.id.txtAnnuityOrdinary));
    }

    @Test
    public void eachCompoundingChoiceGivesItsOwnGrowth() {
        View v = Screens.open(APYCalculatorActivity.class);
        type(v, R.id.editPrincipalAmount, "1000");
        type(v, R.id.editInterestRate, "5");
        type(v, R.id.editNumOfYears, "10");
        String[] labels = {"Daily", "Weekly", "Monthly", "Quarterly", "Semi-Annually", "Annually"};
        // Paired with labels by index, following the spinner's item order. The Monthly total
        // equals the APY test's default case, and Annually equals 1000 × 1.05^10.
        String[] totals = {"$1,648.66", "$1,648.33", "$1,647.01", "$1,643.62", "$1,638.62", "$1,628.89"};
        for (int i = 0; i < labels.length; i++) {
            Screens.select(v, R.id.spinner_compoundPeriod, i);
            // Checking the selected label ties each total to its spinner item, rather than only to
            // its position.
            assertEquals(labels[i], ((Spinner) v.findViewById(R.id.spinner_compoundPeriod)).getSelectedItem());
            assertEquals(labels[i], totals[i], text(v, R.id.txtTotalAmount));
        }
    }

}
