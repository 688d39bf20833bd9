/*
 * Lists other apps by name and opens the store page of the package at the tapped position.
 */
package com.utilities.financialcalculators.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.investmentcalculator.financialcalculator.R;

/**
 * More Apps: the maker's other apps by name; a tap opens the store page of the app's package.
 */
public class OtherAppActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_app);
        // Runs parallel to other_app_names: the list row at position i opens packages[i], so both
        // arrays must hold the same apps in the same order. The array is final so the click
        // listener can read it.
        final String[] packages = getResources().getStringArray(R.array.other_app_packages);
        ListView list = (ListView) findViewById(R.id.listOtherApps);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.other_app_names)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opened as an https link, so any app that handles such links can open it, a
                // browser included.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packages[position]);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }
}
