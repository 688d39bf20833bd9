/*
 * A navigation drawer fragment that lists titles from a string array and reports taps by title.
 * The host first adds the fragment so that onCreateView builds the list, then calls setUp with the
 * container id, the DrawerLayout and the toolbar. A tap before setUp would find drawerLayout null.
 * setDrawerListener may be called at any time, and with no listener a tap only closes the drawer.
 */
package com.utilities.financialcalculators.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.investmentcalculator.financialcalculator.R;

/**
 * The navigation drawer: a list of the titles that CustomActivity.handleMenuAction handles. A tap
 * closes the drawer and reports the item's title to the listener.
 */
public class FragmentDrawer extends Fragment {
    private DrawerLayout drawerLayout;
    /**
     * The fragment's own view inside the DrawerLayout, which closeDrawer slides shut. It is found
     * by id in the activity during setUp.
     */
    private View containerView;
    private ListView drawerList;
    private OnDrawerItemClickListener drawerListener;

    public interface OnDrawerItemClickListener {
        void onDrawerItemClick(View view, String title);
    }

    public void setDrawerListener(OnDrawerItemClickListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList = (ListView) layout.findViewById(R.id.drawerList);
        drawerList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.nav_drawer_labels)));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawer(containerView);
                if (drawerListener != null) {
                    // The label string is passed instead of the position, so the listener receives
                    // the text as shown and the array's order plays no part.
                    drawerListener.onDrawerItemClick(view, (String) parent.getItemAtPosition(position));
                }
            }
        });
        return layout;
    }

    /**
     * Attaches the drawer to its layout and gives the toolbar the toggle that opens and closes it.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState sets the toggle's icon to match the drawer's current open or closed state. The
        // toggle, registered above as a drawer listener, keeps the icon matched after that.
        drawerToggle.syncState();
    }

    /**
     * Tints the drawer with the body color, a "#RRGGBB" string.
     */
    public void applyThemeColor(String bodyColor) {
        // Needs onCreateView to have run first, because drawerList is assigned there.
        drawerList.setBackgroundColor(Color.parseColor(bodyColor));
    }
}
