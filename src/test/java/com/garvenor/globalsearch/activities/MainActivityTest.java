/*
 * Checks the two ways MainActivity starts. Through launchMain it builds a ViewPager of six titled
 * tabs, and every tab's fragment is resumed in tab order. With the first-time flag set, it
 * finishes at once, forwards to PermissionsActivity and never builds the pager.
 */
package com.garvenor.globalsearch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.garvenor.globalsearch.AppScenario;
import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.fragments.FragmentApps;
import com.garvenor.globalsearch.fragments.FragmentContacts;
import com.garvenor.globalsearch.fragments.FragmentFiles;
import com.garvenor.globalsearch.fragments.FragmentLinks;
import com.garvenor.globalsearch.fragments.FragmentMessages;
import com.garvenor.globalsearch.fragments.FrgamentHome;
import com.garvenor.globalsearch.utils.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MainActivityTest extends AppScenario {

    @Test
    public void startShowsTheSixTabsInOrder() throws Exception {
        MainActivity activity = launchMain();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter alone, so a tab could be counted here without a live
        // fragment; the loop below covers that.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("Home", "Apps", "Contacts", "Files", "Messages", "Links"), titles);
        List<Class<?>> pages = new ArrayList<>();
        // Only resumed fragments are kept, in the manager's order, so all six must be resumed
        // together and must appear in tab order.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                pages.add(fragment.getClass());
            }
        }
        assertEquals(Arrays.asList(FrgamentHome.class, FragmentApps.class, FragmentContacts.class,
                FragmentFiles.class, FragmentMessages.class, FragmentLinks.class), pages);
    }

    @Test
    public void firstRunGoesToTheIntroInstead() throws Exception {
        // The flag is read from the preferences singleton when the activity starts, so it has to
        // be set before the launch.
        SharedPreferenceManager.getInstance(app).setFirstTime(true);

        MainActivity activity = (MainActivity) launch(new Intent(app, MainActivity.class));

        assertTrue(activity.isFinishing());
        assertEquals(PermissionsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A null pager shows the tab screen was never built before the activity forwarded.
        assertEquals(null, activity.findViewById(R.id.view_pager));
    }
}
