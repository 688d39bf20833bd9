/*
 * Drives app screens under Robolectric the way a user would. start clears the first-run prompts
 * and brings an activity to the visible state, and page switches the ViewPager and finds the
 * fragment behind a position. The typing, clicking and dialog helpers act on views and then idle
 * the main looper, so watchers, listeners and posted work finish before a test reads a result
 * through text, cell or row.
 */
package com.utilities.financialcalculators;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.investmentcalculator.financialcalculator.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helpers: start a screen past its first-run prompts, reach a pager page, type, read, and
 * answer the app's input dialogs as a user would.
 */
public final class Screens {
    private Screens() {
    }

    /** Marks the app as started before and the rate prompt as answered, so no dialog opens. */
    public static void skipFirstRunPrompts() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so both values are stored before the activity is built and
        // reads them.
        context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
                .putInt("com.utilities.mortgagecalculator.count_usage", 1)
                .putBoolean("com.utilities.mortgagecalculator.like_app", false)
                .commit();
    }

    /** Starts the activity after skipping the first-run prompts. */
    public static <T extends Activity> T start(Class<T> activityClass) {
        skipFirstRunPrompts();
        // setup runs create, start, postCreate, resume and visible in order, so the returned
        // activity is resumed and attached to a window.
        return Robolectric.buildActivity(activityClass).setup().visible().get();
    }

    /** Enters value on the first page, recreates the activity as a rotation does, and returns its second page. */
    public static View enterAndRotate(Class<? extends FragmentActivity> activityClass, int fieldId, String value) {
        skipFirstRunPrompts();
        ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(activityClass).setup();
        enter(page(screen.get(), 0), fieldId, value);
        // recreate destroys this activity and builds a new one from its saved state, as a
        // configuration change does. screen.get() afterwards returns the new instance, which is
        // why page is called on it again.
        screen.recreate();
        return page(screen.get(), 1);
    }

    /** Starts a one-page calculator and returns its page's view. */
    public static View open(Class<? extends FragmentActivity> activityClass) {
        return page(start(activityClass), 0);
    }

    /** Shows the pager page at position, as a tap on its tab does, and returns its view. */
    public static View page(FragmentActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        // Idling the main looper runs whatever the pager posted, so the page is attached and has
        // its view before the fragments are searched.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matching the full tag finds the fragment for this position and not a neighbouring
            // page the pager also keeps attached.
            if (("android:switcher:" + R.id.pager + ":" + position).equals(fragment.getTag())) {
                return fragment.getView();
            }
        }
        // A position the pager never attached, such as 1 on a one-page calculator, ends here.
        throw new AssertionError("no page at " + position);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        // setText fires the field's TextWatchers at once; idling afterwards also runs anything
        // they posted.
        ShadowLooper.idleMainLooper();
    }

    /** Types each value into the field at the same place in ids. */
    public static void typeAll(View root, int[] ids, String... values) {
        // ids sets the count: fewer values than ids throws ArrayIndexOutOfBoundsException, and
        // extra values are ignored.
        for (int i = 0; i < ids.length; i++) {
            type(root, ids[i], values[i]);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the field that opens the number dialog, enters value and presses OK. */
    public static void enter(View root, int fieldId, String value) {
        click(root, fieldId);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the dialog's layout order is taken as the number field.
        findAll(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the date field, picks the date (month from 0) and presses OK. */
    public static void pickDate(View root, int fieldId, int year, int month, int day) {
        click(root, fieldId);
        DatePickerDialog dialog = (DatePickerDialog) latestDialog();
        // month 0 is January and 11 is December.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks a spinner entry once, as a user's tap does. */
    public static void select(View root, int spinnerId, int position) {
        ((Spinner) root.findViewById(spinnerId)).setSelection(position, false);
        // Idling here lets the selection listener run before the test reads the results.
        ShadowLooper.idleMainLooper();
    }

    /** Empties the field and checks that each result went blank. */
    public static void assertClears(View root, int fieldId, int... resultIds) {
        type(root, fieldId, "");
        for (int id : resultIds) {
            assertEquals("", text(root, id));
        }
    }

    /**
     * Types a lone "." into the field, as a user starting a number does, checks that the results
     * stay, then puts the field's text back.
     */
    public static void assertWaitsForNumber(View root, int fieldId, int... resultIds) {
        // The field and every result are captured first so they can be compared after the "." is
        // typed. Restoring the field by typing fires the watcher again, so the results are
        // recomputed from the original text.
        String typed = text(root, fieldId);
        String[] before = new String[resultIds.length];
        for (int i = 0; i < resultIds.length; i++) {
            before[i] = text(root, resultIds[i]);
        }
        type(root, fieldId, ".");
        for (int i = 0; i < resultIds.length; i++) {
            assertEquals(before[i], text(root, resultIds[i]));
        }
        type(root, fieldId, typed);
    }

    /** One cell of a list's row. */
    public static String cell(ListView list, int position, int id) {
        // getView with a null convertView builds a fresh row, so a cell can be read whether or not
        // that row is on screen.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** The number of rows in a table page's payment list. */
    public static int rowCount(View table) {
        return ((ListView) table.findViewById(R.id.list_mortgage_payments)).getAdapter().getCount();
    }

    /** A row of a table page's payment list: date, interest, principal, total and balance. */
    public static String row(View table, int position) {
        ListView list = table.findViewById(R.id.list_mortgage_payments);
        View row = list.getAdapter().getView(position, null, list);
        // The five cells are joined with single spaces, so a test compares a whole row with one
        // string.
        return text(row, R.id.payment_list_item_paymentDateTextView) + " "
                + text(row, R.id.payment_list_item_interestPaidTextView) + " "
                + text(row, R.id.payment_list_item_principalPaidTextView) + " "
                + text(row, R.id.payment_list_item_totalTextView) + " "
                + text(row, R.id.payment_list_item_remainingBalanceTextView);
    }

    /** The latest dialog, shown. */
    public static Dialog latestDialog() {
        // Idling first lets a dialog that a click posted be shown before it is fetched.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Every view of the type in the tree under root, root included, in layout order. */
    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first and pre-order: root comes before its children, and children come in index
        // order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The class name of the activity that the last click started. */
    public static String startedActivity(Activity activity) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call reports the next start. With none queued it returns null, and this line throws
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
