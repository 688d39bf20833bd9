/*
 * Shows a three-button rating dialog and records the answer under LIKE_APP in the app's private
 * preferences file. Rate and No both write false. Later writes nothing, so the key keeps whatever
 * value it held before.
 */
package base.common.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.investmentcalculator.financialcalculator.R;

/**
 * Asks the user to rate the app. Rate opens the store page and No declines; both clear
 * like_app so that the prompt is not shown again. Later keeps it for the next screen.
 */
public class LikeAppPrompt {
    public static final String LIKE_APP = "com.utilities.mortgagecalculator.like_app";

    public static void show(final Activity activity) {
        // The file name comes from a string resource, so any screen that reads LIKE_APP must open
        // the same file to see these writes.
        final SharedPreferences preferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("Do you like this app? Please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is committed before the store opens, so the answer is already
                        // on disk even if the user never comes back to this screen.
                        preferences.edit().putBoolean(LIKE_APP, false).commit();
                        AppUtils.rateApp(activity);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putBoolean(LIKE_APP, false).commit();
                    }
                })
                .setNeutralButton("Later", null)
                .show();
    }
}
