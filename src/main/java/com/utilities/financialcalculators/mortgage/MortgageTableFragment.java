/*
 * Builds a mortgage amortization schedule, either one row per calendar year or one per monthly
 * payment, from loan values kept in static fields of MortgageCalculatorActivity. onCreateView
 * binds the views and wires the year/month radio buttons so they set the static showByYear flag
 * and rebuild. It also wires the print and PDF buttons to open web pages with the loan as a query
 * string, then calls buildSchedule. buildSchedule fills the rows shown through PaymentAdapter and
 * a parallel plain-text copy, tableText, which the email button sends.
 */
package com.utilities.financialcalculators.mortgage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MortgageTableFragment extends BaseCalculatorFragment {

	private PaymentAdapter adapter;
	private Button emailButton, printButton, pdfButton;
	/**
	 * tableText is rebuilt by every buildSchedule call and read by the email listener only when it
	 * is clicked.
	 */
	private String webUrl, printUrl, pdfUrl, tableText;
	private RadioButton showByYearButton, showByMonthButton;
	/**
	 * The same list is cleared at the start of each rebuild and handed to each new adapter.
	 */
	private ArrayList<AmortizationRow> rows = new ArrayList<>();
	private ListView listView;
	private TextView periodLabel;
	
	public MortgageTableFragment(){
	}

	/**
	 * Encodes the loan inputs as amount, term, start month without a leading zero, four-digit
	 * start year, rate, and 'month' or 'year'. The last value is 'year' whenever the month button
	 * is unchecked. A loan starting in March gives sm=3.
	 */
	public String buildQueryString() {
		String showValue = "";
		if (showByMonthButton.isChecked()) {
			showValue = "month";
		} else {
			showValue = "year";
		}
		String queryString = "";
		queryString = "?" + "ma="+ MortgageCalculatorActivity.loanAmount +"&t="+ MortgageCalculatorActivity.loanLength +"&sm=" + DateFormat.format("M", MortgageCalculatorActivity.startDate) + "&sy=" + DateFormat.format("yyyy", MortgageCalculatorActivity.startDate) + "&i=" + MortgageCalculatorActivity.interestRate + "&as=" + showValue + "";
		return queryString;
	}
	
	/**
	 * Recomputes everything from the static inputs, with the rate as an annual percent and the
	 * term in years, then sets a new adapter and attaches the email listener again.
	 */
	public void buildSchedule(){
		rows.clear();
		tableText = "";
		DecimalFormat df;
		// 6% a year gives 0.06 / 12 = 0.005 per month, and a 30-year term gives 360 periods.
		double monthlyRate = ((MortgageCalculatorActivity.interestRate) / 12.0) / 100.0 ;
		double totalPeriods = MortgageCalculatorActivity.loanLength * 12;
		// Standard amortized monthly payment
		double monthlyPayment = MortgageCalculatorActivity.loanAmount * monthlyRate / (1 - (1/Math.pow((1+monthlyRate), totalPeriods))); 
		// The formula is P·r / (1 − (1+r)^−n), so 100,000 at 0.005 over 360 periods gives about
		// 599.55. At a zero rate it becomes 0 / 0, which is NaN, so the equal-parts payment
		// replaces it, for example 100,000 / 360 ≈ 277.78.
		if (monthlyRate == 0) {
			// An interest-free loan is repaid in equal parts.
			monthlyPayment = MortgageCalculatorActivity.loanAmount / totalPeriods;
		}
		// In the example the payments add up to about 215,838, which leaves about 115,838 of
		// interest.
		double totalPayment = monthlyPayment * totalPeriods;
		double remainingBalance = MortgageCalculatorActivity.loanAmount;
		double totalInterest = totalPayment - remainingBalance;
		Calendar cal = new GregorianCalendar();
		cal.setTime(MortgageCalculatorActivity.startDate);
		cal.add(Calendar.MONTH, (int)totalPeriods);
		Date payOffDate = cal.getTime();
	
		df = new DecimalFormat("0.00##");
		SimpleDateFormat dfm = new SimpleDateFormat("MMM dd, yyyy");
		SimpleDateFormat mth_year = new SimpleDateFormat("MMM/yyyy");
		SimpleDateFormat yyyy = new SimpleDateFormat("yyyy");
		
		// '%1$,.2f' groups thousands and keeps two decimals, so 1234567.891 prints as
		// 1,234,567.89.
		tableText += "Loan Amount: $"+String.format("%1$,.2f", MortgageCalculatorActivity.loanAmount)+  "\n";
		tableText += "Monthly Payment: $"+ String.format("%1$,.2f", monthlyPayment) + "\n";
		tableText += "Total # Of Payments: " + (int)totalPeriods + "\n";
		tableText += "Start Date: " + dfm.format(MortgageCalculatorActivity.startDate) + "\n";
		tableText += "Pay Off Date: " + dfm.format(payOffDate) + "\n";
		tableText += "Total Interest Paid: $" + String.format("%1$,.2f", totalInterest) + "\n";
		tableText += "Total Payment: $" + String.format("%1$,.2f", totalPayment) + "\n\n";
		tableText += "Year               Interest               Principal               Total               Balance" + "\n";
		
		// Yearly mode sums each month's interest and principal and emits a row at a December
		// payment or at the last payment, then resets the sums. The first row therefore covers
		// only the start month through December.
		if(MortgageCalculatorActivity.showByYear){
			periodLabel.setText("Year");
			double interestPaid = 0.00;
			double principalPaid = 0.00;
			double principalAndInterest;
			double interestForMonth;
			double principalForMonth;
			for(int i = 1; i <= totalPeriods; i++) {
				// Interest is charged on the balance left by the previous payment and the rest of
				// the payment reduces principal. Month one of the example is 500.00 interest and
				// 99.55 principal, leaving 99,900.45.
				interestForMonth = remainingBalance * monthlyRate;
				principalForMonth = monthlyPayment - interestForMonth;
				remainingBalance -= principalForMonth;
				interestPaid += interestForMonth;
				principalPaid += principalForMonth;
				principalAndInterest = principalPaid + interestPaid;
				
				// The calendar is reset to the start before each step, so payment i falls i − 1
				// months after the start.
				cal.setTime(MortgageCalculatorActivity.startDate);
				cal.add(Calendar.MONTH, i - 1);
				Date currentDate = cal.getTime();
				
				// Emit a row at year end or on the final payment
				if (cal.get(Calendar.MONTH) + 1 == 12 || (double)i == totalPeriods){
					AmortizationRow ar = new AmortizationRow();
					String balance = ("$" + String.format("%1$,.2f", remainingBalance));					
					ar.setDate(yyyy.format(currentDate));	
					ar.setInterest("$" + String.format("%1$,.2f", interestPaid));
					ar.setPrincipal("$" + String.format("%1$,.2f", principalPaid));
					ar.setTotal("$" + String.format("%1$,.2f", principalAndInterest));
					// The final balance shows as zero instead of any floating-point residue in
					// remainingBalance. The local string is set too, so tableText matches the
					// list.
					if(totalPeriods == i){
						balance = "$" + String.format("%1$,.2f", (double)0);
						ar.setBalance("$" + String.format("%1$,.2f", (double)0));
					} else {
						ar.setBalance("$" + String.format("%1$,.2f", remainingBalance));
					}
					rows.add(ar);					
					tableText += yyyy.format(currentDate) + "               " + "$" + String.format("%1$,.2f", interestPaid) + "               " + "$" + String.format("%1$,.2f", principalPaid) + "               " + "$" + String.format("%1$,.2f", (principalAndInterest)) + "               " + balance + "\n";
					interestPaid = 0.00;
					principalPaid = 0.00;
				}
			}
		} else { 
			// Monthly mode emits one row per payment, and each row's total equals the fixed
			// payment.
			periodLabel.setText("Month");
			double interestPaid;
			double principalPaid;
			for(int i = 1; i <= totalPeriods; i++){
				interestPaid = remainingBalance * monthlyRate;
				principalPaid = monthlyPayment - interestPaid;
				remainingBalance -= principalPaid;
				AmortizationRow ar = new AmortizationRow();
				double totalMonthlyPayment = (principalPaid + interestPaid);
				
				cal.setTime(MortgageCalculatorActivity.startDate);
				cal.add(Calendar.MONTH, i - 1);
				Date currentDate = cal.getTime();
				
				ar.setDate(mth_year.format(currentDate));
				ar.setInterest("$" + String.format("%1$,.2f", interestPaid));
				ar.setPrincipal("$" + String.format("%1$,.2f", principalPaid));
				ar.setTotal("$" + String.format("%1$,.2f", totalMonthlyPayment));
				String balance = "$" + String.format("%1$,.2f", remainingBalance);
				if(totalPeriods == i){
					ar.setBalance("$" + String.format("%1$,.2f", (double)0));
					balance = "$" + String.format("%1$,.2f", (double)0);
				} else {
					ar.setBalance("$" + String.format("%1$,.2f", remainingBalance));
				}
				rows.add(ar);
				tableText += mth_year.format(currentDate) + "               "+ "$" + String.format("%1$,.2f", interestPaid) + "               " + "$" + String.format("%1$,.2f", principalPaid) + "               " + "$" + String.format("%1$,.2f",  totalMonthlyPayment) + "               " + balance + "\n";
			}
		}	
		adapter = new PaymentAdapter(rows);
		listView.setAdapter(adapter);
		
		// The body joins tableText with the web page address and the current query string. The
		// message/rfc822 type asks the chooser for mail apps, and if no app can take the intent a
		// toast is shown.
		emailButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String emailBody = tableText + " \n\n Web Version:\n " + webUrl + buildQueryString();

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
		
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Mortgage Calculator");
				emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
				try {
				   startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				} catch (ActivityNotFoundException ex) {
				   Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
				}	
			}
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_mortgage_table, container, false);
		
        listView = (ListView)v.findViewById(R.id.list_mortgage_payments);
        periodLabel = (TextView)v.findViewById(R.id.payment_year_month);
        emailButton = (Button)v.findViewById(R.id.btnEmail);
        printButton = (Button)v.findViewById(R.id.btnPrint);
        pdfButton = (Button)v.findViewById(R.id.btnPdf);
        // buildQueryString output is appended to each of these base addresses when the matching
        // button is used.
        webUrl = "https://loans.example/simple.php";
        printUrl = "https://loans.example/print.php";
        pdfUrl = "https://loans.example/save-pdf.php";
        showByYearButton = (RadioButton)v.findViewById(R.id.show_by_year);
        // Each radio button writes its choice into the static showByYear flag, which buildSchedule
        // reads, and then rebuilds the schedule.
        showByYearButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				MortgageCalculatorActivity.showByYear = isChecked;
				buildSchedule();
			}
		});
        showByMonthButton = (RadioButton)v.findViewById(R.id.show_by_month);
        showByMonthButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
        	@Override
        	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				MortgageCalculatorActivity.showByYear = !isChecked;
				buildSchedule();
        	}	
        });
    	printButton = (Button)v.findViewById(R.id.btnPrint);
        // Print and PDF open their page through ACTION_VIEW with the query string taken when
        // clicked.
        printButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(printUrl + buildQueryString()));					
				startActivity(i);
			}
		});
    	pdfButton = (Button)v.findViewById(R.id.btnPdf);
        pdfButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){		
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl + buildQueryString()));					
				startActivity(i);
			}
		});
		
        // The first build comes after every view it touches has been looked up above.
        buildSchedule();
		
		AdView mAdView = (AdView)v.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);	
		 
		 return v;
	}
	
private class PaymentAdapter extends ArrayAdapter<AmortizationRow> {		
	
	public PaymentAdapter(ArrayList<AmortizationRow> values) {
		super(getActivity(), android.R.layout.simple_list_item_1, values);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup listView) {
		// Row views are recycled and only a missing one is inflated. All five text fields are
		// overwritten each time, so no values carry over from a previous row.
		if (convertView == null) {
			convertView = getActivity().getLayoutInflater().inflate(R.layout.list_item_loan_payments, null);
		}

		// Configure the view
		AmortizationRow ar = getItem(position);
				
		TextView dynamictxtView = (TextView)convertView.findViewById(R.id.payment_list_item_paymentDateTextView);
		dynamictxtView.setText(ar.getDate());
		dynamictxtView = (TextView)convertView.findViewById(R.id.payment_list_item_interestPaidTextView);
		dynamictxtView.setText(ar.getInterest());
		dynamictxtView = (TextView)convertView.findViewById(R.id.payment_list_item_principalPaidTextView);
		dynamictxtView.setText((ar.getPrincipal()));
		dynamictxtView = (TextView)convertView.findViewById(R.id.payment_list_item_totalTextView);
		dynamictxtView.setText((ar.getTotal()));
		dynamictxtView = (TextView)convertView.findViewById(R.id.payment_list_item_remainingBalanceTextView);
		dynamictxtView.setText((ar.getBalance()));
		return convertView;
	}
}	

	/**
	 * Only logs this lifecycle step; the schedule is not rebuilt here.
	 */
	@Override
	public void onResume() {		
		super.onResume();
		Log.d("lifecyle", "onResume");
	}
}
