/*
 * Input tab of the auto loan calculator, showing the shared statics of AutoLoanCalculatorActivity
 * and editing them through dialogs instead of typing. A tapped field opens LoanInputDialog with a
 * field code and its current value; the result returns to onActivityResult under request code 0,
 * setValue stores it, recomputes the linked loan amount or down payment, and updateFields redraws
 * the fields. The date field uses DatePickerFragment under request code 1, the spinner switches
 * the term between years and months, and the check box folds tax and fees into the loan. Other
 * buttons open a save prompt, a web page and another activity.
 */
package com.utilities.financialcalculators.auto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import calculator.common.ui.components.LoanInputDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;
import com.utilities.financialcalculators.activities.DatePickerFragment;
import com.utilities.financialcalculators.activities.OtherAppActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds only view references; every value it shows and edits lives in AutoLoanCalculatorActivity's
 * statics, so the view must exist before setValue or the update methods run.
 */
public class AutoLoanInputFragment extends BaseCalculatorFragment {

    private EditText startDateField;

    private Spinner termSpinner;
    private EditText loanTermField;
    private EditText loanAmountField;
    private EditText vehicleValueField;
    private EditText downPaymentField;
    private EditText interestRateField;
    private EditText tradeInValueField;
    private EditText salesTaxField;
    private EditText otherFeesField;
    private CheckBox includeFeesCheckBox;
    private Button webButton;
    private ImageButton otherAppButton;
    private ImageView saveButton;

    /**
     * Writes every static into its field. Money uses grouping and two decimals, so 25000 shows as
     * "25,000.00" in an English locale; interest uses "0.00##", so 5.0 shows "5.00" and 5.125
     * shows "5.125"; the term is cast to int, so 2.5 shows "2" while 2.5 stays stored.
     */
    private void updateFields() {
        DecimalFormat df = new DecimalFormat("0.00##");

        loanAmountField.setText(String.format("%1$,.2f", AutoLoanCalculatorActivity.loanAmount));
        loanTermField.setText(Integer.toString((int) AutoLoanCalculatorActivity.loanLength));
        vehicleValueField.setText(String.format("%1$,.2f", AutoLoanCalculatorActivity.vehicleValue));
        downPaymentField.setText(String.format("%1$,.2f", AutoLoanCalculatorActivity.downPayment ));
        interestRateField.setText(df.format(AutoLoanCalculatorActivity.interestRate));
        tradeInValueField.setText(String.format("%1$,.2f", AutoLoanCalculatorActivity.tradeInValue));
        salesTaxField.setText(String.format("%1$,.2f", AutoLoanCalculatorActivity.salesTaxRate));
        otherFeesField.setText(String.format("%1$,.2f", AutoLoanCalculatorActivity.otherFees));
        // Dates written here use "MMM dd, yyyy", while the picker result and the initial text use
        // "dd-MMM-yyyy", so the field's format depends on which path wrote it last. startDate must
        // not be null here.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        String dateStr = sdf.format(AutoLoanCalculatorActivity.startDate);
        startDateField.setText(dateStr);


    }
    private void refreshFields() {
        updateFields();
    }

    // field codes are the ones passed to LoanInputDialog.newInstance
    private void setValue(int field, double value) {
        // Codes 2, 3, 6, 7 and 8 change an input of the loan amount and so recompute it; code 1
        // sets the loan itself and recomputes the down payment instead; codes 4 and 5 affect
        // neither. The static is written first because the update methods read it. Any other code,
        // such as 0 from a missing extra, changes nothing but still redraws.
        if( field == 1) {
            AutoLoanCalculatorActivity.loanAmount = value;
            updateDownPayment();
        }else if (field == 2 ){
            AutoLoanCalculatorActivity.vehicleValue = value;
            updateLoanAmount();
        } else if (field == 3  ){
            AutoLoanCalculatorActivity.downPayment = value;
            updateLoanAmount();
        } else if( field == 4) {
            AutoLoanCalculatorActivity.loanLength = value;
        }else if( field == 5) {
            AutoLoanCalculatorActivity.interestRate = value;
        } else if (field == 6  ){
            AutoLoanCalculatorActivity.tradeInValue = value;
            updateLoanAmount();
        } else if (field == 7 ){
            AutoLoanCalculatorActivity.salesTaxRate = value;
            updateLoanAmount();
        } else if (field == 8   ){
            AutoLoanCalculatorActivity.otherFees = value;
            updateLoanAmount();
        }

        // Needed because the update methods redraw only the one value they derive.
        updateFields();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog leaves the statics and fields as they were.
        if (resultCode != Activity.RESULT_OK)
            return;

        // 0: amount input dialog, 1: date picker
        switch (requestCode) {
            case 0:
                // Both extras default to 0; a code of 0 matches no branch in setValue, so the
                // amount is dropped.
                double value = data.getDoubleExtra(
                        "LoanCalculator.AMOUNT", 0);
                int whichValue = data.getIntExtra("LoanCalculator.WHICHVALUE", 0);
                setValue(whichValue, value);
                break;

            case 1:
                // The picker returns a Date object, stored as is; only the date field is redrawn.
                AutoLoanCalculatorActivity.startDate = (Date) data.getSerializableExtra("com.utilities.mortgagecalculator.date");
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                String dateStr = sdf.format(AutoLoanCalculatorActivity.startDate.getTime());
                startDateField.setText(dateStr);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){


        View v = inflater.inflate(R.layout.fragment_autoloan_calculator, container, false);

        termSpinner = (Spinner) v.findViewById(R.id.loan_terms_year_month);
        // Index 0 when the unit is "year" in any case and 1 otherwise, so this expects the spinner
        // to list the year entry first.
        int selectedIndex = ( ! AutoLoanCalculatorActivity.loanTermUnit.equalsIgnoreCase( "year") ? 1:0 );
        termSpinner.setSelection(selectedIndex, false);
        termSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Every selection rescales loanLength, taking the new item's text as the unit.
                onLoanTermUnitChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        termSpinner = (Spinner) v.findViewById(R.id.loan_terms_year_month);

        loanAmountField = (EditText) v.findViewById(R.id.mortgage_amount);
        loanAmountField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Each amount field follows this pattern: the field code tells setValue which
                // static to write, and request code 0 on the target fragment routes the result to
                // case 0 of onActivityResult.
                LoanInputDialog mladf = LoanInputDialog.newInstance(1, AutoLoanCalculatorActivity.loanAmount);
                mladf.setTargetFragment(AutoLoanInputFragment.this, 0);
                mladf.show(fm, "loan_amount");
            }
        });

        vehicleValueField = (EditText) v
                .findViewById(R.id.vehicle_value);

        vehicleValueField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                LoanInputDialog mladf = LoanInputDialog.newInstance(2, AutoLoanCalculatorActivity.vehicleValue);
                mladf.setTargetFragment(AutoLoanInputFragment.this, 0);
                mladf.show(fm, "dialog");
            }
        });

        downPaymentField = (EditText) v.findViewById(R.id.down_payment);
        downPaymentField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Code 3: a new down payment recomputes the loan amount, not the other way round.
                LoanInputDialog mladf = LoanInputDialog.newInstance(3, AutoLoanCalculatorActivity.downPayment);
                mladf.setTargetFragment(AutoLoanInputFragment.this, 0);
                mladf.show(fm, "dialog");
            }
        });

        loanTermField = (EditText) v.findViewById(R.id.loan_terms);
        loanTermField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // The term is passed in its current unit, years or months, matching what the
                // spinner shows.
                LoanInputDialog mladf = LoanInputDialog.newInstance(4, AutoLoanCalculatorActivity.loanLength);
                mladf.setTargetFragment(AutoLoanInputFragment.this, 0);
                mladf.show(fm, "loan_length");
            }
        });

        interestRateField = (EditText) v
                .findViewById(R.id.interest_rate);
        interestRateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                LoanInputDialog mladf = LoanInputDialog.newInstance(5, AutoLoanCalculatorActivity.interestRate);
                mladf.setTargetFragment(AutoLoanInputFragment.this, 0);
                mladf.show(fm, "INTEREST");
            }
        });

        tradeInValueField = (EditText) v
                .findViewById(R.id.trade_in_value);

        tradeInValueField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                LoanInputDialog mladf = LoanInputDialog.newInstance(6, AutoLoanCalculatorActivity.tradeInValue);
                mladf.setTargetFragment(AutoLoanInputFragment.this, 0);
                mladf.show(fm, "dialog");
            }
        });

        salesTaxField = (EditText) v
                .findViewById(R.id.sales_tax);
        salesTaxField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // The rate is a percentage: the loan arithmetic divides it by 100, so 6 means 6%.
                LoanInputDialog mladf = LoanInputDialog.newInstance(7, AutoLoanCalculatorActivity.salesTaxRate);
                mladf.setTargetFragment(AutoLoanInputFragment.this, 0);
                mladf.show(fm, "dialog");
            }
        });

        otherFeesField = (EditText) v
                .findViewById(R.id.other_fees);
        otherFeesField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                LoanInputDialog mladf = LoanInputDialog.newInstance(8, AutoLoanCalculatorActivity.otherFees);
                mladf.setTargetFragment(AutoLoanInputFragment.this, 0);
                mladf.show(fm, "dialog");
            }
        });

        // Shows today at first, but refreshFields at the end of this method overwrites it with
        // startDate.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String dateStr = sdf.format(cal.getTime());
        startDateField = (EditText) v.findViewById(R.id.start_date);
        startDateField.setText(dateStr);
        startDateField.setEnabled(true);
        startDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker always opens on today's date rather than the stored startDate;
                // request code 1 sends its result to case 1 of onActivityResult.
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                String dateStr = sdf.format(cal.getTime());

                FragmentManager fm = getActivity().getSupportFragmentManager();

                DatePickerFragment mladf = DatePickerFragment.newInstance(cal.getTime());
                mladf.setTargetFragment(AutoLoanInputFragment.this, 1);
                mladf.show(fm, "date");
            }
        });

        otherAppButton =(ImageButton) v.findViewById(R.id.btnOtherApp);
        otherAppButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts OtherAppActivity from the host activity; no result is expected back.
                Intent intent = new Intent(getActivity(), OtherAppActivity.class);
                startActivity(intent);
            }
        });
        saveButton = (ImageView) v.findViewById(R.id.imgSave);
        saveButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(getActivity());
                View promptsView = li.inflate(R.layout.prompt, null);

                // Because the builder is made non-cancelable below, a back press or outside tap
                // does not close this prompt; only OK or Cancel does.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                // set prompt layout to alertdialog builder
                alertDialogBuilder.setView(promptsView);

                // Final so the OK handler can read the typed name.
                final EditText userInput = (EditText) promptsView
                        .findViewById(R.id.userInput);


                TextView titleView = (TextView) promptsView.findViewById(R.id.textView);
                TextView amountView = (TextView) promptsView.findViewById(R.id.textMortgageAmount);
                TextView yearsView = (TextView) promptsView.findViewById(R.id.textYears);
                TextView interestView = (TextView) promptsView.findViewById(R.id.textInterest);
                TextView startDateView = (TextView) promptsView.findViewById(R.id.textStartDate);


                titleView.setText("Save mortgage as");

                // set dialog buttons
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        String mortgageIDStr =userInput.getText().toString();
                                        // Apostrophes are removed from the typed name before it is
                                        // checked for emptiness.
                                        mortgageIDStr = mortgageIDStr.replace("'", "");

                                        if (mortgageIDStr != null && mortgageIDStr.isEmpty()) {

                                        }


                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        // Dismisses the prompt and leaves all values unchanged.
                                        dialog.cancel();
                                    }
                                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
            }
        });

        webButton = (Button) v.findViewById(R.id.imgWeb);
        webButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands a fixed web address to whichever app handles ACTION_VIEW, usually a
                // browser.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://financetools.example/car-loan.php"));
                startActivity(i);
            }
        });




        // The box's checked state, not the includeFees static, is what updateLoanAmount and
        // updateDownPayment read.
        includeFeesCheckBox = (CheckBox) v.findViewById(R.id.chk_include_fees);
        includeFeesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AutoLoanCalculatorActivity.includeFees = isChecked;
                // Toggling keeps the down payment and changes the loan: with a 45000 vehicle,
                // 20000 down, 6% tax and 500 fees, checking it moves the loan from 25000 to 28200.
                updateLoanAmount();
            }
        });

        // A new ad request is made each time the view is created.
        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Runs last because updateFields writes into every field found above.
        refreshFields();

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onLoanTermUnitChanged() {

        // The unit is the selected item's text, stored so the next onCreateView restores the same
        // spinner position.
        AutoLoanCalculatorActivity.loanTermUnit = termSpinner.getSelectedItem().toString();

        // Year divides and anything else multiplies: 60 months becomes 5 years, 5 years becomes 60
        // months, and 30 months becomes 2.5 years.
        boolean convertToYear = AutoLoanCalculatorActivity.loanTermUnit.equalsIgnoreCase("year");
        if( convertToYear) {
            AutoLoanCalculatorActivity.loanLength = AutoLoanCalculatorActivity.loanLength / 12;
        } else {
            AutoLoanCalculatorActivity.loanLength = AutoLoanCalculatorActivity.loanLength * 12;

        }
        // Shows the truncated value, so 2.5 years appears as "2" while 2.5 is kept.
        loanTermField.setText(Integer.toString((int) AutoLoanCalculatorActivity.loanLength));
    }



    /**
     * Inverse of updateLoanAmount: 45000 vehicle minus a 25000 loan gives a 20000 down payment,
     * less the trade-in, plus the tax and fees when the box puts them in the loan. The result can
     * be negative when the loan is larger than the vehicle value.
     */
    public void updateDownPayment() {
        AutoLoanCalculatorActivity.downPayment = AutoLoanCalculatorActivity.vehicleValue - AutoLoanCalculatorActivity.loanAmount - AutoLoanCalculatorActivity.tradeInValue;
        // Tax is charged on the vehicle value less trade-in: 45000 vehicle, 25000 loan, 5000
        // trade-in, 6% tax and 500 fees give 15000 plus 2400 plus 500, a 17900 down payment.
        // Unlike the loan amount, this result is not rounded.
        if (includeFeesCheckBox.isChecked()) {
            AutoLoanCalculatorActivity.downPayment += AutoLoanCalculatorActivity.salesTaxRate / 100 * (AutoLoanCalculatorActivity.vehicleValue - AutoLoanCalculatorActivity.tradeInValue) + AutoLoanCalculatorActivity.otherFees;
        }
        // Only this field is redrawn; setValue's later updateFields refreshes the others.
        downPaymentField.setText(String.format("%1$,.2f", AutoLoanCalculatorActivity.downPayment));
    }


    @Override
    public void onResume() {

        super.onResume();
        // Redraws from the statics so that changes made while this tab was away, such as by the
        // activity's onActivityResult, show up.
        refreshFields();
    }

    public void updateLoanAmount() {
        // Vehicle value less down payment and trade-in: 45000 minus 20000 minus 0 gives a 25000
        // loan.
        double amount = AutoLoanCalculatorActivity.vehicleValue - AutoLoanCalculatorActivity.downPayment - AutoLoanCalculatorActivity.tradeInValue;
        if( includeFeesCheckBox.isChecked() ) {
            // Tax is on the vehicle value less trade-in, written as two products: at 6% with a
            // 5000 trade-in that adds 2700 minus 300, and then the fees are added.
            amount = amount + (AutoLoanCalculatorActivity.salesTaxRate / 100 * AutoLoanCalculatorActivity.vehicleValue - AutoLoanCalculatorActivity.salesTaxRate / 100 * AutoLoanCalculatorActivity.tradeInValue) + AutoLoanCalculatorActivity.otherFees;
        }
        // Rounded to whole currency units, so 25000.4 is stored as 25000.0 and shown as
        // "25,000.00".
        AutoLoanCalculatorActivity.loanAmount = Math.round(amount);
        loanAmountField.setText(String.format("%1$,.2f", AutoLoanCalculatorActivity.loanAmount));
    }
}
