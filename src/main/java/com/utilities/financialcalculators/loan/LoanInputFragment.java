/*
 * Shows and edits the loan inputs shared through static fields of LoanCalculatorActivity: amount,
 * length in years, interest rate and start date. Tapping a field opens a dialog targeted back at
 * this fragment. Its answer arrives in onActivityResult, which writes the shared field and
 * rewrites the texts through refreshViews. The chart and payment screens compute from the same
 * static fields, so values set here feed them. onResume re-reads the shared values each time the
 * fragment resumes.
 */
package com.utilities.financialcalculators.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;
import com.utilities.financialcalculators.activities.DatePickerFragment;
import com.utilities.financialcalculators.activities.OtherAppActivity;
import calculator.common.ui.components.LoanInputDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LoanInputFragment extends BaseCalculatorFragment {
    private ImageButton otherAppButton;
    private EditText loanAmountField;
    private EditText loanLengthField;
    private EditText interestField;
    private EditText startDateField;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_loan_calculator, container, false);

        // The EditTexts act as buttons: values are typed in LoanInputDialog, which is opened with
        // a code saying which field it edits and with that field's current value.
        loanAmountField = (EditText) rootView.findViewById(R.id.loan_amount);
        loanAmountField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // The dialog is targeted with request code 0, which onActivityResult treats as a
                // numeric value result whatever the field.
                LoanInputDialog editLoanAmountDialog = LoanInputDialog.newInstance(1, LoanCalculatorActivity.loanAmount);
                editLoanAmountDialog.setTargetFragment(LoanInputFragment.this, 0);
                editLoanAmountDialog.show(fm, "loan_amount");
            }
        });
        loanLengthField = (EditText) rootView.findViewById(R.id.loan_length);
        loanLengthField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                LoanInputDialog editLoanLengthDialog = LoanInputDialog.newInstance(4, LoanCalculatorActivity.loanLength);
                editLoanLengthDialog.setTargetFragment(LoanInputFragment.this, 0);
                editLoanLengthDialog.show(fm, "loan_length");
            }
        });
        interestField = (EditText) rootView.findViewById(R.id.interest);
        interestField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                LoanInputDialog editInterestDialog = LoanInputDialog.newInstance(5, LoanCalculatorActivity.interestRate);
                editInterestDialog.setTargetFragment(LoanInputFragment.this, 0);
                editInterestDialog.show(fm, "INTEREST");
            }
        });
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        String dateStr = formatter.format(calendar.getTime());
        startDateField = (EditText) rootView.findViewById(R.id.start_date);
        // resetTab, called at the end of this method, overwrites this text with the stored start
        // date.
        startDateField.setText(dateStr);
        startDateField.setEnabled(true);
        startDateField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Calendar datePickerCal = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
                formatter.format(datePickerCal.getTime());

                FragmentManager fm = getActivity().getSupportFragmentManager();
                // The picker opens on the current date and answers with request code 1.
                DatePickerFragment datePickerDialog = DatePickerFragment.newInstance(datePickerCal.getTime());
                datePickerDialog.setTargetFragment(LoanInputFragment.this, 1);
                datePickerDialog.show(fm, "date");
            }
        });

        otherAppButton = (ImageButton) rootView.findViewById(R.id.btnOtherApp);
        otherAppButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OtherAppActivity.class);
                startActivity(intent);
            }
        });

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest adRequestBuilt = adRequest.build();
        mAdView.loadAd(adRequestBuilt);

        // This must follow the findViewById calls above, since refreshViews writes to all four
        // fields.
        resetTab();
        return rootView;
    }

    private void resetTab() {
        Log.d("setUser", "reset tab1");
        refreshViews();
    }

    /**
     * An unmatched code, such as the 0 default when the extra is missing, changes no value, but
     * the texts are still refreshed.
     */
    private void setLoanValue(int which, double amount) {
        // 1 = loan amount, 4 = loan length in years, 5 = interest rate
        if (which == 1)
            LoanCalculatorActivity.loanAmount = amount;
        else if (which == 4)
            LoanCalculatorActivity.loanLength = amount;
        else if (which == 5)
            LoanCalculatorActivity.interestRate = amount;

        refreshViews();
    }

    /**
     * Formats each shared value for display: 100000 shows as 100,000.00 in a locale with comma
     * grouping, a length of 2.5 shows as 2 because of the int cast, and a rate of 4.125 shows as
     * 4.125 while 4.5 shows as 4.50.
     */
    private void refreshViews() {
        DecimalFormat df = new DecimalFormat("0.00##");

        loanAmountField.setText(String.format("%1$,.2f", LoanCalculatorActivity.loanAmount));

        loanLengthField.setText(Integer.toString((int) LoanCalculatorActivity.loanLength));

        interestField.setText(df.format(LoanCalculatorActivity.interestRate));
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        String dateStr = formatter.format(LoanCalculatorActivity.startDate);
        startDateField.setText(dateStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled dialog leaves the shared values and the texts as they were.
        if (resultCode != Activity.RESULT_OK)
            return;
        // 0 = value input dialog, 1 = date picker
        if (requestCode == 0) {
            // The dialog returns both the new number and the code it was opened with, so one
            // request code serves all three numeric fields.
            double amount = data.getDoubleExtra("LoanCalculator.AMOUNT", 0);
            int which = data.getIntExtra("LoanCalculator.WHICHVALUE", 0);

            setLoanValue(which, amount);
        } else if (requestCode == 1) {

            LoanCalculatorActivity.startDate = (Date) data.getSerializableExtra("com.utilities.mortgagecalculator.date");

            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");

            // getTime passes milliseconds, which DateFormat accepts as a Number and formats as
            // that instant, so the text matches the stored date.
            String dateStr = formatter.format(LoanCalculatorActivity.startDate.getTime());
            startDateField.setText(dateStr);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * This only logs, so a visibility change does not refresh this screen, unlike the payment
     * summary.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("setUser", "setUser1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the fields from the shared values every time the fragment resumes.
        resetTab();
    }
}
