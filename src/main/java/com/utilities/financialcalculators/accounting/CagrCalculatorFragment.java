/*
 * Shows compound annual growth as a percent, computed from a beginning value, an ending value and
 * a number of years typed into three fields. onCreateView inflates the layout, starts an ad load,
 * binds the fields and attaches one shared TextWatcher to all three inputs. Each edit in any of
 * them is routed through recalculateIfReadable to updateResult. updateResult rereads every field,
 * so nothing is carried over between edits.
 */
package com.utilities.financialcalculators.accounting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;

public class CagrCalculatorFragment extends BaseCalculatorFragment {
    private EditText beginningValueInput;
    private EditText endingValueInput;
    private EditText yearsInput;
    private TextView cagrView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cagr_calculator, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The inputs and result view are bound before any watcher is attached, so an edit cannot
        // reach updateResult while one of these fields is still unset.
        beginningValueInput = (EditText) rootView.findViewById(R.id.editNetIncome);
        endingValueInput = (EditText) rootView.findViewById(R.id.editTotalAssets);
        yearsInput = (EditText) rootView.findViewById(R.id.editDepreciationExpenses);
        cagrView = (TextView) rootView.findViewById(R.id.txtRoa);

        // One watcher instance serves all three inputs and never looks at which field changed,
        // because updateResult reads each of them again.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // updateResult is not called directly here; it is handed as a callback to the
                // inherited recalculateIfReadable.
                recalculateIfReadable(() -> updateResult());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        beginningValueInput.addTextChangedListener(textWatcher);
        endingValueInput.addTextChangedListener(textWatcher);
        yearsInput.addTextChangedListener(textWatcher);

        return rootView;
    }

    /**
     * Clears the result when any field is empty; otherwise it parses all three fields and writes
     * the rate with two decimals.
     */
    private void updateResult() {
        if (TextUtils.isEmpty(beginningValueInput.getText().toString()) ||
                TextUtils.isEmpty(endingValueInput.getText().toString()) ||
                TextUtils.isEmpty(yearsInput.getText().toString())) {
            cagrView.setText("");
            return;
        }

        // Each field must hold text that Double.parseDouble accepts; a lone '-' or '.' throws
        // NumberFormatException. A negative ratio raised to a fractional exponent also makes
        // Math.pow return NaN.
        double beginningValue = Double.parseDouble(beginningValueInput.getText().toString());
        double endingValue = Double.parseDouble(endingValueInput.getText().toString());
        double years = Double.parseDouble(yearsInput.getText().toString());
        // The ratio endingValue / beginningValue is raised to 1 / years, then 1 is subtracted
        // and the result is scaled to a percent. Example: beginningValue 100, endingValue 121 and
        // years 2 give sqrt(1.21) - 1 = 0.1, shown as 10.00%. A zero divisor gives Infinity
        // or NaN.
        double result = (Math.pow((endingValue / beginningValue), (1 / years)) - 1) * 100;
        // %1$,.2f rounds to two places and inserts the default locale's grouping separator, so
        // 1234.567 shows as 1,234.57% in an English locale. Infinity and NaN print as words.
        cagrView.setText(String.format("%1$,.2f", result) + "%");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
