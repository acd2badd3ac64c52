/*
 * Drives the Apps tab with apps added to the device. Each row shows the app's label and its
 * package name. Tapping the row starts the app's main activity, and the info action opens the
 * system details page for that package. The row's actions panel opens and closes, and every rebind
 * collapses it again, whatever state it was left in.
 */
package com.garvenor.globalsearch.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvenor.globalsearch.AppScenario;
import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.fragments.FragmentApps;

import org.junit.Test;

public class AppsTabTest extends AppScenario {

    @Test
    public void listsLaunchableAppsAndOpensThemOrTheirDetails() throws Exception {
        addApp("Alpha Notes", "com.example.alpha");
        addApp("Beta Maps", "com.example.beta");

        RecyclerView list = list(launchMain(), FragmentApps.class);

        // containsAll is used instead of equality because the list may also hold other launchable
        // apps.
        assertTrue(texts(list, R.id.txt_title).containsAll(java.util.Arrays.asList("Alpha Notes", "Beta Maps")));
        // The test does not fix the row order, so the Alpha row is found by its title and then
        // used for its subtext and its clicks.
        int alpha = texts(list, R.id.txt_title).indexOf("Alpha Notes");
        assertEquals("com.example.alpha", texts(list, R.id.txt_subtext).get(alpha));

        click(list, alpha, R.id.rl_main);
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_MAIN, open.getAction());
        assertEquals("com.example.alpha.Main", open.getComponent().getClassName());

        click(list, alpha, R.id.img_actions_info);
        Intent info = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The details page is addressed by a package: URI built from the package name.
        assertEquals("package:com.example.alpha", info.getDataString());
    }

    @Test
    public void actionsPanelOpensAndClosesAndIsCollapsedOnEveryBind() throws Exception {
        addApp("Alpha Notes", "com.example.alpha");
        RecyclerView list = list(launchMain(), FragmentApps.class);
        View panel = list.getChildAt(0).findViewById(R.id.ll_actions);
        assertEquals(View.GONE, panel.getVisibility());

        click(list, 0, R.id.img_actions_show);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Rebinding must reset the panel to GONE even though it was left open, so a row that is
        // reused never shows stale actions.
        list.getAdapter().notifyDataSetChanged();
        settle();
        // The child is looked up again because the rebind may have replaced the row's views.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_actions).getVisibility());

        click(list, 0, R.id.img_actions_show);
        // Show and then hide must leave the panel collapsed once layout settles.
        click(list, 0, R.id.img_actions_hide);
        settle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_actions).getVisibility());
    }
}
