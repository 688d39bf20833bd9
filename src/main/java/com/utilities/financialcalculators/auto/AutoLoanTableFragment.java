/*
 * Builds an auto loan amortization schedule from the static inputs on AutoLoanCalculatorActivity
 * and shows it in a ListView, one row per year or per month depending on the showByYear flag. Each
 * rebuild also produces a plain-text report that the email button sends, together with a web
 * address whose query string repeats the inputs. The print and PDF buttons open the same query
 * string in a browser. onCreateView must bind the views before rebuildSchedule or buildQueryString
 * run, because both touch them. The radio buttons update the flag and trigger a rebuild.
 */
package com.utilities.financialcalculators.auto;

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

public class AutoLoanTableFragment extends BaseCalculatorFragment {

    private TextView yearMonthLabel;
    private Button printButton;
    private Button emailButton;
    private Button pdfButton;
    private ListView paymentList;
    private PaymentListAdapter adapter;
    private RadioButton showByYearButton;
    private RadioButton showByMonthButton;

    /**
     * Summary plus schedule as text, emptied and rebuilt on every rebuildSchedule call; the email
     * button reads it only when tapped, so it always sends the latest build.
     */
    private String reportText;

    /**
     * Base addresses, assigned in onCreateView, that get the output of buildQueryString appended
     * when a button is tapped.
     */
    private String webUrl;
    private String printUrl;
    private String pdfUrl;

    /**
     * Backing list for the table; each rebuild clears and refills this same instance rather than
     * replacing it.
     */
    private ArrayList<AmortizationRow> paymentRows =
            new ArrayList<>();


    /**
     * Reads showByMonthButton, so it throws if called before onCreateView has bound that button.
     */
    public String buildQueryString(){

        String r = "";

        String n;
        String as;

        // Encodes the fee flag as in=1 when fees are included and in=0 otherwise.
        if(AutoLoanCalculatorActivity.includeFees){
            n = "1";
        }else {
            n = "0";
        }

        if(showByMonthButton.isChecked()){
            as = "month";
        }else {
            as = "year";
        }

        // Each value is joined with Java's default string conversion. The start month uses pattern
        // "M", which has no leading zero, so March gives sm=3.
        r = "?ma=" + AutoLoanCalculatorActivity.loanAmount +
                "&t=" + AutoLoanCalculatorActivity.loanLength +
                "&ym=" + AutoLoanCalculatorActivity.loanTermUnit +
                "&sm=" + DateFormat.format("M", AutoLoanCalculatorActivity.startDate) +
                "&sy=" + DateFormat.format("yyyy", AutoLoanCalculatorActivity.startDate) +
                "&i=" + AutoLoanCalculatorActivity.interestRate +
                "&as=" + as +
                "&vp=" + AutoLoanCalculatorActivity.vehicleValue +
                "&dp=" + AutoLoanCalculatorActivity.downPayment +
                "&tiv=" + AutoLoanCalculatorActivity.tradeInValue +
                "&st=" + AutoLoanCalculatorActivity.salesTaxRate +
                "&of=" + AutoLoanCalculatorActivity.otherFees +
                "&in=" + n;

        return r;
    }

    /**
     * Recomputes the whole schedule from the activity's static fields and refills the list, the
     * report text and the email listener. It needs yearMonthLabel, paymentList and emailButton to
     * be bound already. The local loanAmount doubles as the running balance once the loops start.
     */
    public void rebuildSchedule() {

        paymentRows.clear();
        reportText = "";

        double loanAmount = AutoLoanCalculatorActivity.loanAmount;
        double vehicleListingPrice = AutoLoanCalculatorActivity.vehicleValue;
        double downPayment = AutoLoanCalculatorActivity.downPayment;
        double taxRate = AutoLoanCalculatorActivity.salesTaxRate;
        double otherFees = AutoLoanCalculatorActivity.otherFees;
        double tradeInValue = AutoLoanCalculatorActivity.tradeInValue;
        double salesTaxValue = 0.00;
        double totalFees = 0.00;
        double totalCosts = 0.00;

        // Tax is charged on the listing price less the trade-in. For example, a 7% rate on 20000
        // with a 5000 trade-in gives 1400 - 350 = 1050.
        salesTaxValue = ((taxRate/100.00) * vehicleListingPrice) - ((taxRate/100.00) * tradeInValue);

        // Sales tax and other fees count toward totalFees only when includeFees is false; when it
        // is true, totalFees stays 0.
        if(!AutoLoanCalculatorActivity.includeFees){
            totalFees += otherFees;
            totalFees += salesTaxValue;
        }

        String loanTermYearOrMonth = AutoLoanCalculatorActivity.loanTermUnit;
        double loanTerm = AutoLoanCalculatorActivity.loanLength;
        double numberOfMonths = loanTerm;

        // The unit matches "year" in any letter case and multiplies the term by 12, so 5 years
        // becomes 60 payments. Any other unit takes the term as a count of months.
        if (loanTermYearOrMonth.equalsIgnoreCase("year")){
            numberOfMonths = (loanTerm * 12);
        }

        double monthlyInterestRate =
                ((AutoLoanCalculatorActivity.interestRate / 12)/ 100);
        double q = 1 + monthlyInterestRate;
        // Standard annuity payment, P·r / (1 − (1+r)^−n). For example, 10000 at 6% over 12 months
        // gives r = 0.005 and about 860.66 per month.
        double monthlyPayment =
                ((AutoLoanCalculatorActivity.loanAmount * monthlyInterestRate)
                        / (1 - (1 / Math.pow(q, numberOfMonths))));
        // At a zero rate the formula above evaluates 0/0 and yields NaN, so it is replaced here.
        // For example, 12000 over 24 months gives 500.
        if (monthlyInterestRate == 0) {
            // An interest-free loan is repaid in equal parts.
            monthlyPayment = AutoLoanCalculatorActivity.loanAmount / numberOfMonths;
        }

        double totalOfAllPayments = (monthlyPayment * numberOfMonths);
        double totalInterestPaid;
        // Taken before the loops, while loanAmount still holds the borrowed amount. The 12-month
        // example above gives about 10327.97 − 10000 = 327.97.
        totalInterestPaid = (totalOfAllPayments - loanAmount);

        // Counts the down payment and the trade-in value as costs alongside every payment and the
        // separate fees.
        totalCosts = totalOfAllPayments + downPayment + totalFees + tradeInValue;

        // payoff-date.....
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(AutoLoanCalculatorActivity.startDate);
        // The first payment falls in the start month, so the last one is numberOfMonths − 1 months
        // later: a 60-month loan ends 59 months after the start. The cast truncates any fractional
        // month count.
        calendar.add(Calendar.MONTH, (int) numberOfMonths - 1);
        Date payOffDate = calendar.getTime();

        // 0.00 for partial money (cents)
        DecimalFormat formatter = new DecimalFormat("0.00##");
        // format...
        SimpleDateFormat simpleDateFormatLong =
                new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat simpleDateFormatMonth =
                new SimpleDateFormat("MMM/yyyy");
        SimpleDateFormat simpleDateFormatYear =
                new SimpleDateFormat("yyyy");

        // "%1$,.2f" adds grouping separators and two decimals, so 1234.5 prints as 1,234.50.
        reportText += "Loan Amount: $" + String.format("%1$,.2f",
                AutoLoanCalculatorActivity.loanAmount) + "\n";
        reportText += "Monthly Payment: $" + String.format("%1$,.2f",
                monthlyPayment) + "\n";
        reportText += "Total # Of Payments: " +
                String.valueOf((int) numberOfMonths) + "\n";
        reportText += "Start Date: " +
                simpleDateFormatLong.format
                        (AutoLoanCalculatorActivity.startDate) + "\n";
        reportText += "Pay Off Date: " +
                simpleDateFormatLong.format
                        (payOffDate) + "\n";
        reportText += "Down Payment: $" +
                String.format("%1$,.2f",
                downPayment) + "\n";
        reportText += "Trade In Value: $" +
                String.format("%1$,.2f",
                tradeInValue) + "\n";
        reportText += "Sales Tax: $" +
                String.format("%1$,.2f",
                salesTaxValue) + "\n";
        reportText += "Other Fees: $" +
                String.format("%1$,.2f",
                otherFees) + "\n";
        reportText += "Total Interest Paid: $" +
                String.format("%1$,.2f",
                totalInterestPaid) + "\n";
        reportText += "Total Payment: $" +
                String.format("%1$,.2f",
                totalOfAllPayments) + "\n";
        reportText += "Total of All Costs: $" +
                String.format("%1$,.2f",
                totalCosts) + "\n";
        reportText += "\n";
        reportText += "Year               Interest               " +
                "Principal               Total               Balance" + "\n";

        // Yearly mode adds each month's interest and principal into running totals and writes a
        // row only at a year end or at the final payment.
        if (AutoLoanCalculatorActivity.showByYear){
            yearMonthLabel.setText("Year");

            double monthlyInterestTotal = 0.00;
            double monthlyPrincipalTotal = 0.00;

            // loop through months
            for(int x = 1; x <= numberOfMonths; x = x + 1) {

                // months interest..
                double monthsInterest = (loanAmount * monthlyInterestRate);

                // calculate the principal.....
                double principal = monthlyPayment - monthsInterest;

                // Reduces the balance by the principal part; the next month's interest is charged
                // on this reduced balance.
                loanAmount = loanAmount - principal;

                monthlyInterestTotal = monthlyInterestTotal + monthsInterest;
                monthlyPrincipalTotal = monthlyPrincipalTotal + principal;

                // get payment date.......
                calendar.setTime(AutoLoanCalculatorActivity.startDate);
                calendar.add(Calendar.MONTH, x-1);
                Date paymentDate = calendar.getTime();

                // Calendar.MONTH counts from 0, so adding 1 and comparing with 12 detects
                // December. A loan starting in October therefore gets a first row covering only
                // three payments. A final payment that is not in December still closes a partial
                // row.
                if(calendar.get(Calendar.MONTH)+1 == 12 || x == numberOfMonths){

                    AmortizationRow paymentRow =
                            new AmortizationRow();

                    paymentRow.setPaymentDate(simpleDateFormatYear.format(paymentDate));
                    paymentRow.setInterestPaid("$" +
                            String.format("%1$,.2f", monthlyInterestTotal));
                    paymentRow.setPrincipalPaid("$" +
                            String.format("%1$,.2f", monthlyPrincipalTotal));
                    paymentRow.setTotal("$" +
                            String.format("%1$,.2f", (monthlyPrincipalTotal + monthlyInterestTotal)));

                    String s2 = "$" + String.format("%1$,.2f", loanAmount);

                    // On the last payment the displayed balance is forced to 0.00, because the
                    // balance left by floating-point arithmetic may not be exactly zero.
                    if (numberOfMonths == x) {
                        loanAmount = 0.00;
                        s2 = "$" + String.format("%1$,.2f", loanAmount);
                    }

                    paymentRow.setRemainingBalance(s2);

                    paymentRows.add(paymentRow);

                    // add to report text
                    reportText += simpleDateFormatYear.format(paymentDate) +
                            "               $" + String.format("%1$,.2f", monthlyInterestTotal) +
                            "               $" + String.format("%1$,.2f", monthlyPrincipalTotal) +
                            "               $" + String.format("%1$,.2f", (monthlyPrincipalTotal + monthlyInterestTotal)) +
                            "               "  + s2 +
                            "\n";

                    // Totals restart after each emitted row, so each row covers only the months
                    // since the previous one.
                    monthlyInterestTotal = 0.00;
                    monthlyPrincipalTotal = 0.00;
                }
            }
        }else {
            // Monthly mode writes one row per payment, using that month's own interest and
            // principal.
            yearMonthLabel.setText("Month");

            // loop through months
            for(int x = 1; x <= numberOfMonths; x = x + 1) {

                // months interest..
                double monthsInterest = (loanAmount * monthlyInterestRate);

                // calculate the principal.....
                double principal = monthlyPayment - monthsInterest;

                loanAmount = loanAmount - principal;

                AmortizationRow paymentRow =
                        new AmortizationRow();

                // get payment date.......
                calendar.setTime(AutoLoanCalculatorActivity.startDate);
                calendar.add(Calendar.MONTH, x-1);
                Date paymentDate = calendar.getTime();

                // output the result....
                paymentRow.setPaymentDate(simpleDateFormatMonth.format(paymentDate));
                paymentRow.setInterestPaid("$" + String.format("%1$,.2f", monthsInterest));
                paymentRow.setPrincipalPaid("$" + String.format("%1$,.2f", principal));
                paymentRow.setTotal("$" + String.format("%1$,.2f", (principal + monthsInterest)));

                String s2 = "$" + String.format("%1$,.2f", loanAmount);

                // As in yearly mode, the final balance is shown as exactly 0.00.
                if (numberOfMonths == x) {
                    loanAmount = 0.00;
                    s2 = "$" + String.format("%1$,.2f", loanAmount);
                }

                paymentRow.setRemainingBalance(s2);

                paymentRows.add(paymentRow);

                reportText += simpleDateFormatMonth.format(paymentDate) +
                        "               $" + String.format("%1$,.2f", monthsInterest) +
                        "               $" + String.format("%1$,.2f", principal) +
                        "               $" + String.format("%1$,.2f", (principal + monthsInterest)) +
                        "               "  + s2 +
                        "\n";
            }
        }

        // A new adapter is created on every rebuild over the same refilled list, so the table
        // always shows the latest rows.
        adapter = new PaymentListAdapter(paymentRows);
        paymentList.setAdapter(adapter);

        // Registered again on every rebuild, replacing the previous listener. The text and query
        // string are built when the button is tapped, so they reflect the view mode chosen at that
        // moment.
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String emailText = reportText + " \n\n Web Version:\n " + webUrl + buildQueryString();
                // send mail.....
                Intent email = new Intent(
                        Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_SUBJECT,
                        "Auto Loan Calculator");
                email.putExtra(Intent.EXTRA_TEXT,
                        emailText);
                // If no app can take the send intent, a short toast is shown instead.
                try {
                    startActivity(Intent.createChooser(email,
                            "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // handle error
                    Toast.makeText(getActivity(),
                            "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Binds every view before anything else runs, because the listeners below and
        // rebuildSchedule all depend on these fields.
        View v = inflater.inflate(R.layout.fragment_autoloan_table,
                container, false);

        paymentList = (ListView) v.findViewById(R.id.list_mortgage_payments);
        yearMonthLabel = (TextView)v.findViewById(R.id.payment_year_month);
        emailButton = (Button) v.findViewById(R.id.btnEmail);
        printButton = (Button) v.findViewById(R.id.btnPrint);
        pdfButton = (Button) v.findViewById(R.id.btnPdf);

        webUrl = "https://web.example/car-loan.php";
        printUrl = "https://web.example/print-car-loan.php";
        pdfUrl = "https://web.example/save-pdf-car-loan.php";

        showByYearButton = (RadioButton) v.findViewById(R.id.show_by_year);
        // Copies the checked state into the activity's static flag and rebuilds, so the table
        // switches between yearly and monthly rows.
        showByYearButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AutoLoanCalculatorActivity.showByYear = b;
                rebuildSchedule();
            }
        });

        showByMonthButton = (RadioButton) v.findViewById(R.id.show_by_month);
        showByMonthButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A checked month button means showByYear is false, which is the opposite of the
                // year button's handler.
                AutoLoanCalculatorActivity.showByYear = !b;
                rebuildSchedule();
            }
        });

        printButton = (Button) v.findViewById(R.id.btnPrint);
        // Opens the print address with the current query string in whatever app handles the VIEW
        // action.
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // launch web browser for printing...
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse(printUrl + buildQueryString()));
                startActivity(viewIntent);
            }
        });

        pdfButton = (Button) v.findViewById(R.id.btnPdf);
        // Same as print, but opens the PDF address.
        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // launch web browser for saving pdf...
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse(pdfUrl + buildQueryString()));
                startActivity(viewIntent);
            }
        });

        // First build, run only after all views and listeners are in place.
        rebuildSchedule();

        // Google Mobile Ads Loader
        AdView mAdView = (AdView)v.findViewById(R.id.adView);
        // Builds a default ad request and loads it into the layout's banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return v;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Logs each resume under the "lifecyle" tag.
        Log.d("lifecyle", "onResume");
    }

    /**
     * Shows each AmortizationRow in the five text fields of list_item_loan_payments. The standard
     * layout passed to the superclass constructor is never inflated, because getView supplies its
     * own views.
     */
    private class PaymentListAdapter extends ArrayAdapter<AmortizationRow> {
        public PaymentListAdapter(ArrayList<AmortizationRow> payments) {
            super(getActivity(), android.R.layout.simple_list_item_1, payments);
        }
        // returns a view that needs to be displayed.....
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // have we been passed a recycled view???
            View paymentView = convertView;

            // A recycled row view is reused as is; a new one is inflated only when the list has
            // none to pass in.
            if (paymentView == null) {
                paymentView = getActivity().getLayoutInflater().
                        inflate(R.layout.
                                list_item_loan_payments, null);
            }

            // Configure the view......
            AmortizationRow p = getItem(position);

            TextView date =
                    (TextView)paymentView.findViewById(R.id.payment_list_item_paymentDateTextView);
            date.setText(p.getPaymentDate());

            TextView interest =
                    (TextView)paymentView.findViewById(R.id.payment_list_item_interestPaidTextView);
            interest.setText(p.getInterestPaid());

            TextView principal =
                    (TextView)paymentView.findViewById(R.id.payment_list_item_principalPaidTextView);
            principal.setText(p.getPrincipalPaid());

            TextView total =
                    (TextView)paymentView.findViewById(R.id.payment_list_item_totalTextView);
            total.setText(p.getTotal());

            TextView balance =
                    (TextView)paymentView.findViewById(R.id.payment_list_item_remainingBalanceTextView);
            balance.setText(p.getRemainingBalance());

            return paymentView;
        }
    }

}
