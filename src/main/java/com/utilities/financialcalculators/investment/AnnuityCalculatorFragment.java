/*
 * Computes the level payment per year that pays out a principal over a number of years at a growth
 * rate, once for payments at the start of each year and once for payments at the end. onCreateView
 * binds three input fields and two result views. It attaches one shared TextWatcher that passes
 * calculateAnnuity to the inherited recalculateIfReadable. calculateAnnuity rereads every field on
 * each call, and empty ones count as zero.
 */
package com.utilities.financialcalculators.investment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

public class AnnuityCalculatorFragment extends BaseCalculatorFragment {

    private TextView annuityDueText;
    private TextView annuityOrdinaryText;
    private EditText principalEdit;
    private EditText growthRateEdit;
    private EditText yearsEdit;

    /**
     * Example: principal 1,000, rate 10 and years 2 give 1.1^2 = 1.21. The ordinary payment is
     * then 1,000 × 0.1 × 1.21 / 0.21 ≈ 576.19, and the due payment is that divided by 1.1, ≈
     * 523.81.
     */
    private void calculateAnnuity() {
        double principal = 0, rate = 0, years = 0;

        if (!TextUtils.isEmpty(principalEdit.getText().toString())) {
            principal = Double.parseDouble(principalEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(growthRateEdit.getText().toString())) {
            // The field holds a percentage, so 10 becomes 0.10 before any formula uses it.
            rate = Double.parseDouble(growthRateEdit.getText().toString()) / 100.0D;
        }
        if (!TextUtils.isEmpty(yearsEdit.getText().toString())) {
            years = Double.parseDouble(yearsEdit.getText().toString());
        }

        double annuity_due; // principal X rate X (1 + rate)^years / ((1 + rate)^years - 1) / (1 + rate)
        annuity_due = Math.pow(1.0D + rate, years) * (principal * rate) / (Math.pow(1.0D + rate, years) - 1.0D);
        // Dividing by (1 + rate) takes one period of growth off each payment, because a payment at
        // the start of a year is held one year longer.
        annuity_due /= (1.0D + rate);

        double annuity_ordinary; // principal X rate X (1 + rate)^years / ((1 + rate)^years - 1)
        annuity_ordinary = principal * rate * Math.pow(1.0D + rate, years) / (Math.pow(1.0D + rate, years) - 1.0D);
        // At a zero rate both formulas evaluate to 0 / 0, giving NaN, so they are replaced. If
        // years is also zero, the division gives Infinity, or NaN when the principal is zero as
        // well. A nonzero rate with zero years also divides by zero in the formulas above.
        if (rate == 0) {
            // With no growth the principal is paid out in equal parts.
            annuity_due = principal / years;
            annuity_ordinary = principal / years;
        }

        annuityDueText.setText("$" + String.format("%1$,.2f", annuity_due));
        annuityOrdinaryText.setText("$" + String.format("%1$,.2f", annuity_ordinary));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annuity_calculator, container, false);

        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        principalEdit = (EditText) view.findViewById(R.id.editPrincipalAmount);
        growthRateEdit = (EditText) view.findViewById(R.id.editGrowthRate);
        yearsEdit = (EditText) view.findViewById(R.id.editNumOfYears);

        annuityDueText = (TextView) view.findViewById(R.id.txtAnnuityDue);
        annuityOrdinaryText = (TextView) view.findViewById(R.id.txtAnnuityOrdinary);

        // One watcher instance serves all three fields; since it recomputes from every field, it
        // does not matter which one changed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recalculateIfReadable(() -> calculateAnnuity());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };

        principalEdit.addTextChangedListener(textWatcher);
        growthRateEdit.addTextChangedListener(textWatcher);
        yearsEdit.addTextChangedListener(textWatcher);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
