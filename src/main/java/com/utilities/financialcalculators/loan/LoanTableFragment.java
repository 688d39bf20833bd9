/*
 * Builds and shows a loan amortization schedule from the loan values held in static fields of
 * LoanCalculatorActivity, either one row per payment or one row per calendar year. buildSchedule
 * computes the fixed payment and walks the balance month by month. It fills the row list behind
 * the list adapter and at the same time writes a plain-text report that the email button sends.
 * onCreateView must find the views before the first buildSchedule call, because the schedule
 * writes to the label, the list and the email button. The year and month radios write the shared
 * showByYear flag and rebuild, while the print and PDF buttons open a web page in a browser with
 * the same loan values passed as query parameters.
 */
package com.utilities.financialcalculators.loan;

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

public class LoanTableFragment extends BaseCalculatorFragment {

    private ListView paymentList;
    private TextView yearMonthLabel;
    private RadioButton showByYearRadio;
    private RadioButton showByMonthRadio;
    private Button emailButton;
    private Button printButton;
    private Button pdfButton;
    private String webUrl;
    private String printUrl;
    private String pdfUrl;
    /**
     * Plain-text copy of the summary and schedule, rebuilt by each buildSchedule call and read
     * when the email button is clicked.
     */
    private String reportText;

    private PaymentListAdapter paymentAdapter;
    /**
     * Backing list for the list adapter; buildSchedule clears and refills it in place on every
     * rebuild.
     */
    private ArrayList<AmortizationRow> rows = new ArrayList<>();


    /**
     * Builds the query string appended to the web, print and PDF page addresses. The month is
     * written without a leading zero and the year with four digits, so a start date in March 2020
     * gives sm=3 and sy=2020. "as" is month when the month radio is checked and year otherwise. It
     * reads the radio, so it can only run after onCreateView has found it.
     */
    public String buildQueryString()
    {
        String groupBy= "";

        if (showByMonthRadio.isChecked()){
            groupBy = "month";
        } else {
            groupBy = "year";
        }

        String query = "?ma="+ LoanCalculatorActivity.loanAmount + "&t=" + LoanCalculatorActivity.loanLength + "&sm="
                + DateFormat.format("M", LoanCalculatorActivity.startDate) + "&sy=" + DateFormat.format("yyyy", LoanCalculatorActivity.startDate) +
                "&i=" + LoanCalculatorActivity.interestRate + "&as=" + groupBy;

        return query;
    }



    /**
     * Recomputes the whole schedule from scratch; it is called from onCreateView and from both
     * radio listeners.
     */
    public void buildSchedule() {

        // Clearing first keeps a rebuild from appending a second schedule after the previous one.
        rows.clear();
        reportText = "";

        DecimalFormat decimalFormat = new DecimalFormat("0.00##");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");

        // Turns an annual percent into a monthly fraction: 6 becomes 0.5 / 100 = 0.005. The number
        // of payments is the length in years times 12.
        double rate = (LoanCalculatorActivity.interestRate / 12.0) / 100.0; // monthly rate
        double totalPmts = LoanCalculatorActivity.loanLength * 12.0;

        // Fixed payment P·r / (1 − (1+r)^−n). For 100,000 at 6% over 30 years, r = 0.005 and n =
        // 360, giving about 599.55. A rate of 0 would give 0/0, so that loan is repaid in equal parts.
        double pmtAmt = (LoanCalculatorActivity.loanAmount * rate) / (1 - (1 / Math.pow(1 + rate, totalPmts)));
        if (rate == 0) {
            pmtAmt = LoanCalculatorActivity.loanAmount / totalPmts;
        }
        // With the 599.55 payment over 360 months the total is about 215,838, so the interest is
        // about 115,838.
        double totalAmt = pmtAmt * totalPmts;
        double intAmt = totalAmt - LoanCalculatorActivity.loanAmount;
        double balance = LoanCalculatorActivity.loanAmount;

        Date endDate = null;
        Date pmtDate = null;

        // The pay-off date is the start date moved forward by the number of payments, so 360
        // months from March 2020 gives March 2050. The same calendar is reused below to date each
        // payment.
        Calendar c = new GregorianCalendar();
        c.setTime(LoanCalculatorActivity.startDate);
        c.add(Calendar.MONTH, (int) totalPmts);

        endDate = c.getTime();

        SimpleDateFormat df = new SimpleDateFormat("MMM/yyyy");
        SimpleDateFormat year = new SimpleDateFormat("yyyy");

        reportText += "Loan Amount: $" + String.format("%1$,.2f", LoanCalculatorActivity.loanAmount) + "\n";
        reportText += "Monthly Payment: $" + String.format("%1$,.2f", pmtAmt) + "\n";
        reportText += "Total # Of Payments: "  + String.valueOf((int) totalPmts) + "\n";
        reportText += "Start Date: "  + dateFormat.format(LoanCalculatorActivity.startDate) + "\n";
        reportText += "Pay Off Date: "  + dateFormat.format(endDate) + "\n";
        reportText += "Total Interest Paid: $" + String.format("%1$,.2f", intAmt) + "\n";
        reportText += "Total Payment: $" + String.format("%1$,.2f", totalAmt) + "\n\n";

        reportText += "Year               Interest               Principal               Total               Balance\n";


        // Yearly mode sums each payment's interest and principal and emits one row per calendar
        // year.
        if (LoanCalculatorActivity.showByYear == true) {
            yearMonthLabel.setText("Year");

            double yearlyInterest = 0;
            double yearlyPrincipal = 0;

            for (int i = 1; i <= (int) totalPmts; i++) {

                // Each month's interest is charged on the balance left after the previous payment,
                // and the rest of the fixed payment reduces the principal. In the 100,000 example
                // the first month is 500 interest and 99.55 principal, which leaves 99,900.45.
                double interest = balance * rate;
                double prinpayment = pmtAmt - interest;

                balance = balance - prinpayment;

                yearlyInterest += interest;
                yearlyPrincipal += prinpayment;

                // Payment i falls i − 1 months after the start date, so the first payment is dated
                // in the start month itself.
                c.setTime(LoanCalculatorActivity.startDate);
                c.add(Calendar.MONTH, (i - 1));
                pmtDate = c.getTime();

                // A year closes on a December payment or on the last payment. A loan starting in
                // March gives a first row covering March to December (ten payments) and a last row
                // covering only the months paid in the final year.
                if (((c.get(Calendar.MONTH) + 1) == 12) || ( (double) i == totalPmts)) {
                    AmortizationRow row = new AmortizationRow();
                    row.setPaymentDate(year.format(pmtDate));
                    row.setInterestPaid("$" + String.format("%1$,.2f", yearlyInterest));
                    row.setPrincipalPaid("$" + String.format("%1$,.2f", yearlyPrincipal));
                    row.setTotal("$" + String.format("%1$,.2f", yearlyInterest + yearlyPrincipal));

                    // On the last payment the balance is shown as zero rather than the small
                    // floating-point remainder that the repeated subtraction leaves.
                    String balanceToDisplay = "";
                    if (totalPmts == (double) i) {
                        balanceToDisplay = "$" + String.format("%1$,.2f", 0d);
                        row.setRemainingBalance("$" + String.format("%1$,.2f", 0d));
                    } else
                    {
                        row.setRemainingBalance("$" + String.format("%1$,.2f", balance));
                        balanceToDisplay = "$" + String.format("%1$,.2f", balance);
                    }
                    rows.add(row);

                    reportText += year.format(pmtDate) + "               " +
                            "$" + String.format("%1$,.2f", yearlyInterest) + "               " +
                            "$" + String.format("%1$,.2f", yearlyPrincipal) + "               " +
                            "$" + String.format("%1$,.2f", yearlyInterest + yearlyPrincipal) + "               " + balanceToDisplay +  "\n";


                    // The sums restart after each emitted row, so the next row covers only its own
                    // year.
                    yearlyInterest = 0;
                    yearlyPrincipal = 0;

                }
            }

        } else {

            // Monthly mode emits one row per payment, labelled with month and year.
            yearMonthLabel.setText("Month");

            for (int i = 1; i <= (int) totalPmts; i++) {

                double interest = balance * rate;
                double prinpayment = pmtAmt - interest;

                balance = balance - prinpayment;

                AmortizationRow row = new AmortizationRow();

                c.setTime(LoanCalculatorActivity.startDate);
                c.add(Calendar.MONTH, (i - 1));
                pmtDate = c.getTime();

                row.setPaymentDate(df.format(pmtDate));
                row.setInterestPaid("$" + String.format("%1$,.2f", interest));
                row.setPrincipalPaid("$" + String.format("%1$,.2f", prinpayment));
                // Interest plus principal adds back to the fixed payment, so every monthly row
                // shows the same total.
                row.setTotal("$" + String.format("%1$,.2f", interest + prinpayment));

                String balanceToDisplay = "";
                if (totalPmts == (double) i) {
                    balanceToDisplay = "$" + String.format("%1$,.2f", 0d);
                    row.setRemainingBalance("$" + String.format("%1$,.2f", 0d));
                } else
                {
                    row.setRemainingBalance("$" + String.format("%1$,.2f", balance));
                    balanceToDisplay = "$" + String.format("%1$,.2f", balance);
                }

                rows.add(row);

                reportText += df.format(pmtDate) + "               " +
                        "$" + String.format("%1$,.2f", interest) + "               " +
                        "$" + String.format("%1$,.2f", prinpayment) + "               " +
                        "$" + String.format("%1$,.2f", interest + prinpayment) + "               " + balanceToDisplay + "\n";
            }

        }

        // A new adapter is set on every rebuild so the list shows the refilled rows.
        paymentAdapter = new PaymentListAdapter(rows);
        paymentList.setAdapter(paymentAdapter);

        // The listener is replaced on each rebuild. It reads reportText and the radio state at
        // click time, so the email matches the last schedule built.
        emailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String emailText = reportText + " \n\n Web Version:\n " + webUrl + buildQueryString() ;

                // ACTION_SEND with the message/rfc822 type offers mail apps in the chooser. If no
                // app can take it, startActivity throws ActivityNotFoundException and a toast is
                // shown instead.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Mortgage Calculator");
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);


                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * Shows each AmortizationRow in the five columns of a custom row layout instead of in the
     * simple list item passed to the superclass.
     */
    private class PaymentListAdapter extends ArrayAdapter<AmortizationRow> {
        public PaymentListAdapter(ArrayList<AmortizationRow> rows) {
            super(getActivity(), android.R.layout.simple_list_item_1, rows);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // If we weren't given a view, inflate one
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.list_item_loan_payments, null);
            }

            // Configure the view for this row
            AmortizationRow amortizationRow = getItem(position);

            // The five text views are looked up on every call, whether the row view is new or
            // recycled.
            TextView dateTextView =
                    (TextView)convertView.findViewById(R.id.payment_list_item_paymentDateTextView);
            dateTextView.setText(amortizationRow.getPaymentDate());

            TextView interestTextView =
                    (TextView)convertView.findViewById(R.id.payment_list_item_interestPaidTextView);
            interestTextView.setText(amortizationRow.getInterestPaid());

            TextView principalTextView =
                    (TextView)convertView.findViewById(R.id.payment_list_item_principalPaidTextView);
            principalTextView.setText(amortizationRow.getPrincipalPaid());

            TextView totalTextView =
                    (TextView)convertView.findViewById(R.id.payment_list_item_totalTextView);
            totalTextView.setText(amortizationRow.getTotal());

            TextView remainingTextView =
                    (TextView)convertView.findViewById(R.id.payment_list_item_remainingBalanceTextView);
            remainingTextView.setText(amortizationRow.getRemainingBalance());

            return convertView;
        }
    }

    /**
     * Finds the views before anything reads them, wires the radios and buttons, builds the first
     * schedule, then loads the ad.
     */
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_loan_table, parent, false);

        paymentList = (ListView)v.findViewById(R.id.list_mortgage_payments);

        yearMonthLabel = (TextView)v.findViewById(R.id.payment_year_month);

        emailButton = (Button)v.findViewById(R.id.btnEmail);
        printButton = (Button)v.findViewById(R.id.btnPrint);
        pdfButton = (Button)v.findViewById(R.id.btnPdf);

        webUrl = "https://mortgage-calculator.net/simple-mortgage-calculator.php";
        printUrl = "https://mortgage-calculator.net/print-simple-mortgage.php";
        pdfUrl = "https://mortgage-calculator.net/save-pdf-simple-mortgage.php";

        showByYearRadio = (RadioButton)v.findViewById(R.id.show_by_year);

        // The year radio stores its own checked state and the month radio stores the negation of
        // its own. Either event therefore leaves showByYear matching the selection before the
        // rebuild.
        showByYearRadio.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        LoanCalculatorActivity.showByYear = isChecked;
                        buildSchedule();
                    }
                });

        showByMonthRadio = (RadioButton)v.findViewById(R.id.show_by_month);

        showByMonthRadio.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                        LoanCalculatorActivity.showByYear = !b;
                        buildSchedule();
                    }
                });

        printButton = (Button)v.findViewById(R.id.btnPrint);

        // The print and PDF buttons each open their web page in a browser, with the current loan
        // values appended by buildQueryString.
        printButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(printUrl + buildQueryString() ));
                startActivity(browserIntent);

            }
        });

        pdfButton = (Button)v.findViewById(R.id.btnPdf);

        pdfButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl + buildQueryString() ));
                startActivity(browserIntent);

            }
        });

        // Build the table
        buildSchedule();

        AdView adView = (AdView) v.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Logs each resume under the "lifecyle" tag.
        Log.d("lifecyle", "onResume");
    }

}
