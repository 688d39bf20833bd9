/*
 * Builds the main menu screen: it inflates the layout, starts an ad request and ties each button
 * to the activity it opens. onCreateView passes this menu's layout and two parallel arrays to
 * menuView. Subclasses can call menuView with their own layout and arrays to build other menus the
 * same way.
 */
package com.utilities.financialcalculators.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.auto.AutoLoanCalculatorActivity;
import com.utilities.financialcalculators.auto.CarLeaseCalculatorActivity;
import com.utilities.financialcalculators.bmi.BmiCalculatorActivity;
import com.utilities.financialcalculators.loan.LoanCalculatorActivity;
import com.utilities.financialcalculators.menu.BusinessCalculatorsActivity;
import com.utilities.financialcalculators.menu.CreditCardCalculatorsActivity;
import com.utilities.financialcalculators.menu.MoreCalculatorsActivity;
import com.utilities.financialcalculators.menu.RetirementCalculatorsActivity;
import com.utilities.financialcalculators.menu.StockCalculatorsActivity;
import com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity;
import com.utilities.financialcalculators.mortgage.MortgageCalculatorActivity;
import com.utilities.financialcalculators.tip.TipCalculatorActivity;

/**
 * The main menu: a button for each calculator menu and each main calculator.
 */
public class FinancialCalculatorMenuFragment extends Fragment
{
  // Each button at an index opens the activity at the same index.
  private static final int[] BUTTON_IDS = {
            R.id.btnBusinessCalculators,
            R.id.btnCreditCardCalculators,
            R.id.btnRetirementCalculators,
            R.id.btnStockCalculators,
            R.id.btnMortgageCalculator,
            R.id.btnAdvancedMortgageCalculator,
            R.id.btnLoanCalculator,
            R.id.btnAutoLoanCalculator,
            R.id.btnCarLeaseCalculator,
            R.id.btnTipCalculator,
            R.id.btnBmiCalculator,
            R.id.btnMoreCalculators
  };
  /**
   * Must have the same order as BUTTON_IDS and at least as many entries. menuView reads targets[i]
   * for every button index, so a shorter array throws, and entries past the last button are never
   * used.
   */
  private static final Class<?>[] TARGETS = {
            BusinessCalculatorsActivity.class,
            CreditCardCalculatorsActivity.class,
            RetirementCalculatorsActivity.class,
            StockCalculatorsActivity.class,
            MortgageCalculatorActivity.class,
            AdvancedMortgageCalculatorActivity.class,
            LoanCalculatorActivity.class,
            AutoLoanCalculatorActivity.class,
            CarLeaseCalculatorActivity.class,
            TipCalculatorActivity.class,
            BmiCalculatorActivity.class,
            MoreCalculatorsActivity.class
  };

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
    return menuView(inflater, container, R.layout.fragment_financial_calculator_menu, BUTTON_IDS, TARGETS);
  }

  /**
   * Inflates a menu layout, loads its ad and makes the button at each index of buttonIds open the
   * activity at the same index of targets.
   */
  protected View menuView(LayoutInflater inflater, ViewGroup container, int layoutId, int[] buttonIds,
      Class<?>[] targets)
  {
    View view = inflater.inflate(layoutId, container, false);

    // The layout passed in must contain a view with the id adView, or loadAd fails on a null view.
    AdView mAdView = (AdView) view.findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    for (int i = 0; i < buttonIds.length; i++) {
      // Copied into a final local so that each listener keeps its own class, since the anonymous
      // class cannot read the changing loop index.
      final Class<?> target = targets[i];
      // Every id in buttonIds must exist in the layout. A missing id returns null here and fails.
      view.findViewById(buttonIds[i]).setOnClickListener(new OnClickListener()
      {
        @Override
        public void onClick(final View v)
        {
          // getActivity() is read when the button is clicked, so the intent uses whichever host
          // the fragment is attached to at that moment.
          startActivity(new Intent(getActivity(), target));
        }
      });
    }
    return view;
  }
}
