/*
 * Builds the stock calculators menu. It inflates its layout, starts a banner ad load, and gives
 * two buttons listeners that each start one stock calculator activity via an explicit Intent.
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
import com.utilities.financialcalculators.stocks.StockAverageCalculatorActivity;
import com.utilities.financialcalculators.stocks.StockProfitCalculatorActivity;

public class StockCalculatorsFragment extends Fragment
{
	private Button stockAverageButton;
	private Button stockProfitButton;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
  	
    View view = inflater.inflate(R.layout.fragment_stock_calculators, container, false);
    
  	// The cast assumes the view with id adView is an AdView; a different view type there throws
  	// ClassCastException.
  	AdView mAdView = (AdView) view.findViewById(R.id.adView);
  	AdRequest adRequest = new AdRequest.Builder().build();
  	mAdView.loadAd(adRequest);

    // The stock average and stock profit entries are independent: each listener only creates an
    // Intent and starts it, with nothing shared.
    stockAverageButton = (Button) view.findViewById(R.id.btnStockAverageCalculator);
    stockAverageButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), StockAverageCalculatorActivity.class);
				startActivity(intent);
      }
    });

    stockProfitButton = (Button) view.findViewById(R.id.btnStockProfitCalculator);
    stockProfitButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        // startActivity on the fragment routes through the host activity, so the fragment must be
        // attached when the button is clicked.
        Intent intent = new Intent(getActivity(), StockProfitCalculatorActivity.class);
				startActivity(intent);
      }
    });

    return view;
  }

}
