/*
 * Types into the shared search box and checks every tab at once. A mixed-case keyword leaves one
 * matching row in each of the five list tabs, and Home gathers those five titles. A keyword that
 * matches nothing empties Home and shows No Results Found. Clearing the box restores the full
 * lists and Home's starting prompt.
 */
package com.garvenor.globalsearch.search;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garvenor.globalsearch.AppScenario;
import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.activities.MainActivity;
import com.garvenor.globalsearch.fragments.FragmentApps;
import com.garvenor.globalsearch.fragments.FragmentContacts;
import com.garvenor.globalsearch.fragments.FragmentFiles;
import com.garvenor.globalsearch.fragments.FragmentLinks;
import com.garvenor.globalsearch.fragments.FragmentMessages;
import com.garvenor.globalsearch.fragments.FrgamentHome;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tall screen, so that Home shows all five matches at once. */
@Config(qualifiers = "h1000dp")
public class SearchTest extends AppScenario {

    /**
     * These are the tabs that list items; Home is left out because it only gathers the matches.
     */
    private static final List<Class<? extends Fragment>> TABS = Arrays.asList(FragmentApps.class,
            FragmentContacts.class, FragmentFiles.class, FragmentMessages.class, FragmentLinks.class);

    @Test
    public void keywordFiltersEveryTabAndHomeGathersTheMatchesUntilCleared() throws Exception {
        addApp("Zeta Notes", "com.example.zeta");
        addApp("Alpha Maps", "com.example.alpha");
        addContact("Zeta Smith", "555-0100");
        addContact("Bob Ray", "555-0199");
        addFile("zeta.pdf");
        addFile("alpha.jpg");
        // Only the SMS body holds zeta, yet Home lists 555-0142, so messages match on their body
        // while their rows are titled by sender.
        addSms("555-0142", "zeta meeting at noon");
        addSms("555-0177", "lunch?");
        // Both links share one timestamp, so only the URL decides which of them matches.
        addLink("https://zeta.example.org", "1500000000000");
        addLink("https://alpha.example.org", "1500000000000");
        MainActivity activity = launchMain();
        EditText search = (EditText) activity.findViewById(R.id.edt_search);
        RecyclerView home = list(activity, FrgamentHome.class);
        assertEquals("Your search results will appear here", message(home));

        // ZeTa must still match Zeta Notes and zeta.pdf, so matching ignores case.
        search.setText("ZeTa");
        settle();
        for (Class<? extends Fragment> tab : TABS) {
            // getChildCount counts rows that are laid out, which equals the number of matches only
            // while every row fits on screen.
            assertEquals(tab.getSimpleName(), 1, list(activity, tab).getChildCount());
        }
        assertEquals(new HashSet<>(Arrays.asList("Zeta Notes", "Zeta Smith", "zeta.pdf", "555-0142",
                "https://zeta.example.org")), new HashSet<>(texts(home, R.id.txt_title)));
        // The message line goes empty once results exist, so the prompt is not left behind under
        // the list.
        assertEquals("", message(home));

        search.setText("nothing like it");
        settle();
        assertEquals(0, home.getChildCount());
        assertEquals("No Results Found", message(home));
        // The Links tab shows the same message when its filter leaves nothing.
        assertEquals("No Results Found", message(list(activity, FragmentLinks.class)));

        search.setText("");
        settle();
        // Apps is skipped because the device may hold other launchable apps, so its count is not
        // fixed at two.
        for (Class<? extends Fragment> tab : TABS.subList(1, TABS.size())) {
            assertEquals(tab.getSimpleName(), 2, list(activity, tab).getChildCount());
            assertEquals("", message(list(activity, tab)));
        }
        // Clearing the keyword empties Home instead of listing everything.
        assertEquals(0, home.getChildCount());
        assertEquals("Your search results will appear here", message(home));
    }
}
