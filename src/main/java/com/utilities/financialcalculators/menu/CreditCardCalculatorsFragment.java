/*
 * Builds the credit card calculators menu. It inflates its layout, starts a banner ad load, and
 * makes each of two buttons start its loan-package calculator activity through an explicit Intent.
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
import com.utilities.financialcalculators.loan.CreditCardInterestCalculatorActivity;
import com.utilities.financialcalculators.loan.PayoffCalculatorActivity;

public class CreditCardCalculatorsFragment extends Fragment
{
	private Button creditCardInterestButton;
	private Button payoffButton;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
  	
    View view = inflater.inflate(R.layout.fragment_credit_card_calculators, container, false);
    
  	// The ad is requested before the buttons are wired; ad loading runs asynchronously and does
  	// not hold up the listeners.
  	AdView mAdView = (AdView) view.findViewById(R.id.adView);
  	AdRequest adRequest = new AdRequest.Builder().build();
  	mAdView.loadAd(adRequest);

    // Each id must exist in fragment_credit_card_calculators, or the setOnClickListener call on
    // the null result throws.
    creditCardInterestButton = (Button) view.findViewById(R.id.btnCreditCardInterestCalculator);
    creditCardInterestButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        // This is an explicit Intent built against the host activity. It carries no extras, so the
        // calculator receives no input from this menu.
        Intent intent = new Intent(getActivity(), CreditCardInterestCalculatorActivity.class);
				startActivity(intent);
      }
    });

    payoffButton = (Button) view.findViewById(R.id.btnPayoffCalculator);
    payoffButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), PayoffCalculatorActivity.class);
				startActivity(intent);
      }
    });

    return view;
  }

}
