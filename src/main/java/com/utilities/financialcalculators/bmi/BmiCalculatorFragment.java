/*
 * Computes body mass index from weight and height entered in pounds, feet and inches or in
 * kilograms and centimetres. Each input field opens a numeric dialog aimed back at this fragment.
 * The value comes back through onActivityResult, and applyInput stores it and converts it into the
 * other unit system. updateInputFields then writes every known value into its field, and
 * calculateBmi rates the result. The calculation runs only once all five fields hold text. The
 * last unit system the user typed in decides which formula is used.
 */
package com.utilities.financialcalculators.bmi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

import calculator.common.ui.components.LoanInputDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BmiCalculatorFragment extends BaseCalculatorFragment {

    /**
     * Each measurement is kept in both unit systems, and applyInput keeps the two in step. Zero
     * means not yet entered, and updateInputFields leaves that field blank.
     */
    private double weightLb = 0;
    private double weightKg = 0;
    private double heightFt = 0;
    private double heightIn = 0;
    private double heightCm = 0;
    private double bmi = 0;

    private TextView bmiValueText;
    private TextView bmiLabelText;

    private EditText weightLbInput;
    private EditText weightKgInput;
    private EditText heightFtInput;
    private EditText heightInInput;
    private EditText heightCmInput;

    private Button calculateButton;

    /**
     * This is set by the unit of the most recent entry and picks the formula in calculateBmi. It
     * starts as imperial.
     */
    private boolean isImperial = true;

    private ImageView saveImage;

    /**
     * The fragment framework needs a public no-argument constructor so it can recreate the
     * fragment.
     */
    public BmiCalculatorFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bmi_calculator, container, false);

        bmiValueText = view.findViewById(R.id.bmi);
        bmiLabelText = view.findViewById(R.id.bmi_label);

        saveImage = view.findViewById(R.id.imgSave);

        weightLbInput = view.findViewById(R.id.weight_lb);
        // Each field opens the dialog with a code and the current value. applyInput reads 1 as
        // pounds, 2 as feet, 3 as inches, 4 as kilograms and 5 as centimetres.
        weightLbInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                LoanInputDialog dialog = LoanInputDialog.newInstance(1, weightLb);
                // Request code 0 sends the dialog's result to onActivityResult, which handles only
                // that code.
                dialog.setTargetFragment(BmiCalculatorFragment.this, 0);
                dialog.show(manager, "weight_lb");
            }
        });

        heightFtInput = view.findViewById(R.id.height_ft);
        heightFtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager =  getActivity().getSupportFragmentManager();
                LoanInputDialog dialog = LoanInputDialog.newInstance(2, heightFt);
                dialog.setTargetFragment(BmiCalculatorFragment.this, 0);
                dialog.show(manager, "height_ft");

            }
        });

        heightInInput = view.findViewById(R.id.height_in);
        heightInInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager =  getActivity().getSupportFragmentManager();
                LoanInputDialog dialog = LoanInputDialog.newInstance(3, heightIn);
                dialog.setTargetFragment(BmiCalculatorFragment.this, 0);
                dialog.show(manager, "height_in");

            }
        });

        weightKgInput = view.findViewById(R.id.weight_kg);
        weightKgInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager =  getActivity().getSupportFragmentManager();;
                LoanInputDialog dialog = LoanInputDialog.newInstance(4, weightKg);
                dialog.setTargetFragment(BmiCalculatorFragment.this, 0);
                dialog.show(manager, "weight_kg");
            }
        });

        heightCmInput = view.findViewById(R.id.height_cm);
        heightCmInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager  manager =  getActivity().getSupportFragmentManager();
                LoanInputDialog dialog = LoanInputDialog.newInstance(5, heightCm);
                dialog.setTargetFragment(BmiCalculatorFragment.this, 0);
                dialog.show(manager, "height_cm");
            }
        });

        calculateButton = view.findViewById(R.id.calculateBtn);
        // The button recalculates from the stored values without reading the field text.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateBmi();
            }
        });

        final AdView mAdView = view.findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The result is refreshed whenever the page returns to the foreground. With any field
        // empty, this only hides the save icon.
        calculateBmi();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The fields are tested for empty text, but the BMI is computed from the stored doubles.
     * Entering a weight plus feet or centimetres normally fills all five fields through the unit
     * conversions.
     */
    private void calculateBmi() {

        if (weightLbInput.getText().toString().isEmpty() || weightKgInput.getText().toString().isEmpty() ||
                heightCmInput.getText().toString().isEmpty() ||
                heightFtInput.getText().toString().isEmpty() ||
                heightInInput.getText().toString().isEmpty()) {
            saveImage.setVisibility(View.GONE);
        } else {
            DecimalFormat df = new DecimalFormat("0.00##");

            // Imperial: pounds divided by total inches squared, times 703. For example, 150 lb at
            // 5 ft 10 in gives 150 / 4900 × 703 ≈ 21.52. Metric: kilograms over metres squared, so
            // 70 kg at 175 cm gives 70 / 3.0625 ≈ 22.86.
            if (isImperial)
                this.bmi = (this.weightLb / ((this.heightFt * 12D + this.heightIn) * (double)(this.heightFt * 12D + this.heightIn))) * 703;
            else
                this.bmi = (this.weightKg / ((this.heightCm/100) * (double)(this.heightCm/100)));

            // This shows two decimals with grouping in the default locale.
            this.bmiValueText.setText("Your BMI is: " + String.format("%1$,.2f", bmi));

            // Each band includes its lower bound and excludes its upper one, and every upper bound
            // equals the next lower bound. So every real value lands in exactly one band. A zero
            // height with a nonzero weight gives infinity, which is rated Massive Obesity. Only
            // NaN, from zero weight over zero height, falls through to the empty label.
            if (this.bmi < 16.5) {
                this.bmiLabelText.setText("Severely Underweight");
            }
            else if (this.bmi < 18.49 && this.bmi >= 16.5) {
                this.bmiLabelText.setText("Underweight");
            }
            else if (this.bmi < 24.9 && this.bmi >= 18.49) {
                this.bmiLabelText.setText("Normal");
            }
            else if (this.bmi < 29.9 && this.bmi >= 24.9) {
                this.bmiLabelText.setText("Overweight");
            }
            else if (this.bmi < 34.9 && this.bmi >= 29.9) {
                this.bmiLabelText.setText("Moderate Obesity");
            }
            else if (this.bmi < 39.9 && this.bmi >= 34.9) {
                this.bmiLabelText.setText("Severe Obesity");
            }

            else if (this.bmi >= 39.9) {
                this.bmiLabelText.setText("Massive Obesity");
            }
            else {
                this.bmiLabelText.setText("");
            }

            // The save icon appears only after a complete calculation.
            saveImage.setVisibility(View.VISIBLE);
        }

        // This listener is attached again on every calculation, whichever branch ran.
        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LayoutInflater layoutInflater = LayoutInflater.from(BmiCalculatorFragment.this.getActivity());
                final View promptView = layoutInflater.inflate(R.layout.prompt, null);
                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(BmiCalculatorFragment.this.getActivity());

                alertDialogBuilder.setView(promptView);

                final EditText title = (EditText) promptView.findViewById(R.id.userInput);
                TextView prompt = (TextView) promptView.findViewById(R.id.textView);
                // The suggested title is today's date as month/day/year.
                DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                title.setText(df.format(new Date()));

                prompt.setText("Save BMI as");

                // setup a dialog window
                alertDialogBuilder.setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        String titleText = title.getText().toString().replace("'", "");

                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                // create an alert dialog
                android.app.AlertDialog alertD = alertDialogBuilder.create();
                alertD.show();

            }
        });

    }

    private void updateHeightCm() {
        // Feet and inches are combined into total inches at 2.54 cm each. For example, 5 ft 10 in
        // is 70 in, which is 177.8 cm.
        this.heightCm = (this.heightFt * 12D + this.heightIn) * 2.54;
    }

    private void updateHeightFtIn() {
        // Centimetres are cut to whole inches before splitting, so any fraction is lost. For
        // example, 180 cm is 70.87 in, which becomes 70 and then 5 ft 10 in. Converting back gives
        // 177.8 cm, not 180.
        this.heightFt = (int)(this.heightCm / 2.54) / 12;
        this.heightIn = (int)(this.heightCm / 2.54) % 12;
    }

    private void updateWeightKg() {
        // This uses 0.453592 kg per pound, so 150 lb becomes about 68.04 kg.
        this.weightKg = this.weightLb * 0.45359200D;
    }

    private void updateWeightLb() {
        // This divides by the same factor, so a round trip through updateWeightKg returns the
        // original pounds up to floating-point error.
        this.weightLb = this.weightKg / 0.45359200D;
    }

    /**
     * Each entry also sets isImperial to its own unit system. A code outside 1–5, including the 0
     * used when the extra is missing, changes no value but still refreshes the fields.
     */
    private void applyInput(int whichValue, double value) {
        if (whichValue == 1) {
            this.weightLb = value;
            isImperial = true;
            updateWeightKg();
        } else if (whichValue == 2) {
            this.heightFt = value;
            isImperial = true;
            updateHeightCm();
        } else if (whichValue == 3) {
            this.heightIn = value;
            isImperial = true;

            // Inches of 12 or more are carried into the feet already entered. For example, 5 ft
            // and 14 in becomes 6 ft 2 in.
            if (this.heightIn >= 12) {
                // The cast applies to heightIn before the division, so whole feet are carried. The
                // remainder keeps any fraction, so 14.5 in adds 1 ft and leaves 2.5 in.
                this.heightFt += (int)this.heightIn / 12;
                this.heightIn = this.heightIn % 12;
            }

            updateHeightCm();
        } else if (whichValue == 4) {
            this.weightKg = value;
            isImperial = false;
            updateWeightLb();
        } else if (whichValue == 5) {
            this.heightCm = value;
            isImperial = false;
            updateHeightFtIn();
        }

        // The fields are refreshed after every entry so that both unit systems show the converted
        // values.
        updateInputFields();
    }

    /**
     * A zero value leaves its field as it is, except inches, which show 0 once a height is known,
     * so that a height in whole feet can be rated. Whole numbers are shown without decimals, and others
     * with two decimals and grouping in the default locale, such as 1234.5 shown as "1,234.50".
     */
    private void updateInputFields() {
        final DecimalFormat df0_0 = new DecimalFormat("0.00##");

        if (this.weightLb != 0) {
            if (this.weightLb % 1 != 0) {
                weightLbInput.setText(String.format("%1$,.2f", this.weightLb));
            } else {
                weightLbInput.setText(String.valueOf((int)this.weightLb));
            }
        }

        if (this.weightKg != 0) {
            if (this.weightKg % 1 != 0) {
                weightKgInput.setText(String.format("%1$,.2f", this.weightKg));
            } else {
                weightKgInput.setText(String.valueOf((int)this.weightKg));
            }
        }

        if (this.heightCm != 0) {
            if (this.heightCm % 1 != 0) {
                heightCmInput.setText(String.format("%1$,.2f", this.heightCm));
            } else {
                heightCmInput.setText(String.valueOf((int)this.heightCm));
            }
        }

        if (this.heightFt != 0) {
            if (this.heightFt % 1 != 0) {
                heightFtInput.setText(String.format("%1$,.2f", this.heightFt));
            } else {
                heightFtInput.setText(String.valueOf((int)this.heightFt));
            }
        }

        if (this.heightIn != 0 || this.heightCm != 0) {
            if (this.heightIn % 1 != 0) {
                heightInInput.setText(String.format("%1$,.2f", this.heightIn));
            } else {
                heightInInput.setText(String.valueOf((int)this.heightIn));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {

        // A cancelled or failed dialog leaves every value unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 0) {
            // A missing amount extra reads as 0.
            final double value = data
                    .getDoubleExtra("LoanCalculator.AMOUNT", 0D);

            applyInput(data.getIntExtra("LoanCalculator.WHICHVALUE", 0), value);

            // The BMI is recalculated at once so the rating follows each new entry.
            calculateBmi();
        }
    }

}
