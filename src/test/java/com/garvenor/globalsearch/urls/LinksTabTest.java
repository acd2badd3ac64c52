/*
 * Drives the Links tab with two saved links. Each row shows the URL and its stamp formatted by
 * CMethods.formatTimestamp. A tap opens the URL with VIEW, and share wraps the URL as EXTRA_TEXT
 * inside a chooser. With no browser installed, the tap starts nothing.
 */
package com.garvenor.globalsearch.urls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvenor.globalsearch.AppScenario;
import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.fragments.FragmentLinks;
import com.garvenor.globalsearch.utils.CMethods;

import java.util.Arrays;

import org.junit.Test;

public class LinksTabTest extends AppScenario {

    @Test
    public void listsSavedLinksWithTheirDateAndOpensOrSharesThem() throws Exception {
        addLink("https://example.org/a", "1500000000000");
        addLink("https://example.org/b", "1600000000000");

        RecyclerView list = list(launchMain(), FragmentLinks.class);
        assertEquals(Arrays.asList("https://example.org/a", "https://example.org/b"), texts(list, R.id.txt_title));
        // The expected dates come from the app's own formatter, so the check holds whatever locale
        // or time zone the run uses.
        assertEquals(Arrays.asList(CMethods.formatTimestamp("1500000000000"), CMethods.formatTimestamp("1600000000000")),
                texts(list, R.id.txt_subtext));

        click(list, 1, R.id.rl_main);
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/b", open.getDataString());

        click(list, 0, R.id.img_actions_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/a", share.getStringExtra(Intent.EXTRA_TEXT));

        // From here on, an intent that no activity resolves throws inside startActivity, and the
        // tap must swallow that and start nothing.
        shadowOf(app).checkActivities(true);
        click(list, 1, R.id.rl_main);
        assertNull("no browser is installed here", nextStarted());
    }
}
