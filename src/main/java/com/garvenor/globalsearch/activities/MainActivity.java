/*
 * Entry screen that either hands the first run to PermissionsActivity or builds a six-page pager
 * under a search field. After every edit the field posts either a lowercased String or an
 * EmptySearch on the default EventBus, and the pages receive those events themselves. The activity
 * keeps no search state of its own.
 */
package com.garvenor.globalsearch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.fragments.FragmentApps;
import com.garvenor.globalsearch.fragments.FragmentContacts;
import com.garvenor.globalsearch.fragments.FragmentFiles;
import com.garvenor.globalsearch.fragments.FragmentLinks;
import com.garvenor.globalsearch.fragments.FragmentMessages;
import com.garvenor.globalsearch.fragments.FrgamentHome;
import com.garvenor.globalsearch.search.EmptySearch;
import com.garvenor.globalsearch.utils.SharedPreferenceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher activity: a search field above the six tabs. Typing posts the lowercased text on
 * EventBus for every tab to filter on; emptying the field posts an EmptySearch.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Both are assigned only after setContentView and stay null on the first-run path, which
     * returns before layout.
     */
    EditText searchField;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first run goes through the permission intro before any tab loads.
        if (SharedPreferenceManager.getInstance(getApplicationContext()).isFirstTime()) {
            startActivity(new Intent(this, PermissionsActivity.class));
            finish();
            // Without this return the finishing activity would still inflate its layout and attach
            // the pager.
            return;
        }
        setContentView(R.layout.activity_main);

        // Pages and titles must match by index; position 0, Home, is the page shown first.
        final Fragment[] pages = {new FrgamentHome(), new FragmentApps(), new FragmentContacts(),
                new FragmentFiles(), new FragmentMessages(), new FragmentLinks()};
        final String[] titles = {"Home", "Apps", "Contacts", "Files", "Messages", "Links"};

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Every page stays alive, because each registers on EventBus in onStart and must hear
        // every search.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        // getItem returns the instances built above rather than creating pages, so these two
        // arrays are the single source of pages and titles.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        searchField = (EditText) findViewById(R.id.edt_search);
        // afterTextChanged fires once per edit, so typing "Ab" posts "a" and then "ab"; there is
        // no delay or batching between posts.
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Deleting the last character gives length 0, so clearing the field sends the
                // EmptySearch marker rather than an empty keyword.
                if (text.length() == 0) {
                    EventBus.getDefault().post(new EmptySearch());
                } else {
                    // The tabs lowercase only their items, so the keyword is lowercased here.
                    EventBus.getDefault().post(text.toString().toLowerCase());
                }
            }
        });
    }
}
