/*
 * Drives the launcher screen under Robolectric and checks the frame every screen shares: the
 * drawer and its hamburger, the Intent each drawer item starts, the options menu, the stored theme
 * colours and how screens repaint from them, the settings switches, the about and feedback
 * screens, the other-app list and the rate prompt. Each test seeds the preference file through
 * prefs() with the KEY prefix before starting the activity. It then taps views and reads back
 * either the next started Intent from the Robolectric shadow or the stored preferences. The
 * private helpers find views, drain the main looper and compare Intents.
 */
package com.utilities.financialcalculators.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.Screens;
import com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The frame every screen shares: drawer, options menu, theme colours, settings, about, feedback,
 * other apps and the rate prompt, reached from the launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    /**
     * Prefix of every preference key the tests seed and read; it must match the app's own key
     * names for seeded values to take effect.
     */
    private static final String KEY = "com.utilities.mortgagecalculator.";
    /**
     * Prefix of store-page links; a package name is appended to build the expected URL for rating,
     * sharing and the paid app.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void hamburgerOpensDrawerTintedWithBodyColorAndBackClosesItFirst() {
        // Stored before the start so the screen paints from it; the body colour also tints the
        // drawer list.
        prefs().edit().putString(KEY + "theme_color_body", "#C8E6C9").commit();
        FinancialCalculatorActivity activity = Screens.start(FinancialCalculatorActivity.class);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.main_layout);
        assertEquals(Color.parseColor("#C8E6C9"),
                ((ColorDrawable) activity.findViewById(R.id.fragment_navigation_drawer).getBackground()).getColor());

        hamburger(activity).performClick();
        // The drawer slides over time, so its frames are run before its state is checked.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // The first Back only closes the open drawer; the activity finishes on the second one.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachDrawerItemRunsItsAction() {
        // Each drawerItem call taps one item, drains the looper and pops the next started Intent,
        // so each check reads the Intent that item started.
        FinancialCalculatorActivity activity = Screens.start(FinancialCalculatorActivity.class);
        String pkg = activity.getPackageName();

        assertView(drawerItem(activity, "Facebook Like"), "https://www.facebook.com/example.page");
        assertView(drawerItem(activity, "Web Version"), "https://webapp.example/finance-tools.aspx");
        assertView(drawerItem(activity, "Rate App"), STORE + pkg);
        assertView(drawerItem(activity, "Remove Ads"), STORE + "com.investmentcalculator.financialcalculatorpro");
        assertShare(drawerItem(activity, "Share App"), pkg);
        assertEquals(SettingsActivity.class.getName(), drawerItem(activity, "Settings").getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), drawerItem(activity, "About").getComponent().getClassName());
        assertEquals(OtherAppActivity.class.getName(), drawerItem(activity, "More Apps...").getComponent().getClassName());
        assertEquals(AdvancedMortgageCalculatorActivity.class.getName(),
                drawerItem(activity, "Advanced Mortgage Calculator").getComponent().getClassName());
        // Themes starts no activity; it shows the colour picker dialog, which the next line finds
        // by its tag.
        assertNull(drawerItem(activity, "Themes"));
        assertNotNull(colorPicker(activity));
    }

    @Test
    public void optionsMenuSharesAndRates() {
        FinancialCalculatorActivity activity = Screens.start(FinancialCalculatorActivity.class);
        // clickMenuItem calls the activity's menu-item handler with that id; the started Intent is
        // then popped from the shadow.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertShare(shadowOf(activity).getNextStartedActivity(), activity.getPackageName());
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertView(shadowOf(activity).getNextStartedActivity(), STORE + activity.getPackageName());
    }

    @Test
    public void firstStartPicksThemeColorAndRepaintsNowAndLater() {
        // No theme colour is stored here, so this start shows the colour picker.
        prefs().edit().putBoolean(KEY + "like_app", false).commit();
        FinancialCalculatorActivity activity = Robolectric.buildActivity(FinancialCalculatorActivity.class)
                .setup().visible().get();
        DialogFragment picker = colorPicker(activity);
        assertNotNull("colour picker on first start", picker);
        // The swatches are the children of the first GridLayout inside the dialog's window.
        GridLayout grid = Screens.findAll(picker.getDialog().getWindow().getDecorView(), GridLayout.class).get(0);
        View swatch = grid.getChildAt(2); // 0xFFC8E6C9
        swatch.performClick();
        // The swatch click may post work, so the looper is drained before preferences are read.
        ShadowLooper.idleMainLooper();

        // The top colour is the body colour scaled by 0.7 per channel and cut to an int: 0xC8 =
        // 200 gives 140, 0xE6 = 230 gives 161, 0xC9 = 201 gives 140.
        int top = Color.rgb((int) (0xC8 * 0.7), (int) (0xE6 * 0.7), (int) (0xC9 * 0.7));
        assertEquals("#C8E6C9", prefs().getString(KEY + "theme_color_body", null));
        // Stored without alpha as six upper-case hex digits, here #8CA18C.
        assertEquals(String.format("#%06X", 0xFFFFFF & top), prefs().getString(KEY + "theme_color_top_menu", null));
        // Picking a swatch dismisses the picker.
        assertFalse(picker.isAdded());
        // The open activity repaints at once, without a restart.
        assertPainted(activity, 0xFFC8E6C9, top);

        // A fresh start reads both stored colours and, with a colour now stored, shows no picker.
        FinancialCalculatorActivity next = Screens.start(FinancialCalculatorActivity.class);
        assertPainted(next, 0xFFC8E6C9, top);
        assertNull(colorPicker(next));
    }

    @Test
    public void settingsSwitchesApplyWhenCallerResumes() {
        prefs().edit().putString(KEY + "theme_color_body", "#FFCC80")
                .putString(KEY + "theme_color_top_menu", "#123456").commit();
        ActivityController<FinancialCalculatorActivity> caller = Robolectric.buildActivity(FinancialCalculatorActivity.class);
        Screens.skipFirstRunPrompts();
        FinancialCalculatorActivity activity = caller.setup().visible().get();
        Intent settingsIntent = drawerItem(activity, "Settings");
        // The caller is paused while settings is open, so its resume below is what applies the
        // changed switches.
        caller.pause();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        SwitchCompat gradient = (SwitchCompat) settings.findViewById(R.id.switchGradientEffect);
        SwitchCompat customTop = (SwitchCompat) settings.findViewById(R.id.switchCustomTopMenuColor);
        assertTrue(gradient.isChecked());
        assertTrue(customTop.isChecked());
        // Each click turns a switch off and stores it at once, before the caller resumes.
        gradient.performClick();
        customTop.performClick();
        assertFalse(prefs().getBoolean(KEY + "theme_color_enable_gradient_effect", true));
        assertFalse(prefs().getBoolean(KEY + "theme_color_enable_custom_top_menu_color", true));

        caller.resume();
        // With the gradient off, the body background is a plain ColorDrawable rather than the
        // GradientDrawable checked in assertPainted.
        assertEquals(Color.parseColor("#FFCC80"),
                ((ColorDrawable) activity.findViewById(R.id.main_layout).getBackground()).getColor());
        // With the custom top colour off, the top is derived from the body: 255 gives 178, 204
        // gives 142, 128 gives 89, and the stored #123456 is not used.
        assertEquals(Color.rgb((int) (0xFF * 0.7), (int) (0xCC * 0.7), (int) (0x80 * 0.7)),
                ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());

        // Switching the custom top back on takes effect at the caller's next resume.
        customTop.performClick();
        caller.pause().resume();
        assertEquals(Color.parseColor("#123456"),
                ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensFeedbackWhichSendsOnlyText() {
        FinancialCalculatorActivity launcher = Screens.start(FinancialCalculatorActivity.class);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, drawerItem(launcher, "About")).setup().get();
        assertEquals(about.getString(R.string.app_name), Screens.text(about.getWindow().getDecorView(), R.id.txtAppName));
        assertEquals("Version 1.0", Screens.text(about.getWindow().getDecorView(), R.id.txtVersion));
        Screens.click(about.getWindow().getDecorView(), R.id.btnFeedback);
        Intent toFeedback = shadowOf(about).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), toFeedback.getComponent().getClassName());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, toFeedback).setup().get();
        View root = feedback.getWindow().getDecorView();
        // Text of only spaces counts as empty, so Send starts no activity.
        Screens.type(root, R.id.editFeedback, "   ");
        Screens.click(root, R.id.btnSend);
        assertNull(shadowOf(feedback).getNextStartedActivity());

        Screens.type(root, R.id.editFeedback, "Please add a lease calculator.");
        Screens.click(root, R.id.btnSend);
        // Valid text goes out through a chooser wrapping a send Intent; either SEND or SENDTO is
        // accepted.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(Intent.ACTION_SEND.equals(send.getAction()) || Intent.ACTION_SENDTO.equals(send.getAction()));
        assertEquals(feedback.getString(R.string.app_name) + " Feedback", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Please add a lease calculator.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherAppTapOpensProStorePage() {
        FinancialCalculatorActivity launcher = Screens.start(FinancialCalculatorActivity.class);
        OtherAppActivity other = Robolectric.buildActivity(OtherAppActivity.class, drawerItem(launcher, "More Apps..."))
                .setup().visible().get();
        ListView list = (ListView) other.findViewById(R.id.listOtherApps);
        // The list holds one app, whose row opens its store page.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertView(shadowOf(other).getNextStartedActivity(), STORE + "com.investmentcalculator.financialcalculatorpro");
    }

    @Test
    public void ratePromptRateAndNoClearLikeAppLaterKeepsIt() {
        // Each round reseeds the usage count and like flag, so the three answers are checked
        // independently.
        FinancialCalculatorActivity activity = promptedStart();
        // Neutral keeps the like flag and opens nothing.
        answerPrompt(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(prefs().getBoolean(KEY + "like_app", false));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = promptedStart();
        // Negative clears the like flag without opening anything.
        answerPrompt(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs().getBoolean(KEY + "like_app", true));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = promptedStart();
        // Positive clears the flag as well and opens this app's store page.
        answerPrompt(AlertDialog.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean(KEY + "like_app", true));
        assertView(shadowOf(activity).getNextStartedActivity(), STORE + activity.getPackageName());
    }

    /**
     * The preference file the app reads, named by a string resource; tests seed and inspect it
     * directly.
     */
    private static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /** Taps the drawer item with this title and returns the Intent it started, or null. */
    private static Intent drawerItem(CustomActivity activity, String title) {
        // The adapter's items are the titles, compared with equals.
        ListView list = (ListView) activity.findViewById(R.id.fragment_navigation_drawer);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i))) {
                // A fresh row view is passed because the list may not have laid out that row;
                // position and id are both i.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                ShadowLooper.idleMainLooper();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // An unknown title fails the test instead of returning null, so null means the item
        // started nothing.
        throw new AssertionError("no drawer item " + title);
    }

    /** Runs the drawer's slide to its end, as the frames that draw it would. */
    private static void settle(DrawerLayout drawer) {
        // 60 steps of 16 ms advance about 960 ms of clock time; computeScroll moves the drawer one
        // step each, since no real frames are drawn.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private static View hamburger(CustomActivity activity) {
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is its first ImageButton child.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no hamburger");
    }

    private static DialogFragment colorPicker(CustomActivity activity) {
        // Pending transactions run first so a dialog fragment shown just now can be found; null
        // means no picker is showing.
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("colorpicker");
    }

    private static void assertPainted(CustomActivity activity, int body, int top) {
        // Toolbar and tabs share the top colour.
        assertEquals(top, ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(top, ((ColorDrawable) activity.findViewById(R.id.tab_layout).getBackground()).getColor());
        // The status bar is the top colour halved per channel: 140, 161, 140 gives 70, 80, 70.
        assertEquals(Color.rgb(Color.red(top) / 2, Color.green(top) / 2, Color.blue(top) / 2),
                activity.getWindow().getStatusBarColor());
        // With the gradient effect on, the body is a GradientDrawable whose first colour is the
        // body colour.
        GradientDrawable background = (GradientDrawable) activity.findViewById(R.id.main_layout).getBackground();
        assertEquals(body, background.getColors()[0]);
        assertEquals(body, ((ColorDrawable) activity.findViewById(R.id.fragment_navigation_drawer).getBackground()).getColor());
    }

    private static FinancialCalculatorActivity promptedStart() {
        // A usage count of 1 with the like flag set makes this start show the rate prompt.
        prefs().edit().putInt(KEY + "count_usage", 1).putBoolean(KEY + "like_app", true).commit();
        return Robolectric.buildActivity(FinancialCalculatorActivity.class).setup().visible().get();
    }

    private static void answerPrompt(int button) {
        // The prompt is the dialog shown most recently.
        AlertDialog prompt = (AlertDialog) Screens.latestDialog();
        assertTrue(prompt.isShowing());
        // Clicking a button dismisses the dialog, checked once the looper drains.
        prompt.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
    }

    private static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /**
     * Sharing goes through a chooser whose inner send Intent carries a fixed subject and a message
     * ending in this app's store link.
     */
    private static void assertShare(Intent chooser, String pkg) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Best Financial Calculator App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hey, check out this Financial Calculator app for android. " + STORE + pkg,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
