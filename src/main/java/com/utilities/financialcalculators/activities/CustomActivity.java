/*
 * Base activity for calculator screens, which supplies the toolbar, the tab strip, the view pager,
 * the navigation drawer and the color theme. onCreate binds these views, registers this activity
 * as the drawer's item listener, counts launches in SharedPreferences, and then calls
 * applyThemeColors. Theme colors live in SharedPreferences as "#RRGGBB" strings. The picker writes
 * them there, and applyThemeColors reloads and paints them on create and on every resume. Drawer
 * taps reach handleMenuAction by title, toolbar menu taps reach onOptionsItemSelected, and
 * subclasses fill viewPager and tabLayout after calling super.onCreate.
 */
package com.utilities.financialcalculators.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import base.common.app.utils.AppUtils;
import base.common.app.utils.LikeAppPrompt;
import com.google.android.material.tabs.TabLayout;
import com.investmentcalculator.financialcalculator.R;
import com.utilities.financialcalculators.colorpicker.ColorPicker;
import com.utilities.financialcalculators.colorpicker.ColorPickerDialog;
import com.utilities.financialcalculators.mortgage.AdvancedMortgageCalculatorActivity;

public class CustomActivity extends AppCompatActivity implements FragmentDrawer.OnDrawerItemClickListener {
    /**
     * Protected so a subclass can set the adapter after super.onCreate. A tab selection moves this
     * pager to the same position.
     */
    protected ViewPager viewPager;
    private Window statusBarWindow;
    protected TabLayout tabLayout;
    private FragmentDrawer drawerFragment;
    protected Toolbar toolbar;
    private DrawerLayout drawerLayout;
    /**
     * Both colors are kept as "#RRGGBB" strings for Color.parseColor. applyThemeColors overwrites
     * them from preferences each time it runs.
     */
    public String bodyColor , topMenuColor;
    /**
     * When false, the top-menu color is derived from the body color instead of being read from
     * preferences.
     */
    public boolean customTopMenuEnabled;
    /**
     * Matches the drawer item's exact title text. A title that matches no case does nothing, so
     * renaming a drawer entry without changing its case here disconnects it.
     */
    private void handleMenuAction(String title) {
        Intent intent;
        String packageName = getPackageName();
        switch (title) {
            case "Facebook Like":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page"));
                startActivity(intent);
                break;
            case "Rate App":
                AppUtils.rateApp(this);
                break;
            case "Share App":
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The package name is appended, so the shared store link names the installed app's
                // own package.
                String text = "Hey, check out this Financial Calculator app for android. https://play.google.com/store/apps/details?id=" + packageName;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Best Financial Calculator App");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case "Settings":
                Intent mIntent = new Intent(this, SettingsActivity.class);
                // Started with request code 1. When this activity returns to the front, onResume
                // calls applyThemeColors again.
                startActivityForResult(mIntent, 1);
                break;
            case "About":
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case "Themes":
                showColorPicker();
                break;
            case "Web Version":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://webapp.example/finance-tools.aspx"));
                startActivity(intent);
                break;
            case "Remove Ads":
                // If starting the activity fails, for example with ActivityNotFoundException when
                // no app can open the link, a long toast is shown instead.
                try {
                    String path = "https://play.google.com/store/apps/details?id=com.investmentcalculator.financialcalculatorpro";
                    Intent nIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                    startActivity(nIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                }
                break;
            case "More Apps...":
                intent = new Intent(this, OtherAppActivity.class);
                startActivity(intent);
                break;
            case "Advanced Mortgage Calculator":
                intent = new Intent(this, AdvancedMortgageCalculatorActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the color dialog with the current body color preselected. bodyColor must be a string
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public void showColorPicker() {
        int defaultColor = Color.parseColor(bodyColor);
        int[] mColors = getApplicationContext().getResources().getIntArray(R.array.colors_array);
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
        colorPickerDialog.initialize(
                R.string.title_color_picker,
                mColors,
                defaultColor,
                5,
                mColors.length
        );
        colorPickerDialog.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // The 0xFFFFFF mask drops the alpha byte and %06X pads to six hex digits, so
                // 0xFF3F51B5 becomes "#3F51B5".
                bodyColor = String.format("#%06X", 0xFFFFFF & color);
                // Picking a color always replaces the top-menu color with one computed from the
                // new body color by AppUtils.shadeColor with factor 0.7.
                topMenuColor = String.format("#%06X", 0xFFFFFF & AppUtils.shadeColor(bodyColor, 0.7));
                SharedPreferences preferences = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("com.utilities.mortgagecalculator.theme_color_top_menu", topMenuColor);
                editor.putString("com.utilities.mortgagecalculator.theme_color_body", bodyColor);
                // Both values are stored before applyThemeColors, because that method reloads the
                // colors from preferences rather than reading the fields.
                editor.commit();
                applyThemeColors();
            }
        });
        colorPickerDialog.show(getFragmentManager(), "colorpicker");
    }

    /**
     * Reloads the theme settings, falling back to resource defaults, then paints the status bar,
     * toolbar, tabs, drawer background and drawer fragment. It dereferences statusBarWindow,
     * toolbar, tabLayout, drawerLayout and drawerFragment, so it must run only after onCreate has
     * assigned them.
     */
    public void applyThemeColors() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        bodyColor = preferences.getString("com.utilities.mortgagecalculator.theme_color_body", getApplicationContext().getResources().getString(R.string.default_body_color));
        topMenuColor = preferences.getString("com.utilities.mortgagecalculator.theme_color_top_menu", getApplicationContext().getResources().getString(R.string.default_top_menu));
        boolean gradientEffectEnabled = preferences.getBoolean("com.utilities.mortgagecalculator.theme_color_enable_gradient_effect", true);
        customTopMenuEnabled = preferences.getBoolean("com.utilities.mortgagecalculator.theme_color_enable_custom_top_menu_color", true);
        // The top-menu color is recomputed from the body color with the same 0.7 factor the picker
        // uses, and the stored top-menu value is ignored.
        if (!customTopMenuEnabled) {
            topMenuColor = String.format("#%06X", 0xFFFFFF & AppUtils.shadeColor(bodyColor, 0.7));
        }
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarWindow.setStatusBarColor(AppUtils.shadeColor(topMenuColor, 0.5));
        }
        toolbar.setBackgroundColor(Color.parseColor(topMenuColor));
        tabLayout.setBackgroundColor(Color.parseColor(topMenuColor));
        tabLayout.setSelectedTabIndicatorColor(AppUtils.shadeColor(bodyColor,1.5));
        Boolean appGradientEffectEnabled = preferences.getBoolean("com.utilities.mortgagecalculator.theme_color_enable_gradient_effect", true);
        if (appGradientEffectEnabled) {
            // Three stops run top to bottom: the body color, then shadeColor at 1.4, then
            // shadeColor at 1.1.
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(bodyColor), AppUtils.shadeColor(bodyColor, 1.4), AppUtils.shadeColor(bodyColor, 1.1)});
            // View.setBackground was added in API 16, so earlier versions use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                drawerLayout.setBackgroundDrawable(gradient);
            } else {
                drawerLayout.setBackground(gradient);
            }
        } else {
            drawerLayout.setBackgroundColor(Color.parseColor(bodyColor));
        }
        drawerFragment.applyThemeColor(bodyColor);
    }

    @Override
    public void onDrawerItemClick(View view, String title) {
        handleMenuAction(title);
    }

    @Override
    public void onBackPressed() {
        // If the drawer is open, Back closes it instead of leaving the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.main_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        SharedPreferences preferences = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Defaults to 0, so a value of 0 marks the first launch on this install.
        int countApplication = preferences.getInt("com.utilities.mortgagecalculator.count_usage", 0);
        bodyColor = preferences.getString("com.utilities.mortgagecalculator.theme_color_body", getApplicationContext().getResources().getString(R.string.default_body_color));
        topMenuColor = preferences.getString("com.utilities.mortgagecalculator.theme_color_top_menu", getApplicationContext().getResources().getString(R.string.default_top_menu));
        boolean gradientEffectEnabled = preferences.getBoolean("com.utilities.mortgagecalculator.theme_color_enable_gradient_effect", true);
        customTopMenuEnabled = preferences.getBoolean("com.utilities.mortgagecalculator.theme_color_enable_custom_top_menu_color", true);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        statusBarWindow = getWindow();
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Only tab-to-pager syncing is wired here. Pager-to-tab syncing is left to subclasses.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // The drawer fragment comes from the layout. setUp links it to the drawer layout and
        // toolbar, and setDrawerListener(this) routes its taps to onDrawerItemClick.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.main_layout), toolbar);
        drawerFragment.setDrawerListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.main_layout);
        // The like_app preference defaults to true, so the prompt is shown until that key is
        // stored as false.
        Boolean likeApp = preferences.getBoolean("com.utilities.mortgagecalculator.like_app", true);
        if (likeApp) {
            LikeAppPrompt.show(this);
        }
        // On the first launch the picker opens at once. Example: a count of 0 shows the picker and
        // stores 1. Each later onCreate, including a recreation on rotation, adds one more.
        if (countApplication == 0) {
            showColorPicker();
        }
        editor.putInt("com.utilities.mortgagecalculator.count_usage", countApplication + 1);
        editor.commit();
        // Runs last because it needs every view assigned above.
        applyThemeColors();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Puts a calculator's inputs back to their defaults; calculators with inputs override it.
     */
    public void setDefaultValues() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true for every id, so items other than share and rate are reported as handled
     * without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String packageName = getPackageName();
        switch (id) {
            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String text = "Hey, check out this Financial Calculator app for android. https://play.google.com/store/apps/details?id=" + packageName;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Best Financial Calculator App");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                return true;
            case R.id.action_rate:
                AppUtils.rateApp(this);
                return true;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the theme each time the activity comes to the front, so preference changes
        // made while another screen was showing take effect here.
        applyThemeColors();
    }
}
