/*
 * Converts a pay amount entered for one working period into the matching pay for eight periods and
 * shows each one as a dollar figure. onCreateView inflates the layout, starts an ad load, binds
 * the inputs and outputs to fields, and attaches listeners to the two edit fields and the period
 * spinner. Each listener passes calculateSalary to the inherited recalculateIfReadable.
 * calculateSalary first scales the entered amount up to a yearly total, then divides that total
 * back down for every period. The view fields are shared state, so calculateSalary can only run
 * once onCreateView has bound them.
 */
package com.utilities.financialcalculators.financial;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

public class SalaryCalculatorFragment extends BaseCalculatorFragment {

    /**
     * Its selected label, compared case-insensitively against fixed strings, sets how many times a
     * year the entered amount is earned.
     */
    private Spinner workingPeriodSpinner;

    private EditText amountMadeEdit;
    /**
     * Used to build the yearly total only when the period is Hourly, but the hourly result always
     * divides by it.
     */
    private EditText hoursPerWeekEdit;

    private TextView hourlyText;
    private TextView weeklyText;
    private TextView biWeeklyText;
    private TextView semiMonthlyText;
    private TextView monthlyText;
    private TextView quarterlyText;
    private TextView semiAnnuallyText;
    private TextView annuallyText;

    /**
     * Empty fields count as zero. Example with Hourly, amount 20 and hours 40: the yearly total is
     * 20 × 40 × 52 = 41,600. That gives weekly 800, hourly 800 / 40 = 20, bi-weekly 1,600,
     * semi-monthly 1,733.33, monthly 3,466.67, quarterly 10,400 and semi-annually 20,800.
     */
    private void calculateSalary() {
        double amount = 0, hours;

        if (!TextUtils.isEmpty(amountMadeEdit.getText().toString())) {
            amount = Double.parseDouble(amountMadeEdit.getText().toString());
        }

        if (!TextUtils.isEmpty(hoursPerWeekEdit.getText().toString())) {
            hours = Double.parseDouble(hoursPerWeekEdit.getText().toString());
        } else {
            hours = 0.0;
        }

        // Each branch multiplies by the number of such periods in a year, so from here on amount
        // holds yearly pay. With Hourly and no hours entered, the total becomes zero.
        if (workingPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Hourly")) {
            amount *= hours;
            amount *= 52;
        } else if (workingPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
            amount *= 52;
        } else if (workingPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Bi-Weekly")) {
            amount *= 26;
        } else if (workingPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Semi-Monthly")) {
            amount *= 24;
        } else if (workingPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
            amount *= 12;
        } else if (workingPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
            amount *= 4;
        } else if (workingPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Semi-Annually")) {
            amount *= 2;
        } else if (workingPeriodSpinner.getSelectedItem().toString().equalsIgnoreCase("Annually")) {
            // the amount is already annual
        } else {
            // A label that matches none of the branches zeroes the total, so every output shows
            // $0.00.
            amount = 0.0D;
        }

        // Each period below is the yearly total divided by its count per year, the same counts
        // used to scale it up. So the output for the entered period equals the entered amount; for
        // Hourly this holds only while hours is nonzero.
        double weekly = amount / 52.0D;
        // Hourly always divides by the hours field, whichever period the pay was entered for, and
        // is zero while no hours are given.
        double hourly = hours == 0 ? 0.0D : weekly / hours;
        double biWeekly = amount / 26.0D;
        double semiMonthly = amount / 24.0D;
        double monthly = amount / 12.0D;
        double quarterly = amount / 4.0D;
        double semiAnnually = amount / 2.0D;

        // %1$,.2f rounds to two decimals and uses grouping separators from the device's default
        // locale, while the dollar sign is always a fixed prefix.
        hourlyText.setText("$" + String.format("%1$,.2f", hourly));
        weeklyText.setText("$" + String.format("%1$,.2f", weekly));
        biWeeklyText.setText("$" + String.format("%1$,.2f", biWeekly));
        semiMonthlyText.setText("$" + String.format("%1$,.2f", semiMonthly));
        monthlyText.setText("$" + String.format("%1$,.2f", monthly));
        quarterlyText.setText("$" + String.format("%1$,.2f", quarterly));
        semiAnnuallyText.setText("$" + String.format("%1$,.2f", semiAnnually));
        annuallyText.setText("$" + String.format("%1$,.2f", amount));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salary_calculator, container, false);

        // Loads an ad, built from a default AdRequest, into the layout's ad view.
        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        amountMadeEdit = (EditText) view.findViewById(R.id.editAmountMade);
        hoursPerWeekEdit = (EditText) view.findViewById(R.id.editHoursPerWeek);

        workingPeriodSpinner = (Spinner) view.findViewById(R.id.spinner_working_period);

        hourlyText = (TextView) view.findViewById(R.id.txtHourly);
        weeklyText = (TextView) view.findViewById(R.id.txtWeekly);
        biWeeklyText = (TextView) view.findViewById(R.id.txtBiWeekly);
        semiMonthlyText = (TextView) view.findViewById(R.id.txtSemiMonthly);
        monthlyText = (TextView) view.findViewById(R.id.txtMonthly);
        quarterlyText = (TextView) view.findViewById(R.id.txtQuarterly);
        semiAnnuallyText = (TextView) view.findViewById(R.id.txtSemiAnnually);
        annuallyText = (TextView) view.findViewById(R.id.txtAnnually);

        // Every text change in either field recalculates through recalculateIfReadable, so the
        // results follow the input without any button.
        amountMadeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> calculateSalary());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        hoursPerWeekEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> calculateSalary());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // Changing the period reruns the same calculation; onNothingSelected leaves the last
        // results on screen.
        workingPeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                recalculateIfReadable(() -> calculateSalary());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
