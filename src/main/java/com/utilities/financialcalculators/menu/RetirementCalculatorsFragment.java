/*
 * Builds the retirement calculators menu. onCreateView inflates its layout, starts loading a
 * banner ad, and binds six buttons, each starting one retirement calculator activity with an
 * explicit Intent that carries no extras. The buttons share no state, so their order here only
 * sets the order the listeners are attached; the on-screen order comes from the layout.
 */
package com.utilities.financialcalculators.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.retirement.EarlyRetirementCalculatorActivity;
import com.utilities.financialcalculators.retirement.IRACalculatorActivity;
import com.utilities.financialcalculators.retirement.Retirement401kCalculatorActivity;
import com.utilities.financialcalculators.retirement.RetirementCalculatorActivity;
import com.utilities.financialcalculators.retirement.RetirementIncomeCalculatorActivity;
import com.utilities.financialcalculators.retirement.RothIRACalculatorActivity;

public class RetirementCalculatorsFragment extends Fragment
{
	/**
	 * These are only references to the inflated buttons; each onCreateView call replaces them with
	 * the new view's buttons.
	 */
	private Button earlyRetirementButton;
	private Button retirementIncomeButton;
	private Button iraButton;
	private Button rothIraButton;
	private Button retirementButton;
	private Button k401Button;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
  	
    // The layout is inflated without attaching, since the fragment framework adds the returned
    // view to the container.
    View view = inflater.inflate(R.layout.fragment_retirement_calculators, container, false);
    
  	// Ad loading needs an AdView with id adView in this layout; the request is built with
  	// defaults.
  	AdView mAdView = (AdView) view.findViewById(R.id.adView);
  	AdRequest adRequest = new AdRequest.Builder().build();
  	mAdView.loadAd(adRequest);

    earlyRetirementButton = (Button) view.findViewById(R.id.btnEarlyRetirementCalculator);
    earlyRetirementButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        // Each click starts a new activity on top of this one, so Back returns to this menu.
        Intent intent = new Intent(getActivity(), EarlyRetirementCalculatorActivity.class);
				startActivity(intent);
      }
    });

    retirementIncomeButton = (Button) view.findViewById(R.id.btnRetirementIncomeCalculator);
    retirementIncomeButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), RetirementIncomeCalculatorActivity.class);
				startActivity(intent);
      }
    });

    iraButton = (Button) view.findViewById(R.id.btnIRACalculator);
    iraButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), IRACalculatorActivity.class);
				startActivity(intent);
      }
    });

    rothIraButton = (Button) view.findViewById(R.id.btnRothIRACalculator);
    rothIraButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), RothIRACalculatorActivity.class);
				startActivity(intent);
      }
    });

    // This is not the 401k screen: this button opens RetirementCalculatorActivity, while
    // k401Button below opens Retirement401kCalculatorActivity.
    retirementButton = (Button) view.findViewById(R.id.btnRetirementCalculator);
    retirementButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), RetirementCalculatorActivity.class);
				startActivity(intent);
      }
    });

    k401Button = (Button) view.findViewById(R.id.btn401kCalculator);
    k401Button.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), Retirement401kCalculatorActivity.class);
				startActivity(intent);
      }
    });

    // The returned view is what the fragment shows; the listeners attached above live as long as
    // it does.
    return view;
  }

}
