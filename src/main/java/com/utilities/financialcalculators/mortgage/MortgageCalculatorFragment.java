/*
 * Shows the simple mortgage inputs (amount, length, rate and start date), which are kept in static
 * fields of MortgageCalculatorActivity, and edits them through dialogs. Tapping a field opens a
 * LoanInputDialog or DatePickerFragment with this fragment as its target. onActivityResult then
 * writes the static field and updates the text. refreshDisplay redraws all four fields from the
 * statics at the end of onCreateView and on each onResume. Other buttons open another app screen,
 * a web page or the advanced calculator.
 */
package com.utilities.financialcalculators.mortgage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;
import com.utilities.financialcalculators.activities.DatePickerFragment;
import com.utilities.financialcalculators.activities.OtherAppActivity;
import calculator.common.ui.components.LoanInputDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Display Mortgage Calculator Fragment with buttons and fields for the different loan terms.
 * 
 */

public class MortgageCalculatorFragment extends BaseCalculatorFragment {
	
	private EditText loanAmountField;
	private EditText loanLengthField;
	private EditText interestField;
	private EditText startDateField;
	private ImageButton otherAppButton;
	private Button webButton;
	private Button advancedButton;
	
	/**
	 * Only logs, then redraws the fields; it is called from onCreateView and onResume.
	 */
	private void resetTab() {
		// Redisplay the current values
		Log.d("setUser", "reset tab1");
		refreshDisplay();
    }
	/**
	 * The which codes match the ones passed to LoanInputDialog.newInstance in onCreateView: 1 for
	 * amount, 4 for length and 5 for rate. Any other code, including the default 0 from a missing
	 * extra, changes nothing but still refreshes the display.
	 */
	private void applyCalculatorValue (int which, double amount) {
		switch (which) {
		case 1:
			MortgageCalculatorActivity.loanAmount = amount;
			break;
		case 4:
			MortgageCalculatorActivity.loanLength = amount;
			break;
		case 5:
			MortgageCalculatorActivity.interestRate = amount;
			break;
		}
		refreshDisplay();
	}
	/**
	 * "0.00##" shows two to four decimals, so 3.5 becomes "3.50" and 3.14159 becomes "3.1416". The
	 * int cast truncates length, so 30.7 becomes "30". The amount format gives 250000 as
	 * "250,000.00" in an English locale.
	 */
	private void refreshDisplay () {
		DecimalFormat sameRateFormat = new DecimalFormat ("0.00##");
		// Display loan amount, loan length, interest rate and starting date
		// Money values are displayed with commas and two decimal places.
		loanAmountField.setText(String.format("%1$,.2f", MortgageCalculatorActivity.loanAmount));
		loanLengthField.setText(Integer.toString((int) MortgageCalculatorActivity.loanLength));
		interestField.setText(sameRateFormat.format(MortgageCalculatorActivity.interestRate));
		// "MMM" uses the device's default locale for the month abbreviation.
		DateFormat startDateFormat = new SimpleDateFormat("MMM dd, yyyy");
		String startDateString = startDateFormat.format(MortgageCalculatorActivity.startDate);
		startDateField.setText(startDateString);
	}	

	/*
	 * Handle any information returned from the input dialogs. (Calculator or Dates)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled dialog changes nothing.
		if (resultCode != Activity.RESULT_OK) 
			return;
		
		// Request code 0 comes from the three input dialogs and 1 from the date picker, matching
		// the codes given to setTargetFragment.
		if (requestCode == 0) {
			// If either extra is missing, its default is 0; a which of 0 matches no case in
			// applyCalculatorValue.
			double newAmount = data.getDoubleExtra("LoanCalculator.AMOUNT", 0);
			int which = data.getIntExtra("LoanCalculator.WHICHVALUE", 0);
			applyCalculatorValue (which, newAmount);
		}
		else if (requestCode == 1) {
			// Expects the picker to return a Date under this key. The date is stored first, then
			// formatted for the field.
			Date date = (Date)data.getSerializableExtra ("com.utilities.mortgagecalculator.date");
			DateFormat startDateFormat = new SimpleDateFormat("MMM dd, yyyy");
			MortgageCalculatorActivity.startDate = date;
			String startDateString = startDateFormat.format(date.getTime());
			startDateField.setText(startDateString);		
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_mortgage_calculator, container, false);
		loanAmountField = (EditText) v.findViewById (R.id.loan_amount);
		loanAmountField.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
				// Code 1 together with the current amount opens the dialog for the loan amount;
				// its result comes back with request code 0.
				LoanInputDialog loanDialog = LoanInputDialog.newInstance(1, MortgageCalculatorActivity.loanAmount);
				loanDialog.setTargetFragment(MortgageCalculatorFragment.this, 0);
				loanDialog.show(fm, "loan_amount");
			}
		});

		loanLengthField = (EditText) v.findViewById (R.id.loan_length);
		loanLengthField.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
				LoanInputDialog loanDialog = LoanInputDialog.newInstance(4, MortgageCalculatorActivity.loanLength);
				loanDialog.setTargetFragment(MortgageCalculatorFragment.this, 0);
				loanDialog.show(fm, "loan_length");
			}
		});

		interestField = (EditText) v.findViewById(R.id.interest);
		interestField.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
				LoanInputDialog loanDialog = LoanInputDialog.newInstance(5, MortgageCalculatorActivity.interestRate);
				loanDialog.setTargetFragment(MortgageCalculatorFragment.this, 0);
				loanDialog.show(fm, "INTEREST");
			}
		});	
		// This text is overwritten when resetTab runs at the end of onCreateView with the stored
		// start date.
		Calendar cal = Calendar.getInstance();
		DateFormat startDateFormat = new SimpleDateFormat("MMM dd, yyyy");
		String startDateString = startDateFormat.format(cal.getTime());

		startDateField = (EditText) v.findViewById(R.id.start_date);
		startDateField.setText(startDateString);	
		startDateField.setEnabled(true);
		startDateField.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The picker always opens on today's date, not on the stored start date.
				Calendar cal = Calendar.getInstance();
				DateFormat startDateFormat = new SimpleDateFormat("MMM dd, yyyy");
				String startDateString = startDateFormat.format(cal.getTime());

				androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
				DatePickerFragment dialog = DatePickerFragment.newInstance(cal.getTime());
				dialog.setTargetFragment(MortgageCalculatorFragment.this, 1);
				dialog.show(fm, "date");
			}
		});	
		otherAppButton = (ImageButton) v.findViewById(R.id.btnOtherApp);
		otherAppButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), OtherAppActivity.class);
				startActivity(intent);	
			}
		});	

			webButton = (Button) v.findViewById(R.id.imgWeb);
			webButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.loan-tools.example/simple-loan.php"));
					startActivity(intent);
				}
			});	
			advancedButton = (Button) v.findViewById(R.id.btnAdvanced);
			advancedButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), AdvancedMortgageCalculatorActivity.class);
					startActivity(intent);
				}
			});	
				//AdMob
			AdView adView = (AdView) v.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			// Runs last, because refreshDisplay writes to all four fields found above.
			resetTab();

				return v;
	}

	/**
	 * Only logs the visibility change; it does not refresh the fields.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.d("setUser", "setUser1");
		
	}
	@Override
	public void onPause() {
		super.onPause();	
	}
	@Override
	public void onResume() {
		super.onResume();
		// Redraws from the statics, so values changed while another screen was showing appear on
		// return.
		resetTab();
	}	
}
