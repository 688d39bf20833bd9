/*
 * Computes a monthly car lease payment from nine text fields and shows it as currency,
 * recalculating on every text change. One TextWatcher is shared by all the fields, and each change
 * passes calculateLeasePayment to the base class's recalculateIfReadable. The result appears only
 * when every field is non-empty; otherwise it is cleared. The calculation is the usual lease split
 * of depreciation plus interest, with tax applied to the sum.
 */
package com.utilities.financialcalculators.auto;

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

public class CarLeaseFragment extends BaseCalculatorFragment {

    private EditText vehicleListingPrice;
    private EditText negotiatedSellingPrice;
    private EditText downPayment;
    private EditText otherFees;
    private EditText tradeInValue;
    private EditText residualValue;
    private EditText interestRate;
    private EditText taxRate;
    private EditText leaseTerms;
    private TextView monthlyPaymentView;

    private void calculateLeasePayment(){

        TextUtils.isEmpty(otherFees.getText().toString());
        TextUtils.isEmpty(tradeInValue.getText().toString());

        // All nine inputs are required, including fees and trade-in value, so leaving any field
        // empty blanks the result instead of treating it as zero.
        if(
                !TextUtils.isEmpty(vehicleListingPrice.getText().toString())
                        && !TextUtils.isEmpty(negotiatedSellingPrice.getText().toString())
                        && !TextUtils.isEmpty(downPayment.getText().toString())
                        && !TextUtils.isEmpty(otherFees.getText().toString())
                        && !TextUtils.isEmpty(tradeInValue.getText().toString())
                        && !TextUtils.isEmpty(residualValue.getText().toString())
                        && !TextUtils.isEmpty(interestRate.getText().toString())
                        && !TextUtils.isEmpty(taxRate.getText().toString())
                        && !TextUtils.isEmpty(leaseTerms.getText().toString())){

            double leasePayment;
            // Double.parseDouble throws NumberFormatException on text that is not a number, such
            // as a lone ".".
            double mvp = Double.parseDouble(vehicleListingPrice.getText().toString());
            double nsp = Double.parseDouble(negotiatedSellingPrice.getText().toString());
            double dp = Double.parseDouble(downPayment.getText().toString());
            double ot = Double.parseDouble(otherFees.getText().toString());
            double tv = Double.parseDouble(tradeInValue.getText().toString());
            double rv = Double.parseDouble(residualValue.getText().toString());
            double ir = Double.parseDouble(interestRate.getText().toString());
            // The tax rate is entered as a percent, so 8 becomes 0.08.
            double tx = Double.parseDouble(taxRate.getText().toString()) / 100.00;
            double lt = Double.parseDouble(leaseTerms.getText().toString());
            // For example, selling price 30000, fees 1000, down payment 3000 and trade-in 2000
            // give a capitalized cost of 26000. With a residual of 15000 over 36 months,
            // depreciation is 11000 / 36 ≈ 305.56. A lease term of 0 makes this division yield an
            // infinite or NaN value.
            double capitalizedCost = nsp + ot - dp - tv;
            double monthlyDepreciation = (capitalizedCost - rv) / lt;
            // Dividing the annual percent rate by 2400 turns it into the lease money factor. With
            // the figures above and 4.8%, interest is 41000 × 4.8 / 2400 = 82.00.
            double monthlyInterest = (capitalizedCost + rv) * ir / 2400.00;
            double preTax = monthlyDepreciation + monthlyInterest;
            // Tax is applied to the whole pre-tax amount: 387.56 × 1.08 ≈ 418.56 in the running
            // example.
            double postTax = preTax * (tx + 1);
            leasePayment = postTax;

            monthlyPaymentView.setText("$" + String.format("%1$,.2f", leasePayment));
        }else{
            // Clears any earlier result, so a stale payment never stays on screen after a field is
            // emptied.
            monthlyPaymentView.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view =
                inflater.inflate(R.layout.fragment_car_lease_calculator,
                        container, false);

        // Google Mobile Ads Loader
        AdView mAdView = (AdView)view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        vehicleListingPrice = (EditText) view.findViewById(R.id.editVehicleListingPrice);
        negotiatedSellingPrice = (EditText) view.findViewById(R.id.editNegotiatedSellingPrice);
        downPayment = (EditText) view.findViewById(R.id.editDownPayment);
        otherFees = (EditText) view.findViewById(R.id.editOtherFees);
        tradeInValue = (EditText) view.findViewById(R.id.editTradeInValue);
        residualValue = (EditText) view.findViewById(R.id.editResidualValue);
        interestRate = (EditText) view.findViewById(R.id.editInterestRate);
        taxRate = (EditText) view.findViewById(R.id.editTaxRate);
        leaseTerms = (EditText) view.findViewById(R.id.editLeaseTerms);
        monthlyPaymentView = (TextView) view.findViewById(R.id.txtMonthlyLeasePayment);

        // EditText listeners.....
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged (
                    CharSequence s, int start, int count, int after){
            }

            @Override
            public void onTextChanged (
                    CharSequence s, int start, int before, int count){
                // Recalculates on every keystroke, so the payment updates while the user types.
                recalculateIfReadable(() -> calculateLeasePayment());
            }

            @Override
            public void afterTextChanged (Editable s){
            }
        };

        vehicleListingPrice.addTextChangedListener(textWatcher);
        negotiatedSellingPrice.addTextChangedListener(textWatcher);
        downPayment.addTextChangedListener(textWatcher);
        otherFees.addTextChangedListener(textWatcher);
        tradeInValue.addTextChangedListener(textWatcher);
        residualValue.addTextChangedListener(textWatcher);
        interestRate.addTextChangedListener(textWatcher);
        taxRate.addTextChangedListener(textWatcher);
        leaseTerms.addTextChangedListener(textWatcher);

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
