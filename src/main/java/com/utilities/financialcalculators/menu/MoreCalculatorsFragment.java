/*
 * Builds a menu page that has one button per calculator. Two parallel arrays pair each button id
 * with the activity class it launches. onCreateView passes the layout id and both arrays to
 * menuView from FinancialCalculatorMenuFragment and returns the view it gives back.
 * AccountingCalculatorsTest relies on this pairing: it clicks btnCagrCalculator,
 * btnCapRateCalculator and btnInventoryTurnoverCalculator and checks which activity started.
 */
package com.utilities.financialcalculators.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.accounting.CagrCalculatorActivity;
import com.utilities.financialcalculators.accounting.CapRateCalculatorActivity;
import com.utilities.financialcalculators.accounting.InventoryTurnoverCalculatorActivity;
import com.utilities.financialcalculators.accounting.NetWorkingCapitalCalculatorActivity;
import com.utilities.financialcalculators.accounting.OperatingCashFlowCalculatorActivity;
import com.utilities.financialcalculators.accounting.PaybackPeriodCalculatorActivity;
import com.utilities.financialcalculators.accounting.PvifaCalculatorActivity;
import com.utilities.financialcalculators.accounting.ReturnOnAssetsCalculatorActivity;
import com.utilities.financialcalculators.accounting.ReturnOnEquityCalculatorActivity;
import com.utilities.financialcalculators.accounting.ReturnOnSalesCalculatorActivity;
import com.utilities.financialcalculators.accounting.WaccCalculatorActivity;
import com.utilities.financialcalculators.accounting.WorkingCapitalCalculatorActivity;
import com.utilities.financialcalculators.activities.FinancialCalculatorMenuFragment;
import com.utilities.financialcalculators.business.ReturnOnInvestmentCalculatorActivity;
import com.utilities.financialcalculators.financial.SalaryCalculatorActivity;
import com.utilities.financialcalculators.investment.APYCalculatorActivity;
import com.utilities.financialcalculators.investment.AnnuityCalculatorActivity;
import com.utilities.financialcalculators.investment.CdCalculatorActivity;
import com.utilities.financialcalculators.investment.CompoundInterestCalculatorActivity;
import com.utilities.financialcalculators.investment.FutureValueCalculatorActivity;
import com.utilities.financialcalculators.investment.FutureValueOfAnnuityCalculatorActivity;
import com.utilities.financialcalculators.investment.InterestEarnedCalculatorActivity;
import com.utilities.financialcalculators.investment.InvestmentCalculatorActivity;
import com.utilities.financialcalculators.investment.PresentValueCalculatorActivity;
import com.utilities.financialcalculators.investment.PresentValueOfAnnuityCalculatorActivity;
import com.utilities.financialcalculators.investment.SavingsCalculatorActivity;
import com.utilities.financialcalculators.investment.SimpleInterestCalculatorActivity;
import com.utilities.financialcalculators.investment.TimeValueOfMoneyCalculatorActivity;
import com.utilities.financialcalculators.loan.CreditCardPayoffCalculatorActivity;
import com.utilities.financialcalculators.loan.DebtToIncomeCalculatorActivity;
import com.utilities.financialcalculators.loan.LoanToValueCalculatorActivity;
import com.utilities.financialcalculators.stocks.DividendCalculatorActivity;

/**
 * Menu page of the calculators that no other menu lists; each button opens one.
 */
public class MoreCalculatorsFragment extends FinancialCalculatorMenuFragment
{
  // Each button at an index opens the activity at the same index.
  private static final int[] BUTTON_IDS = {
            R.id.btnAPYCalculator,
            R.id.btnAnnuityCalculator,
            R.id.btnCdCalculator,
            R.id.btnCompoundInterestCalculator,
            R.id.btnFutureValueCalculator,
            R.id.btnFutureValueOfAnnuityCalculator,
            R.id.btnInterestEarnedCalculator,
            R.id.btnInvestmentCalculator,
            R.id.btnPresentValueCalculator,
            R.id.btnPresentValueOfAnnuityCalculator,
            R.id.btnSavingsCalculator,
            R.id.btnSimpleInterestCalculator,
            R.id.btnTimeValueOfMoneyCalculator,
            R.id.btnNetWorkingCapitalCalculator,
            R.id.btnWorkingCapitalCalculator,
            R.id.btnOperatingCashFlowCalculator,
            R.id.btnPaybackPeriodCalculator,
            R.id.btnPvifaCalculator,
            R.id.btnReturnOnAssetsCalculator,
            R.id.btnReturnOnEquityCalculator,
            R.id.btnReturnOnSalesCalculator,
            R.id.btnWaccCalculator,
            R.id.btnDebtToIncomeCalculator,
            R.id.btnLoanToValueCalculator,
            R.id.btnCreditCardPayoffCalculator,
            R.id.btnReturnOnInvestmentCalculator,
            R.id.btnDividendCalculator,
            R.id.btnSalaryCalculator,
            R.id.btnCagrCalculator,
            R.id.btnCapRateCalculator,
            R.id.btnInventoryTurnoverCalculator
  };
  /**
   * TARGETS must list exactly as many classes as BUTTON_IDS, in the same order. Both hold 31
   * entries: entry 0 pairs btnAPYCalculator with APYCalculatorActivity, and entry 30 pairs
   * btnInventoryTurnoverCalculator with InventoryTurnoverCalculatorActivity. Adding, removing or
   * reordering a calculator means editing both arrays at the same place, or a button is paired
   * with another screen's class. Both arrays are static and shared by every instance of the
   * fragment, so they must stay unchanged at runtime.
   */
  private static final Class<?>[] TARGETS = {
            APYCalculatorActivity.class,
            AnnuityCalculatorActivity.class,
            CdCalculatorActivity.class,
            CompoundInterestCalculatorActivity.class,
            FutureValueCalculatorActivity.class,
            FutureValueOfAnnuityCalculatorActivity.class,
            InterestEarnedCalculatorActivity.class,
            InvestmentCalculatorActivity.class,
            PresentValueCalculatorActivity.class,
            PresentValueOfAnnuityCalculatorActivity.class,
            SavingsCalculatorActivity.class,
            SimpleInterestCalculatorActivity.class,
            TimeValueOfMoneyCalculatorActivity.class,
            NetWorkingCapitalCalculatorActivity.class,
            WorkingCapitalCalculatorActivity.class,
            OperatingCashFlowCalculatorActivity.class,
            PaybackPeriodCalculatorActivity.class,
            PvifaCalculatorActivity.class,
            ReturnOnAssetsCalculatorActivity.class,
            ReturnOnEquityCalculatorActivity.class,
            ReturnOnSalesCalculatorActivity.class,
            WaccCalculatorActivity.class,
            DebtToIncomeCalculatorActivity.class,
            LoanToValueCalculatorActivity.class,
            CreditCardPayoffCalculatorActivity.class,
            ReturnOnInvestmentCalculatorActivity.class,
            DividendCalculatorActivity.class,
            SalaryCalculatorActivity.class,
            CagrCalculatorActivity.class,
            CapRateCalculatorActivity.class,
            InventoryTurnoverCalculatorActivity.class
  };

  /**
   * savedInstanceState is not passed on, so the menu is built from the layout and the two arrays
   * each time the view is created.
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
    // Every id in BUTTON_IDS is expected to be a view in R.layout.fragment_more_calculators, and
    // the test finds and clicks them in that layout.
    return menuView(inflater, container, R.layout.fragment_more_calculators, BUTTON_IDS, TARGETS);
  }
}
