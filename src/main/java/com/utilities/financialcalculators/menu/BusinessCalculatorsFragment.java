/*
 * Builds the business calculators menu. onCreateView inflates the menu layout, starts loading a
 * banner ad, then wires each of seven buttons to launch one calculator screen with an explicit
 * Intent. No result comes back from the launched screens, and no state is shared between buttons.
 * The button fields are written only in onCreateView and are replaced each time the view is
 * recreated.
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
import com.utilities.financialcalculators.business.EbayFeeCalculatorActivity;
import com.utilities.financialcalculators.business.PayPalFeeCalculatorActivity;
import com.utilities.financialcalculators.business.ProfitMarginCalculatorActivity;
import com.utilities.financialcalculators.business.SalesTaxCalculatorActivity;
import com.utilities.financialcalculators.business.SquareFeeCalculatorActivity;
import com.utilities.financialcalculators.business.StripeFeeCalculatorActivity;
import com.utilities.financialcalculators.financial.DiscountCalculatorActivity;

public class BusinessCalculatorsFragment extends Fragment
{
	/**
	 * These hold references to buttons found in the inflated layout; each is reassigned on every
	 * call to onCreateView.
	 */
	private Button paypalFeeButton;
	private Button squareFeeButton;
	private Button stripeFeeButton;
	private Button ebayFeeButton;
	private Button discountButton;
	private Button profitMarginButton;
	private Button salesTaxButton;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
  	
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_business_calculators, container, false);
    
  	// The layout must contain an AdView with id adView; a null here would make loadAd throw.
  	AdView mAdView = (AdView) view.findViewById(R.id.adView);
  	// This is a default request with no extras. loadAd fetches asynchronously, so the menu shows
  	// before the ad arrives.
  	AdRequest adRequest = new AdRequest.Builder().build();
  	mAdView.loadAd(adRequest);

    // Every button below follows the same pattern: look it up by id, then on click start the named
    // activity from the host activity.
    paypalFeeButton = (Button) view.findViewById(R.id.btnPayPalFeeCalculator);
    paypalFeeButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        // getActivity() returns the host activity while the fragment is attached, which is the
        // case whenever its view receives clicks.
        Intent intent = new Intent(getActivity(), PayPalFeeCalculatorActivity.class);
				startActivity(intent);
      }
    });

    squareFeeButton = (Button) view.findViewById(R.id.btnSquareFeeCalculator);
    squareFeeButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), SquareFeeCalculatorActivity.class);
				startActivity(intent);
      }
    });

    stripeFeeButton = (Button) view.findViewById(R.id.btnStripeFeeCalculator);
    stripeFeeButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), StripeFeeCalculatorActivity.class);
				startActivity(intent);
      }
    });

    ebayFeeButton = (Button) view.findViewById(R.id.btnEbayFeeCalculator);
    ebayFeeButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), EbayFeeCalculatorActivity.class);
				startActivity(intent);
      }
    });

    // Discount launches an activity from the financial package rather than the business one.
    discountButton = (Button) view.findViewById(R.id.btnDiscountCalculator);
    discountButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), DiscountCalculatorActivity.class);
				startActivity(intent);
      }
    });

    profitMarginButton = (Button) view.findViewById(R.id.btnProfitMarginCalculator);
    profitMarginButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), ProfitMarginCalculatorActivity.class);
				startActivity(intent);
      }
    });
    
    salesTaxButton = (Button) view.findViewById(R.id.btnSalesTaxCalculator);
    salesTaxButton.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(final View v)
      {
        Intent intent = new Intent(getActivity(), SalesTaxCalculatorActivity.class);
				startActivity(intent);
      }
    });

    // The returned view becomes the fragment's UI; the fields above keep their button references
    // until the next inflate.
    return view;
  }

}
