/*
 * Shows the amortization schedule as a scrolling table and lets the user open, print, save as PDF,
 * share or email it. Every input and every row list comes from static fields of
 * AdvancedMortgageCalculatorActivity. When the year/month radio buttons change, they write
 * showByYear and call reloadTable. loadRows then picks one of four row lists and resizes the
 * header columns, and a new PaymentListAdapter draws each row with the same widths.
 * buildQueryString turns the same static inputs into URL parameters for the web actions.
 * onCreateView must run before any other method, because they all use the views it looks up.
 */
package com.utilities.financialcalculators.mortgage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;
import finance.calculator.loan.model.AmortizationRow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class AmortizationTableFragment extends BaseCalculatorFragment {

	private Button emailButton;
	private Button printButton;
	private Button pdfButton;
	private Button shareButton;

	/**
	 * emailBody is rebuilt from scratch on each email click; the three URL bases are set once in
	 * onCreateView.
	 */
	private String emailBody, webUrl, printUrl, pdfUrl;

	private RadioButton showByYearRadio;
	private RadioButton showByMonthRadio;

	private TextView extraHeader, yearMonthView, interestView, principalView,
			othersView, totalView;

	private PaymentListAdapter adapter;
	private ListView paymentsList;

	/**
	 * Starts empty. loadRows replaces it with a reference to one of the activity's lists, and the
	 * adapter and the email text both read that list.
	 */
	private ArrayList<AmortizationRow> rows = new ArrayList<AmortizationRow>();

	/**
	 * Returns a string that begins with "?", so callers append it straight to a base URL. It reads
	 * showByMonthRadio, so it only works after onCreateView has run. It is rebuilt on every click,
	 * so the link always matches the current inputs and radio choice.
	 */
	public String buildQueryString() {
		// format the dates for the url
		String pattern = "MM/dd/yyyy";
		// Locale.US keeps the digits ASCII, in the MM/dd/yyyy order the query expects, whatever
		// the device's language.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
		// Formats all five dates up front, even though each extra-payment date is only sent when
		// its amount is nonzero.
		String startDate = formatter
				.format(AdvancedMortgageCalculatorActivity.startDate);
		String oneTimeStartDate = formatter
				.format(AdvancedMortgageCalculatorActivity.oneTimeStartDate);
		String monthlyOrBiweeklyStartDate = formatter
				.format(AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyStartDate);
		String yearlyStartDate = formatter
				.format(AdvancedMortgageCalculatorActivity.yearlyStartDate);
		String quarterlyStartDate = formatter
				.format(AdvancedMortgageCalculatorActivity.quarterlyStartDate);
		// "detail" when the month radio is checked, otherwise "year".
		String amVal = (showByMonthRadio.isChecked()) ? "detail" : "year";
		String extraFeeInfo;
		// This four-way test also appears in onCreateView and in getView. All three copies must stay
		// the same so the "ep" flag, the header and the row cells agree.
		if ((AdvancedMortgageCalculatorActivity.oneTimeExtraPayment > 0)
				|| (AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment > 0)
				|| (AdvancedMortgageCalculatorActivity.quarterlyExtraPayment > 0)
				|| (AdvancedMortgageCalculatorActivity.yearlyExtraPayment > 0)) {
			extraFeeInfo = "yes";
		} else {
			extraFeeInfo = "no";
		}

		// Each value and its unit share one parameter, with the unit appended directly after the
		// value (downPayment then downPaymentUnit, and the same for insurance, tax and PMI).
		String params = "?hv="
				+ AdvancedMortgageCalculatorActivity.homePrice + "&dp="
				+ AdvancedMortgageCalculatorActivity.downPayment
				+ AdvancedMortgageCalculatorActivity.downPaymentUnit + "&ma="
				+ AdvancedMortgageCalculatorActivity.loanAmount + "&t="
				+ AdvancedMortgageCalculatorActivity.loanLength + "&ym="
				+ AdvancedMortgageCalculatorActivity.lengthUnit + "&sd="
				+ startDate + "&i="
				+ AdvancedMortgageCalculatorActivity.interestRate + "&pi="
				+ AdvancedMortgageCalculatorActivity.annualInsurance
				+ AdvancedMortgageCalculatorActivity.insuranceUnit + "&pt="
				+ AdvancedMortgageCalculatorActivity.annualPropertyTax
				+ AdvancedMortgageCalculatorActivity.taxUnit + "&pm="
				+ AdvancedMortgageCalculatorActivity.pmiRate
				+ AdvancedMortgageCalculatorActivity.pmiRateUnit + "&hoa="
				+ AdvancedMortgageCalculatorActivity.hoaFees + "&freq="
				+ AdvancedMortgageCalculatorActivity.paymentFrequency + "&as="
				+ amVal + "&ep=" + extraFeeInfo;
		// Each extra-payment amount and its start date are added as a pair, and only when that
		// amount is nonzero.
		if (AdvancedMortgageCalculatorActivity.oneTimeExtraPayment != 0)
			params += "&e1="
					+ AdvancedMortgageCalculatorActivity.oneTimeExtraPayment
					+ "&e1d=" + oneTimeStartDate;
		if (AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment != 0)
			params += "&em="
					+ AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment
					+ "&emd=" + monthlyOrBiweeklyStartDate;
		if (AdvancedMortgageCalculatorActivity.yearlyExtraPayment != 0)
			params += "&ey="
					+ AdvancedMortgageCalculatorActivity.yearlyExtraPayment
					+ "&eyd=" + yearlyStartDate;
		if (AdvancedMortgageCalculatorActivity.quarterlyExtraPayment != 0)
			params += "&eq="
					+ AdvancedMortgageCalculatorActivity.quarterlyExtraPayment
					+ "&eqd=" + quarterlyStartDate;

		return params;
	}

	/**
	 * Used once, from onCreateView. Setting a fresh adapter is enough to draw the rows the first
	 * time.
	 */
	public void updateAdapter() {
		loadRows();
		adapter = new PaymentListAdapter(rows);
		paymentsList.setAdapter(adapter);

	}
	/**
	 * Each width is given in dp and converted to pixels with the screen density, then truncated by
	 * the int cast; for example, 80 dp at density 2.0 becomes 160 px. These widths must match the
	 * ones in getView, or the headers will not line up with the row cells.
	 */
	public void adjustColumnWidths()
	{
		// In year view, the date column is 50 dp and the other columns are 80 dp. In the else
		// branch they are 70 dp, and the date column is 80 dp for monthly frequency or 100 dp
		// otherwise.
		if (AdvancedMortgageCalculatorActivity.showByYear) {
			yearMonthView.getLayoutParams().width = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
							getResources().getDisplayMetrics());
			othersView.getLayoutParams().width = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
							getResources().getDisplayMetrics());
			interestView.getLayoutParams().width = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
							getResources().getDisplayMetrics());
			principalView.getLayoutParams().width = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
							getResources().getDisplayMetrics());
			totalView.getLayoutParams().width = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
							getResources().getDisplayMetrics());

			// Changing a LayoutParams width in place does not relayout the view, so each changed
			// view must call requestLayout.
			yearMonthView.requestLayout();
			othersView.requestLayout();
			interestView.requestLayout();
			principalView.requestLayout();
			totalView.requestLayout();
		} else {
			othersView.getLayoutParams().width = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
							getResources().getDisplayMetrics());
			interestView.getLayoutParams().width = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
							getResources().getDisplayMetrics());
			principalView.getLayoutParams().width = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
							getResources().getDisplayMetrics());
			totalView.getLayoutParams().width = (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
							getResources().getDisplayMetrics());

			yearMonthView.requestLayout();
			othersView.requestLayout();
			interestView.requestLayout();
			principalView.requestLayout();
			totalView.requestLayout();
			// The frequency test ignores case, so "Monthly" and "monthly" both give the 80 dp date
			// column.
			if (AdvancedMortgageCalculatorActivity.paymentFrequency
					.equalsIgnoreCase("monthly")) {
				yearMonthView.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
								getResources().getDisplayMetrics());
			} else {
				yearMonthView.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
								getResources().getDisplayMetrics());
			}
			yearMonthView.requestLayout();
		}		
	}
	/**
	 * Chooses the row list from two settings. For example, showByYear false with frequency
	 * "Monthly" selects monthlySchedule, and any frequency other than monthly selects a yearly
	 * list. It then calls adjustColumnWidths so the header matches the mode just chosen.
	 */
	public void loadRows() {

		if (AdvancedMortgageCalculatorActivity.showByYear) {
			if (AdvancedMortgageCalculatorActivity.paymentFrequency
					.equalsIgnoreCase("monthly")) {
				rows = AdvancedMortgageCalculatorActivity.monthlyChartRows;
			} else {
				rows = AdvancedMortgageCalculatorActivity.yearlyChartRows;
			}
		} else {
			if (AdvancedMortgageCalculatorActivity.paymentFrequency
					.equalsIgnoreCase("monthly")) {
				rows = AdvancedMortgageCalculatorActivity.monthlySchedule;
			} else {
				rows = AdvancedMortgageCalculatorActivity.yearlySchedule;
			}
		}
		adjustColumnWidths();		
	}

	/**
	 * The radio listeners call this after they write showByYear, and that order matters because
	 * loadRows reads the flag.
	 */
	public void reloadTable() {
		loadRows();
		adapter = new PaymentListAdapter(rows);
		paymentsList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is inflated without attaching it to the container; the fragment machinery
		// attaches the returned view.
		View v = inflater.inflate(R.layout.fragment_advanced_mortgage_table,
				container, false);

		paymentsList = (ListView) v.findViewById(R.id.list_mortgage_payments);
		emailButton = (Button) v.findViewById(R.id.btnEmail);
		printButton = (Button) v.findViewById(R.id.btnPrint);
		pdfButton = (Button) v.findViewById(R.id.btnPdf);
		shareButton = (Button) v.findViewById(R.id.btnShare);

		extraHeader = (TextView) v.findViewById(R.id.txt_extra);
		yearMonthView = (TextView) v.findViewById(R.id.payment_year_month);
		interestView = (TextView) v
				.findViewById(R.id.txt_interest);
		principalView = (TextView) v
				.findViewById(R.id.txt_principal);
		othersView = (TextView) v.findViewById(R.id.txt_others);
		totalView = (TextView) v.findViewById(
				R.id.txt_total);

		// URLs
		webUrl = "https://www.loan-tools.example/index.php";
		printUrl = "https://www.loan-tools.example/print-schedule.php";
		pdfUrl = "https://www.loan-tools.example/save-pdf-schedule.php";

		// monthly vs years radio buttons
		showByYearRadio = (RadioButton) v.findViewById(R.id.show_by_year);
		showByYearRadio
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Writes shared static state, so the chosen mode stays in the activity's
						// field for loadRows, getView and adjustColumnWidths.
						AdvancedMortgageCalculatorActivity.showByYear = isChecked;
						reloadTable();
					}

				});
		showByMonthRadio = (RadioButton) v.findViewById(R.id.show_by_month);
		showByMonthRadio
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The month radio stores the inverse, so either button leaves showByYear
						// consistent with the selection.
						AdvancedMortgageCalculatorActivity.showByYear = !(isChecked);
						reloadTable();
					}

				});

		printButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the print page in whatever app handles the URL, with the query string
				// built at click time.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(printUrl
						+ buildQueryString()));
				startActivity(i);
			}
		});

		pdfButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl
						+ buildQueryString()));
				startActivity(i);

			}
		});
		shareButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent sendInt = new Intent(Intent.ACTION_SEND);
				sendInt.setType("text/plain");
				// Share sends only the web link, with no table text.
				String body = "Follow the link to see the mortgage amortization schedule \n\n"
						+ webUrl + buildQueryString();
				sendInt.putExtra(Intent.EXTRA_SUBJECT, "Mortgage Amortization");
				sendInt.putExtra(Intent.EXTRA_TEXT, body);
				startActivity(Intent.createChooser(sendInt, "Share via"));
			}
		});

		emailButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Builds a plain-text table of the rows now shown, with columns separated by fixed
				// runs of spaces. Whether the Extra column appears here depends only on
				// monthlyExtraPayment, not on the four-way test the on-screen header uses.
				emailBody = AdvancedMortgageCalculatorActivity.paymentTypeLabel;
				emailBody += "\n\nDate               Interest                   Principal                     ";
				if (AdvancedMortgageCalculatorActivity.monthlyExtraPayment > 0) {
					emailBody += "Extra               ";
				}
				emailBody += "Others                   Total                     Balance\n";
				// Each amount string goes through Double.parseDouble, so a non-numeric value
				// throws NumberFormatException. "%1$,.2f" turns 1234.5 into "1,234.50" in an
				// English locale.
				for (Iterator<AmortizationRow> iterator = rows.iterator(); iterator
						.hasNext();) {
					final AmortizationRow a = iterator.next();

					emailBody += a.getDate()
							+ "               "
							+ "$"
							+ String.format("%1$,.2f", Double.parseDouble(a.getInterest()))
							+ "               "
							+ "$"
							+ String.format("%1$,.2f", Double.parseDouble(a.getPrincipal()))
							+ "               ";
					if (AdvancedMortgageCalculatorActivity.monthlyExtraPayment > 0) {
						emailBody += "$"
								+ String.format("%1$,.2f", Double.parseDouble(a.getExtraPayment()))
								+ "               ";
					}
					emailBody += "$"
							+ String.format("%1$,.2f", Double.parseDouble(a.getTaxesAndFees()))
							+ "               " + "$"
							+ String.format("%1$,.2f", Double.parseDouble(a.getTotalPayment()))
							+ "               " + "$"
							+ String.format("%1$,.2f", Double.parseDouble(a.getBalance()))
							+ "               " + "\n";
				}
				emailBody += " \n\n Web Version:\n " + webUrl
						+ buildQueryString();

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Mortgage Calculator");
				emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
				// If no app accepts the chooser's intent, the user sees a short toast instead of a
				// crash.
				try {
					startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(getActivity(),
							"There are no email clients installed.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		/*
		 * Was any extra payment given? If so, show that column.
		 */

		if ((AdvancedMortgageCalculatorActivity.oneTimeExtraPayment > 0)
				|| (AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment > 0)
				|| (AdvancedMortgageCalculatorActivity.quarterlyExtraPayment > 0)
				|| (AdvancedMortgageCalculatorActivity.yearlyExtraPayment > 0)) {
			// GONE removes the header from the layout entirely, and getView hides each row's extra
			// cell the same way, so the columns stay aligned.
			extraHeader.setVisibility(View.VISIBLE);
		} else {
			extraHeader.setVisibility(View.GONE);
		}

		// This must come after all the findViewById calls, because loadRows reaches
		// adjustColumnWidths, which resizes the header views.
		updateAdapter();
		AdView adView = (AdView) v.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		return v;
	}

	/**
	 * The simple_list_item_1 layout passed to super is never used, because getView inflates and
	 * fills its own row layout.
	 */
	private class PaymentListAdapter extends ArrayAdapter<AmortizationRow> {

		public PaymentListAdapter(ArrayList<AmortizationRow> loans) {
			super(getActivity(), android.R.layout.simple_list_item_1, loans);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// If we weren't given a view, inflate one
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater()
						.inflate(R.layout.list_item_advanced_loan_payments, null);
			}

			// Configure the view for the given row

			AmortizationRow a = getItem(position);

			// Payment Date
			TextView dateTextView = (TextView) convertView
					.findViewById(R.id.payment_list_item_paymentDateTextView);
			dateTextView.setText(a.getDate());

			// Extra
			TextView extraTextView = (TextView) convertView
					.findViewById(R.id.payment_list_item_extraPaymentTextView);
			// The extra amount is written even when its cell is about to be hidden.
			extraTextView.setText("$"
					+ String.format("%1$,.2f", Double.parseDouble(a.getExtraPayment())));
			if ((AdvancedMortgageCalculatorActivity.oneTimeExtraPayment > 0)
					|| (AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment > 0)
					|| (AdvancedMortgageCalculatorActivity.quarterlyExtraPayment > 0)
					|| (AdvancedMortgageCalculatorActivity.yearlyExtraPayment > 0)) {
				extraTextView.setVisibility(View.VISIBLE);
			} else {
				extraTextView.setVisibility(View.GONE);
			}

			// Tax, insurance and fees
			TextView others = (TextView) convertView
					.findViewById(R.id.payment_list_item_tax_insurance_expensefeesTextView);
			others.setText("$"
					+ String.format("%1$,.2f", Double.parseDouble(a.getTaxesAndFees())));

			// Interest paid
			TextView interestPaidTextView = (TextView) convertView
					.findViewById(R.id.payment_list_item_interestPaidTextView);
			interestPaidTextView.setText("$"
					+ String.format("%1$,.2f", Double.parseDouble(a.getInterest())));

			// Principal paid
			TextView principalPaidTextView = (TextView) convertView
					.findViewById(R.id.payment_list_item_principalPaidTextView);
			principalPaidTextView.setText("$"
					+ String.format("%1$,.2f", Double.parseDouble(a.getPrincipal())));

			// Total
			TextView totalPaidTextView = (TextView) convertView
					.findViewById(R.id.payment_list_item_totalTextView);
			totalPaidTextView.setText("$"
					+ String.format("%1$,.2f", Double.parseDouble(a.getTotalPayment())));

			// Balance
			TextView remainingBalanceTextView = (TextView) convertView
					.findViewById(R.id.payment_list_item_remainingBalanceTextView);
			remainingBalanceTextView.setText("$"
					+ String.format("%1$,.2f", Double.parseDouble(a.getBalance())));

			// Same widths as adjustColumnWidths, applied to this row's cells.
			if (AdvancedMortgageCalculatorActivity.showByYear) {
				dateTextView.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
								getResources().getDisplayMetrics());
				others.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
								getResources().getDisplayMetrics());
				interestPaidTextView.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
								getResources().getDisplayMetrics());
				principalPaidTextView.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
								getResources().getDisplayMetrics());
				totalPaidTextView.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
								getResources().getDisplayMetrics());

				dateTextView.requestLayout();
				others.requestLayout();
				interestPaidTextView.requestLayout();
				principalPaidTextView.requestLayout();
				totalPaidTextView.requestLayout();
			} else {
				others.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
								getResources().getDisplayMetrics());
				interestPaidTextView.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
								getResources().getDisplayMetrics());
				principalPaidTextView.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
								getResources().getDisplayMetrics());
				totalPaidTextView.getLayoutParams().width = (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
								getResources().getDisplayMetrics());

				others.requestLayout();
				interestPaidTextView.requestLayout();
				principalPaidTextView.requestLayout();
				totalPaidTextView.requestLayout();
				if (AdvancedMortgageCalculatorActivity.paymentFrequency
						.equalsIgnoreCase("monthly")) {
					dateTextView.getLayoutParams().width = (int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
									getResources().getDisplayMetrics());
				} else {
					dateTextView.getLayoutParams().width = (int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
									getResources().getDisplayMetrics());
				}

				dateTextView.requestLayout();
			}
			return convertView;
		}

	}

	/**
	 * Does nothing beyond super, so the table is not reloaded on return. The rows change only when
	 * a radio button calls reloadTable or the view is created again.
	 */
	@Override
	public void onResume() {

		super.onResume();

	}

}
