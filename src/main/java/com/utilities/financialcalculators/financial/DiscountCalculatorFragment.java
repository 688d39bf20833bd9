/*
 * Shows a price-after-discount screen. onCreateView inflates the layout, starts a banner ad
 * request, finds the two input fields and the two result views, and attaches one shared text
 * watcher to both inputs. Each edit in either field leads to calculateDiscount through
 * recalculateIfReadable from BaseCalculatorFragment. The results are written straight into the two
 * TextViews, and the fragment keeps no other state.
 */
package com.utilities.financialcalculators.financial;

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

public class DiscountCalculatorFragment extends BaseCalculatorFragment {

    private EditText priceInput, discountInput;
    private TextView amountSavedView, finalPriceView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_discount_calculator, container, false);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        priceInput = (EditText)rootView.findViewById(R.id.editOriginalPrice);
        discountInput = (EditText)rootView.findViewById(R.id.editDiscountPercent);
        amountSavedView = (TextView)rootView.findViewById(R.id.txtAmountSaved);
        finalPriceView = (TextView)rootView.findViewById(R.id.txtFinalPrice);

        // One watcher instance serves both fields, so a change in either input recomputes both
        // results; only onTextChanged acts, and the other two callbacks are empty.
        TextWatcher watchThis = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
               // Double.parseDouble throws NumberFormatException on partial text such as ".", and
               // the call is handed to recalculateIfReadable instead of being made directly.
               recalculateIfReadable(() -> calculateDiscount());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        };
        priceInput.addTextChangedListener(watchThis);
        discountInput.addTextChangedListener(watchThis);

        return rootView;
    }

    /**
     * Amount saved = price × discount% / 100, final price = price − saved. An empty field clears
     * both results.
     */
    private void calculateDiscount() {
        if (!TextUtils.isEmpty(priceInput.getText().toString()) && !TextUtils.isEmpty(discountInput.getText().toString())){
            double price = Double.parseDouble(priceInput.getText().toString());
            double discount = Double.parseDouble(discountInput.getText().toString());
            // Example: price 80 and discount 25 give 80 × 25 / 100 = 20 saved and 60 final, shown
            // as $20.00 and $60.00. Neither value is clamped, so a discount over 100 yields a
            // negative final price.
            double amountSaved = price * discount / 100;
            // %1$,.2f rounds to two decimals and adds the default locale's grouping separators, so
            // 1234.5 shows as $1,234.50 in an English locale.
            amountSavedView.setText("$" + String.format("%1$,.2f", amountSaved));
            finalPriceView.setText("$" + String.format("%1$,.2f", price - amountSaved));
        } else {
            amountSavedView.setText("");
            finalPriceView.setText("");
        }
    }
}
