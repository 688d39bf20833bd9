/*
 * Keeps seven figures of a bill split as double fields that the views only display: bill, tax, tip
 * percent, tip amount, total, number of persons and each person's share. Tapping a field opens a
 * LoanInputDialog, whose result comes back through onActivityResult and setValueFromDialog, and
 * tapping an arrow steps one figure by one. Either way one figure is set, then a recalculate
 * method picked by that figure derives the others, and updateFields rewrites all seven views.
 * onCreateView looks up every view and wires its listener, then resets the figures to defaults and
 * tints the reset button from a stored theme color.
 */
package com.utilities.financialcalculators.tip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.common.app.utils.AppUtils;
import calculator.common.ui.components.LoanInputDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;

import java.text.DecimalFormat;

@SuppressLint("NewApi")
public class TipCalculatorFragment extends Fragment {

    EditText billAmountField;
    EditText tipPercentField;
    EditText tipAmountField;
    EditText totalAmountField;
    EditText numPersonsField;
    EditText eachPayField;
    EditText taxAmountField;

    Button resetButton;
    CheckBox taxOnTipCheckBox;

    ImageView billAmountUp;
    ImageView billAmountDown;

    ImageView tipPercentUp;
    ImageView tipPercentDown;

    ImageView tipAmountUp;
    ImageView tipAmountDown;

    ImageView totalAmountUp;
    ImageView totalAmountDown;

    ImageView numPersonsUp;
    ImageView numPersonsDown;

    ImageView eachPayUp;
    ImageView eachPayDown;

    ImageView taxAmountUp;
    ImageView taxAmountDown;

    /**
     * The figures themselves. Every calculation reads these, never the view text, and updateFields
     * formats them back out. The defaults match resetFields: 15 percent, one person, everything
     * else zero.
     */
    double billAmount = 0;
    double tipPercent = 15;
    double tipAmount = 0;
    double totalAmount = 0;
    /**
     * Kept as a double because it is the divisor for the share, while updateFields shows it cast
     * to int, dropping any fraction.
     */
    double numPersons = 1.0;
    double eachPay = 0;
    double taxAmount = 0;

    /**
     * Mirrors the checkbox. When true, the tip is taken of bill plus tax instead of the bill
     * alone, in both recalculateFromBill and recalculateFromTipAmount.
     */
    boolean taxOnTip = false;

    public TipCalculatorFragment() {
    }

    /**
     * Forward path for bill, percent, persons and tax changes: tip from percent, then total, then
     * share. Bill 80, tax 8, 15%: tip 12, total 100, 50 each for two. With tax on tip the tip is
     * 0.15 × 88 = 13.2, the total 101.2 and the share 50.6.
     */
    private void recalculateFromBill() {
        double tipBase = this.taxOnTip ? this.billAmount + this.taxAmount : this.billAmount;
        this.tipAmount = (this.tipPercent * 0.01) * tipBase;
        this.totalAmount = this.billAmount + this.tipAmount + this.taxAmount;
        this.eachPay = this.totalAmount / this.numPersons;
        updateFields();
    }

    /**
     * Multiplies the share back up to a total, e.g. 30 each for 3 persons gives 90. Bill, tax, tip
     * and percent keep their values, so the total need not equal their sum afterwards.
     */
    private void recalculateFromEachPay() {
        this.totalAmount = this.eachPay * this.numPersons;
        updateFields();
    }

    /**
     * Back-solves the percent from the tip against what recalculateFromBill takes it of: a tip of
     * 20 on a bill of 80 gives 25%, or 22.7273% with tax on tip and a tax of 8. With nothing to take
     * it of yet the percent stays.
     */
    private void recalculateFromTipAmount() {
        double tipBase = this.taxOnTip ? this.billAmount + this.taxAmount : this.billAmount;
        if (tipBase != 0) {
            this.tipPercent = (this.tipAmount / tipBase) * 100;
        }
        // Total and share are built from the tip as given, so the back-solved percent feeds
        // nothing back into them.
        this.totalAmount = this.billAmount + this.tipAmount + this.taxAmount;
        this.eachPay = this.totalAmount / this.numPersons;
        updateFields();
    }

    /**
     * Only the share follows the total, e.g. 90 over 4 persons is 22.5, and the other figures
     * stay.
     */
    private void recalculateFromTotal() {
        this.eachPay = this.totalAmount / this.numPersons;
        updateFields();
    }

    /**
     * Writes the defaults to both the figures and the views directly instead of through
     * updateFields, so the percent shows "15" rather than "15.00".
     */
    private void resetFields() {
        this.billAmount = 0;
        this.tipPercent = 15;
        this.tipAmount = 0;
        this.totalAmount = 0;
        this.numPersons = 1.0;
        this.eachPay = 0;
        this.taxAmount = 0;

        this.billAmountField.setText("0.00");
        this.tipPercentField.setText("15");
        this.tipAmountField.setText("0.00");
        this.totalAmountField.setText("0.00");
        this.numPersonsField.setText("1");
        this.eachPayField.setText("0.00");
        this.taxAmountField.setText("0.00");
        // If the box was checked, this fires its change listener, which clears taxOnTip and runs
        // recalculateFromBill on the zeroed figures, reformatting every view so the percent
        // becomes "15.00". If the box was already clear, nothing fires.
        this.taxOnTipCheckBox.setChecked(false);
    }

    // whichValue identifies the field the dialog was opened for; unknown values are ignored
    private void setValueFromDialog(int whichValue, double amount) {
        // The indices are the ones each field's click listener passes to
        // LoanInputDialog.newInstance: 1 bill, 2 percent, 3 tip, 4 total, 5 persons, 6 share, 7
        // tax.
        if (whichValue == 1) {
            this.billAmount = amount;
        } else if (whichValue == 2) {
            this.tipPercent = amount;
        } else if (whichValue == 3) {
            // Tip, total and share each have their own recalculation that works back or sideways
            // from them, so they return instead of falling through to the forward path below.
            this.tipAmount = amount;
            recalculateFromTipAmount();
            return;
        } else if (whichValue == 4) {
            this.totalAmount = amount;
            recalculateFromTotal();
            return;
        } else if (whichValue == 5) {
            this.numPersons = amount;
        } else if (whichValue == 6) {
            this.eachPay = amount;
            recalculateFromEachPay();
            return;
        } else if (whichValue == 7) {
            this.taxAmount = amount;
        } else {
            return;
        }
        recalculateFromBill();
    }

    private void updateFields() {
        // "0.00##" gives two to four decimals with no grouping, so a back-solved percent of
        // 22.727272… shows as 22.7273 and 15 shows as 15.00. Tip, total and share use two decimals
        // with grouping, so 1234.5 shows as 1,234.50. Both follow the default locale.
        DecimalFormat df = new DecimalFormat("0.00##");

        billAmountField.setText(df.format(this.billAmount));
        taxAmountField.setText(df.format(this.taxAmount));
        tipPercentField.setText(df.format(this.tipPercent));
        tipAmountField.setText(String.format("%1$,.2f", this.tipAmount));
        totalAmountField.setText(String.format("%1$,.2f", this.totalAmount));
        numPersonsField.setText(Integer.toString((int) this.numPersons));
        eachPayField.setText(String.format("%1$,.2f", this.eachPay));
    }

    /**
     * Reads a theme color name from the app's private preference file under a fixed key, falling
     * back to the default_top_menu string, and sets the reset button's text color to
     * AppUtils.shadeColor of it with factor 1.5. It needs the fragment attached and resetButton
     * assigned, so it runs at the end of onCreateView.
     */
    public void applyButtonColor() {
        SharedPreferences sharedPref = getActivity()
                .getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String color_name = sharedPref.getString(
                "com.utilities.mortgagecalculator.theme_color_top_menu", getActivity()
                        .getApplicationContext().getResources()
                        .getString(R.string.default_top_menu));
        resetButton.setTextColor(AppUtils.shadeColor(color_name,
                1.5));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Every dialog here is opened with request code 0, and a non-OK result has already
        // returned with every figure unchanged. Missing extras fall back to amount 0 and index 0,
        // and setValueFromDialog ignores index 0.
        if (requestCode == 0) {
            double amount = data.getDoubleExtra(
                    "LoanCalculator.AMOUNT", 0);
            int whichValue = data
                    .getIntExtra("LoanCalculator.WHICHVALUE", 0);
            setValueFromDialog(whichValue, amount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_tip_calculator, container, false);

        AdView mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        billAmountField = v.findViewById(R.id.bill_amount);
        billAmountField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = TipCalculatorFragment.this
                        .getActivity().getSupportFragmentManager();
                // Index 1 tells setValueFromDialog on return that the value is the bill. The
                // current bill goes to the dialog along with it.
                LoanInputDialog dialog = LoanInputDialog.newInstance(1, billAmount);
                // Request code 0 routes the dialog's result to this fragment's onActivityResult,
                // which acts only on code 0.
                dialog.setTargetFragment(TipCalculatorFragment.this, 0);
                dialog.show(fm, "bill_amount");
            }
        });

        tipPercentField = v.findViewById(R.id.tip_percentage);
        tipPercentField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = TipCalculatorFragment.this
                        .getActivity().getSupportFragmentManager();
                LoanInputDialog dialog = LoanInputDialog.newInstance(2, tipPercent);
                dialog.setTargetFragment(TipCalculatorFragment.this, 0);
                dialog.show(fm, "tip_percent");
            }
        });

        tipAmountField = v.findViewById(R.id.tip_amount);
        tipAmountField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = TipCalculatorFragment.this
                        .getActivity().getSupportFragmentManager();
                LoanInputDialog dialog = LoanInputDialog.newInstance(3, tipAmount);
                dialog.setTargetFragment(TipCalculatorFragment.this, 0);
                dialog.show(fm, "tip_amount");
            }
        });

        totalAmountField = v.findViewById(R.id.total_amount);
        totalAmountField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = TipCalculatorFragment.this
                        .getActivity().getSupportFragmentManager();
                LoanInputDialog dialog = LoanInputDialog.newInstance(4, totalAmount);
                dialog.setTargetFragment(TipCalculatorFragment.this, 0);
                dialog.show(fm, "total_amount");
            }
        });

        numPersonsField = v.findViewById(R.id.num_persons);
        numPersonsField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = TipCalculatorFragment.this
                        .getActivity().getSupportFragmentManager();
                LoanInputDialog dialog = LoanInputDialog.newInstance(5, numPersons);
                dialog.setTargetFragment(TipCalculatorFragment.this, 0);
                dialog.show(fm, "num_persons");
            }
        });

        eachPayField = v.findViewById(R.id.each_pay);
        eachPayField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = TipCalculatorFragment.this
                        .getActivity().getSupportFragmentManager();
                LoanInputDialog dialog = LoanInputDialog.newInstance(6, eachPay);
                dialog.setTargetFragment(TipCalculatorFragment.this, 0);
                dialog.show(fm, "each_pay");
            }
        });


        resetButton = v.findViewById(R.id.reset);
        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetFields();
            }
        });

        billAmountDown = v.findViewById(R.id.bill_amount_down);
        billAmountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each arrow steps its figure by exactly one unit, currency or percent points.
                // Only the persons-down arrow clamps its value, so this one can take the bill
                // below zero.
                billAmount--;
                recalculateFromBill();
            }
        });

        billAmountUp = v.findViewById(R.id.bill_amount_up);
        billAmountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billAmount++;
                recalculateFromBill();
            }
        });

        tipPercentUp = v.findViewById(R.id.tip_percentage_up);
        tipPercentUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipPercent++;
                recalculateFromBill();
            }
        });

        tipPercentDown = v.findViewById(R.id.tip_percentage_down);
        tipPercentDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipPercent--;
                recalculateFromBill();
            }
        });

        tipAmountUp = v.findViewById(R.id.tip_amount_up);
        tipAmountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tip arrows move the tip amount by one and back-solve the percent, e.g. 12 to 13
                // on a bill of 80 turns 15% into 16.25%.
                tipAmount++;
                recalculateFromTipAmount();
            }
        });

        tipAmountDown = v.findViewById(R.id.tip_amount_down);
        tipAmountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipAmount--;
                recalculateFromTipAmount();
            }
        });

        totalAmountUp = v.findViewById(R.id.total_amount_up);
        totalAmountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Total arrows only spread the new total over the persons again, while bill, tax
                // and tip stay put.
                totalAmount++;
                recalculateFromTotal();
            }
        });

        totalAmountDown = v.findViewById(R.id.total_amount_down);
        totalAmountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                totalAmount--;
                recalculateFromTotal();
            }
        });

        numPersonsUp = v.findViewById(R.id.num_persons_up);
        numPersonsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persons changes go through the forward path, so a total or share set directly
                // earlier is rebuilt. If a total of 90 was entered for a bill of 80 at 15%, this
                // puts the total back to 92.
                numPersons++;
                recalculateFromBill();
            }
        });

        numPersonsDown = v.findViewById(R.id.num_persons_down);
        numPersonsDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one person pays.
                numPersons = Math.max(1, numPersons - 1);
                recalculateFromBill();
            }
        });

        eachPayUp = v.findViewById(R.id.each_pay_up);
        eachPayUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share arrows scale the total by the persons, e.g. going from 25 to 26 each for 4
                // persons makes the total 104.
                eachPay++;
                recalculateFromEachPay();
            }
        });

        eachPayDown = v.findViewById(R.id.each_pay_down);
        eachPayDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eachPay--;
                recalculateFromEachPay();
            }
        });

        taxAmountField = v.findViewById(R.id.tax_amount);
        taxAmountField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = TipCalculatorFragment.this
                        .getActivity().getSupportFragmentManager();
                LoanInputDialog dialog = LoanInputDialog.newInstance(7, taxAmount);
                dialog.setTargetFragment(TipCalculatorFragment.this, 0);
                dialog.show(fm, "bill_amount");
            }
        });

        taxAmountUp = v.findViewById(R.id.tax_amount_up);
        taxAmountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tax arrows add to the total directly and, with tax on tip checked, to the tip
                // base as well.
                taxAmount++;
                recalculateFromBill();
            }
        });

        taxAmountDown = v.findViewById(R.id.tax_amount_down);
        taxAmountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taxAmount--;
                recalculateFromBill();
            }
        });

        taxOnTipCheckBox = v.findViewById(R.id.tax_On_Tip);
        // The listener is attached before resetFields below, so the setChecked(false) there goes
        // through it when the box starts checked.
        taxOnTipCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                taxOnTip = isChecked;
                recalculateFromBill();
            }
        });
        taxOnTip = taxOnTipCheckBox.isChecked();

        // Runs only after every field view, the checkbox and resetButton are assigned, since
        // resetFields writes to all of them and applyButtonColor colors the button.
        resetFields();
        applyButtonColor();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
