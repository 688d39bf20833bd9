/*
 * Lets the user edit each input of a mortgage calculation and keeps those inputs in public static
 * fields of AdvancedMortgageCalculatorActivity, which act as state shared with the other pages.
 * Tapping an amount field opens a LoanInputDialog tagged with a value code, and tapping a date
 * field opens a DatePickerFragment; both report back through onActivityResult. Amounts go through
 * applyDialogValue, which stores the value, recomputes the linked loan amount or down payment,
 * then redraws every field from the static state with updateAllFields. The unit spinners convert
 * their stored value in place when switched between percent and currency, and leaving the page
 * asks the payment detail page to rebuild its summary.
 */
package com.utilities.financialcalculators.mortgage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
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

public class AdvancedMortgageFragment extends BaseCalculatorFragment {
  // Variables for data input
  private Spinner downPaymentPercentDollar;
  /**
   * Read by the payment frequency listener; any state other than checked is taken as biweekly.
   */
  private RadioButton monthlyPaymentButton;
  /**
   * Unit spinners: each handler reads the selected item text ("%", "$", "year") and converts the
   * matching static value in place.
   */
  private Spinner loanTermsYearMonth;
  private Spinner pmiPercentDollar;
  private Spinner propertyTaxPercentDollar;
  private Spinner homeInsurancePercentDollar;
  /**
   * The EditText fields below only display values: taps open dialogs, and their text is always
   * rewritten from the static state and never read back by this class.
   */
  private EditText mortgageAmount;
  private EditText homeValue;
  private EditText downPayment;
  private EditText loanTerms;
  private EditText interestRate;
  private EditText pmi;
  private EditText propertyTax;
  private EditText homeInsurance;
  private EditText hoaFees;
  private EditText oneTimeExtraPayment;
  private EditText monthlyOrBiweeklyExtraPayment;
  private EditText quarterlyExtraPayment;
  private EditText yearlyExtraPayment;
  /**
   * Date fields show the matching static Date values in the "MMM dd, yyyy" pattern.
   */
  private EditText startDate;
  private EditText oneTimeStartDate;
  private EditText monthlyOrBiweeklyStartDate;
  private EditText quarterlyStartDate;
  private EditText yearlyStartDate;
  private RadioGroup paymentFrequencyGroup;
  private Button webButton;
  private ImageButton otherAppButton;
  private Button simpleCalculatorButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View v = inflater.inflate(R.layout.fragment_advanced_mortgage_calculator, container, false);

    downPaymentPercentDollar = (Spinner)v.findViewById(R.id.down_payment_percent_dollar);
    // The stored unit picks the spinner position: "%" maps to position 0 and any other unit to
    // position 1, so the spinner entries must list percent first for the shown item to match what
    // the handlers compare against.
    boolean downPaymentUnitIndex = AdvancedMortgageCalculatorActivity.downPaymentUnit.equalsIgnoreCase("%")?false:true;
    // The selection is set before the listener is attached, so restoring the stored unit here runs
    // no conversion.
    downPaymentPercentDollar.setSelection((downPaymentUnitIndex)?1:0,false);
    downPaymentPercentDollar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                                 long l) {
        // Switching units rescales the stored down payment, so the shown number keeps meaning the
        // same amount of money.
        onDownPaymentUnitChanged();
      }

      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

    loanTermsYearMonth = (Spinner)v.findViewById(R.id.loan_terms_year_month);
    // "year" maps to position 0 and any other unit to position 1.
    boolean loanTermsIndex = AdvancedMortgageCalculatorActivity.lengthUnit.equalsIgnoreCase("year")?false:true;
    loanTermsYearMonth.setSelection((loanTermsIndex)?1:0,false);
    loanTermsYearMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                                 long l) {
        onLoanTermUnitChanged();
      }

      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

    propertyTaxPercentDollar = (Spinner)v.findViewById(R.id.property_tax_percent_dollar);
    // Position is chosen by testing for "%", while onPropertyTaxUnitChanged tests for "$"; any
    // other text is treated as percent there.
    boolean propertyTaxIndex = AdvancedMortgageCalculatorActivity.taxUnit.equalsIgnoreCase("%")?false:true;
    propertyTaxPercentDollar.setSelection((propertyTaxIndex)?1:0,false);
    propertyTaxPercentDollar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                                 long l) {
        onPropertyTaxUnitChanged();
      }

      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

    homeInsurancePercentDollar = (Spinner)v.findViewById(R.id.home_insurance_percent_dollar);
    boolean homeInsuranceIndex = AdvancedMortgageCalculatorActivity.insuranceUnit.equalsIgnoreCase("%")?false:true;
    homeInsurancePercentDollar.setSelection((homeInsuranceIndex)?1:0,false);
    homeInsurancePercentDollar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                                 long l) {
        onHomeInsuranceUnitChanged();
      }

      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });



    // PMI converts against the loan amount, not the home price, see onPmiUnitChanged.
    pmiPercentDollar = (Spinner)v.findViewById(R.id.pmi_percent_dollar);
    boolean pmiIndex = AdvancedMortgageCalculatorActivity.pmiRateUnit.equalsIgnoreCase("%")?false:true;
    pmiPercentDollar.setSelection((pmiIndex)?1:0,false);
    pmiPercentDollar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                                 long l) {
        onPmiUnitChanged();
      }

      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });


    loanTermsYearMonth = (Spinner)v.findViewById(R.id.loan_terms_year_month);
    pmiPercentDollar = (Spinner)v.findViewById(R.id.pmi_percent_dollar);
    propertyTaxPercentDollar = (Spinner)v.findViewById(R.id.property_tax_percent_dollar);
    homeInsurancePercentDollar = (Spinner)v.findViewById(R.id.home_insurance_percent_dollar);
    monthlyPaymentButton = (RadioButton)v.findViewById(R.id.payment_frequency_monthly);
    RadioButton biweeklyPaymentButton = (RadioButton)v.findViewById(R.id.payment_frequency_biweekly);

    paymentFrequencyGroup = (RadioGroup)v.findViewById(R.id.radio_payment_frequency);
    paymentFrequencyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The static frequency string is rebuilt from the monthly button alone, so checkedId is
        // not consulted; updateAllFields calls check() later, which fires this listener again with
        // the same result.
        AdvancedMortgageCalculatorActivity.paymentFrequency = monthlyPaymentButton.isChecked()?"monthly":"biweekly";
      }


    });

    mortgageAmount= (EditText)v.findViewById(R.id.mortgage_amount);
    // Each amount field has its own listener class below that opens the input dialog with that
    // field's value code.
    mortgageAmount.setOnClickListener(new TextMortgageClickListener());

    homeValue= (EditText)v.findViewById(R.id.home_value);
    homeValue.setOnClickListener(new HomeValueClickListener());

    downPayment= (EditText)v.findViewById(R.id.down_payment);
    downPayment.setOnClickListener(new DownPaymentClickListener());


    loanTerms= (EditText)v.findViewById(R.id.loan_terms);
    loanTerms.setOnClickListener(new LoanTermsClickListener());

    interestRate= (EditText)v.findViewById(R.id.interest_rate);
    interestRate.setOnClickListener(new InterestRateClickListener());

    pmi= (EditText)v.findViewById(R.id.pmi);
    pmi.setOnClickListener(new PMIClickListener());

    propertyTax= (EditText)v.findViewById(R.id.property_tax);
    propertyTax.setOnClickListener(new PropertyTaxClickListener());

    homeInsurance= (EditText)v.findViewById(R.id.home_insurance);
    homeInsurance.setOnClickListener(new HomeInsuranceClickListener());

    hoaFees= (EditText)v.findViewById(R.id.hoa_fees);
    hoaFees.setOnClickListener(new HOAFeesClickListener());

    oneTimeExtraPayment= (EditText)v.findViewById(R.id.one_time_extra_payment);
    oneTimeExtraPayment.setOnClickListener(new OneTimeExtraPaymentClickListener());

    monthlyOrBiweeklyExtraPayment= (EditText)v.findViewById(R.id.monthly_or_biweekly_extra_payment);
    monthlyOrBiweeklyExtraPayment.setOnClickListener(new MonthlyOrBiweeklyExtraPaymentClickListener());

    quarterlyExtraPayment= (EditText)v.findViewById(R.id.quarterly_extra_payment);
    quarterlyExtraPayment.setOnClickListener(new QuarterlyExtraPaymentClickListener());

    yearlyExtraPayment= (EditText)v.findViewById(R.id.yearly_extra_payment);
    yearlyExtraPayment.setOnClickListener(new YearlyExtraPaymentClickListener());




// Start Date
    Calendar today = Calendar.getInstance();
    // Month abbreviation, two-digit day and four-digit year, with month names from the default
    // locale.
    SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
    String date = formatter.format(today.getTime());

    startDate = (EditText)v.findViewById(R.id.start_date);
    // Today's date is only a placeholder; refreshView at the end of onCreateView overwrites every
    // date field with the stored static dates.
    startDate.setText(date);
    startDate.setEnabled(true);
    startDate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The picker always opens at the current date, not at the date the field shows.
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        String startDateStr = formatter.format(startDate.getTime());

        // The dialog is shown through the host activity's fragment manager and reports back via
        // setTargetFragment, so the picked date arrives in this fragment's onActivityResult.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DatePickerFragment dialog = DatePickerFragment.
                newInstance(startDate.getTime());
        // The request code tells onActivityResult which date was picked: 1 start date, 2
        // one-time, 3 monthly or biweekly, 4 quarterly, 5 yearly extra payment. The codes must stay
        // distinct from 0, which the amount dialogs use.
        dialog.setTargetFragment(AdvancedMortgageFragment.this, 1);
        dialog.show(fm, "date");
      }
    });
    oneTimeStartDate = (EditText)v.findViewById(R.id.one_time_start_date);
    oneTimeStartDate.setText(date);
    oneTimeStartDate.setEnabled(true);
    // Same flow as the loan start date; only the request code differs, and it routes the result to
    // the one-time extra payment date.
    oneTimeStartDate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        String startDateStr = formatter.format(startDate.getTime());

        FragmentManager fm = getActivity().getSupportFragmentManager();
        DatePickerFragment dialog = DatePickerFragment.
                newInstance(startDate.getTime());
        dialog.setTargetFragment(AdvancedMortgageFragment.this, 2);
        dialog.show(fm, "date");
      }
    }
    );
    monthlyOrBiweeklyStartDate = (EditText)v.findViewById(R.id.monthly_or_biweekly_start_date);
    monthlyOrBiweeklyStartDate.setText(date);
    monthlyOrBiweeklyStartDate.setEnabled(true);
    // Same picker flow, routed by its request code to the monthly or biweekly extra payment date.
    monthlyOrBiweeklyStartDate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        String startDateStr = formatter.format(startDate.getTime());

        FragmentManager fm = getActivity().getSupportFragmentManager();
        DatePickerFragment dialog = DatePickerFragment.
                newInstance(startDate.getTime());
        dialog.setTargetFragment(AdvancedMortgageFragment.this, 3);
        dialog.show(fm, "date");
      }
    }
    );

    quarterlyStartDate = (EditText)v.findViewById(R.id.quarterly_start_date);
    quarterlyStartDate.setText(date);
    quarterlyStartDate.setEnabled(true);
    // Same picker flow, routed by its request code to the quarterly extra payment date.
    quarterlyStartDate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        String startDateStr = formatter.format(startDate.getTime());

        FragmentManager fm = getActivity().getSupportFragmentManager();
        DatePickerFragment dialog = DatePickerFragment.
                newInstance(startDate.getTime());
        dialog.setTargetFragment(AdvancedMortgageFragment.this, 4);
        dialog.show(fm, "date");
      }
    }
    );
    yearlyStartDate = (EditText)v.findViewById(R.id.yearly_start_date);
    yearlyStartDate.setText(date);
    yearlyStartDate.setEnabled(true);
    // Same picker flow, routed by its request code to the yearly extra payment date.
    yearlyStartDate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        String startDateStr = formatter.format(startDate.getTime());

        FragmentManager fm = getActivity().getSupportFragmentManager();
        DatePickerFragment dialog = DatePickerFragment.
                newInstance(startDate.getTime());
        dialog.setTargetFragment(AdvancedMortgageFragment.this, 5);
        dialog.show(fm, "date");
      }
    }
    );
    otherAppButton = (ImageButton)v.findViewById(R.id.btnOtherApp);
    otherAppButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Opens another screen of this app; this fragment's activity stays on the back stack.
        Intent otherAppsIntent = new Intent(getActivity(), OtherAppActivity.class);
        startActivity(otherAppsIntent);
      }
    });

    webButton = (Button)v.findViewById(R.id.imgWeb);
    webButton.setOnClickListener(new View.OnClickListener() {


      @Override
      public void onClick(View v) {
        // Opens the site in whichever app handles ACTION_VIEW for that address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.homeloan-tools.example"));
        startActivity(intent);
      }
    });

    simpleCalculatorButton = (Button)v.findViewById(R.id.btnSimple);
    simpleCalculatorButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Switches to the simpler calculator screen, leaving this activity on the back stack.
        Intent intent = new Intent(getActivity(), MortgageCalculatorActivity.class);
        startActivity(intent);
      }
    });

    // A new default ad request is loaded each time the view is created.
    AdView adView = (AdView) v.findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    // Must run last: updateAllFields writes to every field bound above, so calling it earlier
    // would hit unassigned fields.
    refreshView();
    return v;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();  // Always call the superclass method first

    // Redraws from the shared static state, which may have changed while this page was paused.
    refreshView();

  }

  private void refreshView() {
    updateAllFields();
  }

  /**
   * On leaving this page, the Detail page (always built beside it) recomputes the schedule from
   * the new inputs, because Table and Chart read that schedule and can be reached without Detail.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // getView() is null before the view exists or after it is destroyed, and then no summary is
    // rebuilt.
    if (!isVisibleToUser && getView() != null) {
      // Every fragment in this manager is scanned, so each payment page present gets its summary
      // rebuilt.
      for (Fragment page : getFragmentManager().getFragments()) {
        if (page instanceof AdvancedMortgagePaymentFragment) {
          ((AdvancedMortgagePaymentFragment) page).updateLoanSummary();
        }
      }
    }
  }

  /**
   * Stores the newly selected unit, then converts the down payment to it. Example with homePrice
   * 200000: switching to "%" turns 20000 into 20000 * 100 / 200000 = 10, and switching back turns
   * 10 into 10 / 100 * 200000 = 20000.
   */
  public void onDownPaymentUnitChanged() {
    AdvancedMortgageCalculatorActivity.downPaymentUnit = downPaymentPercentDollar.getSelectedItem()
            .toString();
    if (AdvancedMortgageCalculatorActivity.downPaymentUnit.equalsIgnoreCase("%")) {
      // With homePrice 0 this double division gives Infinity, or NaN when the down payment is also
      // 0, and that text is what gets shown.
      AdvancedMortgageCalculatorActivity.downPayment = AdvancedMortgageCalculatorActivity.downPayment  * 100
              / AdvancedMortgageCalculatorActivity.homePrice;
    } else {
      AdvancedMortgageCalculatorActivity.downPayment = AdvancedMortgageCalculatorActivity.downPayment / 100 * AdvancedMortgageCalculatorActivity.homePrice;
    }
    // Only this field is redrawn; the loan amount is unchanged because the money amount stays the
    // same.
    this.downPayment.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.downPayment));
  }
  /**
   * Derives the down payment from price minus loan, in whichever unit the spinner shows. Example
   * with homePrice 250000 and loanAmount 200000: "%" gives 50000 / 250000 * 100 = 20, and "$"
   * gives 50000.
   */
  public void updateDownPaymentPercent() {
    AdvancedMortgageCalculatorActivity.downPayment = downPaymentPercentDollar.getSelectedItem().
            toString().equalsIgnoreCase("%")?(AdvancedMortgageCalculatorActivity.homePrice-AdvancedMortgageCalculatorActivity.loanAmount) / AdvancedMortgageCalculatorActivity.homePrice * 100: AdvancedMortgageCalculatorActivity.homePrice-AdvancedMortgageCalculatorActivity.loanAmount;
    this.downPayment.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.downPayment));
  }

  /**
   * Converts the stored length between years and months. Example: 30 years becomes 360 months, and
   * 360 months becomes 30 years.
   */
  public void onLoanTermUnitChanged() {
    AdvancedMortgageCalculatorActivity.lengthUnit = loanTermsYearMonth.getSelectedItem()
            .toString();
    if (AdvancedMortgageCalculatorActivity.lengthUnit.equalsIgnoreCase("year")) {
      AdvancedMortgageCalculatorActivity.loanLength = AdvancedMortgageCalculatorActivity.loanLength  / 12;
    } else {
      AdvancedMortgageCalculatorActivity.loanLength = AdvancedMortgageCalculatorActivity.loanLength * 12;
    }
    // The (int) cast drops any fraction, so 100 months switched to years is stored as 8.33 but
    // shown as 8.
    this.loanTerms.setText(Integer.toString((int)AdvancedMortgageCalculatorActivity.loanLength));
  }

  /**
   * "$" turns a percent of the home price into an amount, and any other unit turns the amount back
   * into a percent. Example with homePrice 300000: 0.5 becomes 0.5 / 100 * 300000 = 1500, and 1500
   * becomes 0.5.
   */
  public void onHomeInsuranceUnitChanged() {
    AdvancedMortgageCalculatorActivity.insuranceUnit = homeInsurancePercentDollar.getSelectedItem()
            .toString();
    if (AdvancedMortgageCalculatorActivity.insuranceUnit.equalsIgnoreCase("$")) {
      AdvancedMortgageCalculatorActivity.annualInsurance = AdvancedMortgageCalculatorActivity.annualInsurance  / 100 * AdvancedMortgageCalculatorActivity.homePrice;
    } else {
      AdvancedMortgageCalculatorActivity.annualInsurance = AdvancedMortgageCalculatorActivity.annualInsurance * 100 / AdvancedMortgageCalculatorActivity.homePrice;
    }
    this.homeInsurance.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.annualInsurance));
  }

  /**
   * Same conversion as insurance, applied to the annual property tax against the home price.
   */
  public void onPropertyTaxUnitChanged() {
    AdvancedMortgageCalculatorActivity.taxUnit = propertyTaxPercentDollar.getSelectedItem()
            .toString();
    if (AdvancedMortgageCalculatorActivity.taxUnit.equalsIgnoreCase("$")) {
      AdvancedMortgageCalculatorActivity.annualPropertyTax = AdvancedMortgageCalculatorActivity.annualPropertyTax  / 100 * AdvancedMortgageCalculatorActivity.homePrice;
    } else {
      AdvancedMortgageCalculatorActivity.annualPropertyTax = AdvancedMortgageCalculatorActivity.annualPropertyTax * 100 / AdvancedMortgageCalculatorActivity.homePrice;
    }
    this.propertyTax.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.annualPropertyTax));
  }

  /**
   * Unlike tax and insurance, PMI is scaled by the loan amount. Example with loanAmount 200000:
   * 0.5 becomes 1000 in "$", and 1000 becomes 0.5 in percent.
   */
  public void onPmiUnitChanged() {
    AdvancedMortgageCalculatorActivity.pmiRateUnit = pmiPercentDollar.getSelectedItem()
            .toString();
    if (AdvancedMortgageCalculatorActivity.pmiRateUnit.equalsIgnoreCase("$")) {
      AdvancedMortgageCalculatorActivity.pmiRate = AdvancedMortgageCalculatorActivity.pmiRate  / 100 * AdvancedMortgageCalculatorActivity.loanAmount;
    } else {
      AdvancedMortgageCalculatorActivity.pmiRate= AdvancedMortgageCalculatorActivity.pmiRate * 100 / AdvancedMortgageCalculatorActivity.loanAmount;
    }
    this.pmi.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.pmiRate));
  }

  /**
   * Recomputes the loan as home price minus down payment, first turning a percent down payment
   * into money. Example: homePrice 199999 with 10% gives 19999.9 down, 179999.1 left, stored as
   * 179999.
   */
  public void updateLoanAmount() {
    double downPayment = downPaymentPercentDollar.getSelectedItem().
            toString().equalsIgnoreCase("%")?AdvancedMortgageCalculatorActivity.downPayment /100 * AdvancedMortgageCalculatorActivity.homePrice:AdvancedMortgageCalculatorActivity.downPayment;

    // Math.round keeps the loan amount in whole currency units.
    AdvancedMortgageCalculatorActivity.loanAmount = Math.round(AdvancedMortgageCalculatorActivity.homePrice - downPayment);
    this.mortgageAmount.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.loanAmount));
  }

  // Request code 0 comes from the amount dialogs, 1 to 5 from the date pickers
  @Override
  public void onActivityResult(final int requestCode, int resultCode,
                               final Intent data) {
    // A cancelled dialog or picker leaves all state and fields untouched.
    if (resultCode != Activity.RESULT_OK) return;
    if (requestCode == 0) {
      // A missing amount extra reads as 0 and is stored like any typed value.
      double amount = data.getDoubleExtra(
              "LoanCalculator.AMOUNT", 0);

      // A missing value code reads as 0, which matches no branch in applyDialogValue, so only the
      // redraw happens.
      int whichValue = data.getIntExtra(
              "LoanCalculator.WHICHVALUE", 0);
      applyDialogValue(whichValue, amount);

    } else if (requestCode == 1) {
      // The picker returns a Date under this key; it is stored in the shared state first, then the
      // field is formatted from it.
      AdvancedMortgageCalculatorActivity.startDate  = (Date)data
              .getSerializableExtra(
                      "com.utilities.mortgagecalculator.date");
      startDate.setText(
              new SimpleDateFormat("MMM dd, yyyy").format(AdvancedMortgageCalculatorActivity.startDate.getTime()));

    } else if (requestCode == 2) {
      AdvancedMortgageCalculatorActivity.oneTimeStartDate  = (Date)data
              .getSerializableExtra(
                      "com.utilities.mortgagecalculator.date");
      oneTimeStartDate.setText(
              new SimpleDateFormat("MMM dd, yyyy").format(AdvancedMortgageCalculatorActivity.oneTimeStartDate.getTime()));

    } else if (requestCode == 3) {
      AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyStartDate  = (Date)data
              .getSerializableExtra(
                      "com.utilities.mortgagecalculator.date");
      monthlyOrBiweeklyStartDate.setText(
              new SimpleDateFormat("MMM dd, yyyy").format(AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyStartDate.getTime()));

    } else if (requestCode == 4) {
      AdvancedMortgageCalculatorActivity.quarterlyStartDate  = (Date)data
              .getSerializableExtra(
                      "com.utilities.mortgagecalculator.date");
      quarterlyStartDate.setText(
              new SimpleDateFormat("MMM dd, yyyy").format(AdvancedMortgageCalculatorActivity.quarterlyStartDate.getTime()));

    } else if (requestCode == 5) {
      AdvancedMortgageCalculatorActivity.yearlyStartDate  = (Date)data
              .getSerializableExtra(
                      "com.utilities.mortgagecalculator.date");
      yearlyStartDate.setText(
              new SimpleDateFormat("MMM dd, yyyy").format(AdvancedMortgageCalculatorActivity.yearlyStartDate.getTime()));

    } else return;
  }

  /**
   * Value codes 1 to 13 match the first argument each listener class passes to
   * LoanInputDialog.newInstance; changing one side without the other sends the value into the
   * wrong field.
   */
  private void applyDialogValue(int whichValue, double value) {
    if (whichValue == 1) {
      // A new loan amount keeps the home price fixed and recomputes the down payment from the two.
      AdvancedMortgageCalculatorActivity.loanAmount = value;
      updateDownPaymentPercent();
    } else if (whichValue == 2) {
      // A new home price keeps the down payment and recomputes the loan amount from it.
      AdvancedMortgageCalculatorActivity.homePrice = value;
      updateLoanAmount();
    } else if (whichValue == 3) {
      // The typed value is taken in the unit the down payment spinner currently shows.
      AdvancedMortgageCalculatorActivity.downPayment = value;
      updateLoanAmount();
    } else if (whichValue == 4) {
      // Stored as typed in the current year or month unit; no conversion happens here.
      AdvancedMortgageCalculatorActivity.loanLength = value;
    } else if (whichValue == 5) {
      AdvancedMortgageCalculatorActivity.interestRate = value;
    } else if (whichValue == 6) {
      // PMI, tax and insurance are likewise stored in the unit their spinners show.
      AdvancedMortgageCalculatorActivity.pmiRate = value;
    } else if (whichValue == 7) {
      AdvancedMortgageCalculatorActivity.annualPropertyTax = value;
    } else if (whichValue == 8) {
      AdvancedMortgageCalculatorActivity.annualInsurance = value;
    } else if (whichValue == 9) {
      AdvancedMortgageCalculatorActivity.hoaFees = value;
    } else if (whichValue == 10) {
      AdvancedMortgageCalculatorActivity.oneTimeExtraPayment = value;
    } else if (whichValue == 11) {
      AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment = value;
    } else if (whichValue == 12) {
      AdvancedMortgageCalculatorActivity.quarterlyExtraPayment = value;
    } else if (whichValue == 13) {
      AdvancedMortgageCalculatorActivity.yearlyExtraPayment = value;
    }
    // Runs for every code, so fields written by the helpers above are written again with the same
    // values.
    updateAllFields();
  }

  /**
   * Rewrites every field from the static state: money values use "%1$,.2f" with grouping and two
   * decimals, so 250000 shows as "250,000.00" with the default locale's separators.
   */
  private void updateAllFields() {
    // "0.00##" keeps two to four decimals without grouping, so 3.5 shows as "3.50" and 3.125 as
    // "3.125".
    DecimalFormat formatter = new DecimalFormat("0.00##");
    mortgageAmount.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.loanAmount));
    // Truncated to a whole number, matching the text the unit spinner handler writes.
    loanTerms.setText(Integer.toString((int) AdvancedMortgageCalculatorActivity.loanLength) );
    homeValue.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.homePrice));
    downPayment.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.downPayment));
    interestRate.setText(formatter.format(AdvancedMortgageCalculatorActivity.interestRate));
    pmi.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.pmiRate));
    propertyTax.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.annualPropertyTax));
    homeInsurance.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.annualInsurance));
    hoaFees.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.hoaFees));
    oneTimeExtraPayment.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.oneTimeExtraPayment));
    monthlyOrBiweeklyExtraPayment.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment));
    quarterlyExtraPayment.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.quarterlyExtraPayment));
    yearlyExtraPayment.setText(String.format("%1$,.2f", AdvancedMortgageCalculatorActivity.yearlyExtraPayment));
    SimpleDateFormat formatter2 = new SimpleDateFormat("MMM dd, yyyy");
    // Each static date must be set before this runs, since every one is formatted unconditionally.
    String date = formatter2.format(AdvancedMortgageCalculatorActivity.startDate);
    startDate.setText(date);
    date = formatter2.format(AdvancedMortgageCalculatorActivity.oneTimeStartDate);
    oneTimeStartDate.setText(date);
    date = formatter2.format(AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyStartDate);
    monthlyOrBiweeklyStartDate.setText(date);
    date = formatter2.format(AdvancedMortgageCalculatorActivity.quarterlyStartDate);
    quarterlyStartDate.setText(date);
    date = formatter2.format(AdvancedMortgageCalculatorActivity.yearlyStartDate);
    yearlyStartDate.setText(date);
    // Only "biweekly" selects the biweekly button; any other value, including null, checks
    // monthly.
    paymentFrequencyGroup.check("biweekly".equals(AdvancedMortgageCalculatorActivity.paymentFrequency)
        ? R.id.payment_frequency_biweekly : R.id.payment_frequency_monthly);
  }


/**
 * Opens the amount dialog seeded with the current loan amount, under value code 1; the dialog
 * answers with request code 0 and the chosen value code.
 */
private class TextMortgageClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    FragmentManager fm = getActivity().getSupportFragmentManager();
    LoanInputDialog loanDialog = LoanInputDialog.
            newInstance(1, AdvancedMortgageCalculatorActivity.loanAmount);
    loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
    loanDialog.show(fm, "loan_amount");
  }

}

  /**
   * Value code 2: the home price, which makes applyDialogValue recompute the loan amount.
   */
  private class HomeValueClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(2, AdvancedMortgageCalculatorActivity.homePrice);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "dialog");
    }

  }

  /**
   * Value code 3: the down payment, in the spinner's current unit, which also recomputes the loan
   * amount.
   */
  private class DownPaymentClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(3, AdvancedMortgageCalculatorActivity.downPayment);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "dialog");
    }

  }

  /**
   * Value code 4: the loan length, in the unit the term spinner shows.
   */
  private class LoanTermsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(4, AdvancedMortgageCalculatorActivity.loanLength);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "loan_length");
    }
  }

  /**
   * Value code 5: the interest rate, stored without further recalculation.
   */
  private class InterestRateClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(5, AdvancedMortgageCalculatorActivity.interestRate);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "INTEREST");
    }
  }

  /**
   * Value code 6: the PMI value, in the unit the PMI spinner shows.
   */
  private class PMIClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(6, AdvancedMortgageCalculatorActivity.pmiRate);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "dialog");
    }
  }

  /**
   * Value code 7: the annual property tax, in the unit its spinner shows.
   */
  private class PropertyTaxClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(7, AdvancedMortgageCalculatorActivity.annualPropertyTax);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "dialog");
    }
  }

  /**
   * Value code 8: the annual insurance, in the unit its spinner shows.
   */
  private class HomeInsuranceClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(8, AdvancedMortgageCalculatorActivity.annualInsurance);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "dialog");
    }
  }

  /**
   * Value code 9: the HOA fees, stored as entered.
   */
  private class HOAFeesClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(9, AdvancedMortgageCalculatorActivity.hoaFees);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "dialog");
    }
  }

  /**
   * Value code 10: the one-time extra payment amount; its date comes from the picker with request
   * code 2.
   */
  private class OneTimeExtraPaymentClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(10, AdvancedMortgageCalculatorActivity.oneTimeExtraPayment);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "dialog");
    }
  }

  /**
   * Value code 11: the monthly or biweekly extra payment amount.
   */
  private class MonthlyOrBiweeklyExtraPaymentClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(11, AdvancedMortgageCalculatorActivity.monthlyOrBiweeklyExtraPayment);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "dialog");
    }
  }

  /**
   * Value code 12: the quarterly extra payment amount.
   */
  private class QuarterlyExtraPaymentClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(12, AdvancedMortgageCalculatorActivity.quarterlyExtraPayment);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "dialog");
    }
  }

  /**
   * Value code 13: the yearly extra payment amount, the highest code applyDialogValue handles.
   */
  private class YearlyExtraPaymentClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      FragmentManager fm = getActivity().getSupportFragmentManager();
      LoanInputDialog loanDialog = LoanInputDialog.
              newInstance(13, AdvancedMortgageCalculatorActivity.yearlyExtraPayment);
      loanDialog.setTargetFragment(AdvancedMortgageFragment.this, 0);
      loanDialog.show(fm, "dialog");
    }
  }
}
