/*
 * Works out the weighted average price of up to seven stock purchases. Each of seven rows pairs a
 * share-count field with a price field. The Calculate button runs an anonymous listener through
 * recalculateIfReadable, and that listener sums shares and cost over the rows, then writes the
 * total and the average into two result views. Two other buttons leave the screen: one opens a web
 * page with a similar calculator, the other opens OtherAppActivity. A banner ad is loaded when the
 * view is created.
 */
package com.utilities.financialcalculators.stocks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.activities.BaseCalculatorFragment;
import com.utilities.financialcalculators.activities.OtherAppActivity;

import java.text.NumberFormat;

public class StockAverageCalculatorFragment extends BaseCalculatorFragment {

    /**
     * Share counts for rows 1 to 7; each is read together with the purchase price field of the
     * same number.
     */
    private EditText sharesBought1;
    private EditText sharesBought2;
    private EditText sharesBought3;
    private EditText sharesBought4;
    private EditText sharesBought5;
    private EditText sharesBought6;
    private EditText sharesBought7;

    private EditText purchasePrice1;
    private EditText purchasePrice2;
    private EditText purchasePrice3;
    private EditText purchasePrice4;
    private EditText purchasePrice5;
    private EditText purchasePrice6;
    private EditText purchasePrice7;


    /**
     * Result views; they are filled only when the summed share count is not zero, and emptied
     * otherwise.
     */
    private TextView totalSharesText;
    private TextView averagePriceText;

    private Button calculateButton;
    private Button webButton;
    private ImageButton otherAppButton;

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_stock_average_calculator, container, false);

        sharesBought1 = rootView.findViewById(R.id.shares_bought_1);
        sharesBought2 = rootView.findViewById(R.id.shares_bought_2);
        sharesBought3 = rootView.findViewById(R.id.shares_bought_3);
        sharesBought4 = rootView.findViewById(R.id.shares_bought_4);
        sharesBought5 = rootView.findViewById(R.id.shares_bought_5);
        sharesBought6 = rootView.findViewById(R.id.shares_bought_6);
        sharesBought7 = rootView.findViewById(R.id.shares_bought_7);

        purchasePrice1 = rootView.findViewById(R.id.purchase_price_1);
        purchasePrice2 = rootView.findViewById(R.id.purchase_price_2);
        purchasePrice3 = rootView.findViewById(R.id.purchase_price_3);
        purchasePrice4 = rootView.findViewById(R.id.purchase_price_4);
        purchasePrice5 = rootView.findViewById(R.id.purchase_price_5);
        purchasePrice6 = rootView.findViewById(R.id.purchase_price_6);
        purchasePrice7 = rootView.findViewById(R.id.purchase_price_7);


        totalSharesText = rootView.findViewById(R.id.total_shares);
        averagePriceText = rootView.findViewById(R.id.average_price);

        // Its click listener is set near the end of onCreateView, once the calculation listener
        // exists.
        calculateButton = (Button) rootView.findViewById(R.id.btnCalculate);

        webButton = (Button) rootView.findViewById(R.id.btnWeb);
        webButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Opens the page with ACTION_VIEW, so whichever app handles web links shows it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.online-calculator.org/stock-average-calculator.aspx"));
                startActivity(intent);
            }

        });

        otherAppButton = (ImageButton) rootView.findViewById(R.id.btnOtherApp);
        otherAppButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OtherAppActivity.class);
                startActivity(intent);

            }
        });


        // Kept as a plain listener and called from the button's lambda below, so the clicked view
        // is passed through unchanged.
        final View.OnClickListener calculate = new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // sharesBought and sharePrice are reused row by row and only hold the current
                // row's values; totalShares and totalCost carry the sums across all seven rows.
                double sharesBought = 0;
                double totalShares = 0;
                double totalCost = 0;
                double sharePrice = 0;


                // Field 1
                if (!TextUtils.isEmpty(sharesBought1.getText().toString()) &&
                        !TextUtils.isEmpty(purchasePrice1.getText().toString())) {

                    // A row counts only when both of its fields hold text; a row with just one
                    // filled field is skipped. Double.parseDouble throws NumberFormatException for
                    // text it cannot read, such as a lone '.'.
                    sharesBought = Double.parseDouble(sharesBought1.getText().toString());
                    sharePrice = Double.parseDouble(purchasePrice1.getText().toString());

                    // totalShares is still 0 at this point, so assigning here gives the same
                    // result as adding, which the later rows do.
                    totalShares = sharesBought + 0;
                    totalCost += (sharePrice * sharesBought) + 0;

                }


                // Field 2
                if (!TextUtils.isEmpty(sharesBought2.getText().toString()) &&
                        !TextUtils.isEmpty(purchasePrice2.getText().toString())) {

                    sharesBought = Double.parseDouble(sharesBought2.getText().toString());
                    sharePrice = Double.parseDouble(purchasePrice2.getText().toString());

                    // Each row adds its share count, and its cost of shares times price, to the
                    // running sums.
                    totalShares += sharesBought;
                    totalCost += (sharePrice * sharesBought);


                }


                // Field 3
                if (!TextUtils.isEmpty(sharesBought3.getText().toString()) &&
                        !TextUtils.isEmpty(purchasePrice3.getText().toString())) {

                    sharesBought = Double.parseDouble(sharesBought3.getText().toString());
                    sharePrice = Double.parseDouble(purchasePrice3.getText().toString());

                    totalShares += sharesBought;
                    totalCost += (sharePrice * sharesBought);


                }


                // Field 4
                if (!TextUtils.isEmpty(sharesBought4.getText().toString()) &&
                        !TextUtils.isEmpty(purchasePrice4.getText().toString())) {

                    sharesBought = Double.parseDouble(sharesBought4.getText().toString());
                    sharePrice = Double.parseDouble(purchasePrice4.getText().toString());

                    totalShares += sharesBought;
                    totalCost += (sharePrice * sharesBought);


                }


                // Field 5
                if (!TextUtils.isEmpty(sharesBought5.getText().toString()) &&
                        !TextUtils.isEmpty(purchasePrice5.getText().toString())) {

                    sharesBought = Double.parseDouble(sharesBought5.getText().toString());
                    sharePrice = Double.parseDouble(purchasePrice5.getText().toString());

                    totalShares += sharesBought;
                    totalCost += (sharePrice * sharesBought);


                }


                // Field6
                if (!TextUtils.isEmpty(sharesBought6.getText().toString()) &&
                        !TextUtils.isEmpty(purchasePrice6.getText().toString())) {

                    sharesBought = Double.parseDouble(sharesBought6.getText().toString());
                    sharePrice = Double.parseDouble(purchasePrice6.getText().toString());

                    totalShares += sharesBought;
                    totalCost += (sharePrice * sharesBought);


                }


                // Field 7
                if (!TextUtils.isEmpty(sharesBought7.getText().toString()) &&
                        !TextUtils.isEmpty(purchasePrice7.getText().toString())) {

                    sharesBought = Double.parseDouble(sharesBought7.getText().toString());
                    sharePrice = Double.parseDouble(purchasePrice7.getText().toString());

                    totalShares += sharesBought;
                    totalCost += (sharePrice * sharesBought);


                }


                // With no shares in any filled row, the results are cleared.
                if (totalShares != 0) {

                    // The average is total cost over total shares, formatted as currency for the
                    // default locale; for example, rows of 100 shares at 10 and 50 at 16 give 1800
                    // over 150, an average of 12.
                    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();

                    // totalShares is a double, so it prints with a decimal part, e.g. 150.0.
                    totalSharesText.setText("Total Shares: " + totalShares);

                    averagePriceText.setText("Average Price: " + currencyFormat.format(totalCost / totalShares));


                } else {
                    // This branch is also taken when filled rows cancel out to exactly zero, such
                    // as 10 and -10 shares, so the division above never runs with a zero divisor.
                    totalSharesText.setText("");
                    averagePriceText.setText("");
                }

            }
        };
        // The calculation runs through recalculateIfReadable, inherited from
        // BaseCalculatorFragment, instead of being called directly.
        calculateButton.setOnClickListener(view -> recalculateIfReadable(() -> calculate.onClick(view)));

        // The banner ad is requested after all listeners are set, using a default request with no
        // extra options.
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        return rootView;

    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }


}
