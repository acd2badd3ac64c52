/*
 * Drives the Messages tab with one row per SMS sender. The title is the number and the subtext is
 * the matching contact's name, or an empty string when none matches. Tapping the row composes an
 * SMS to that number, and the info action opens the matching contact.
 */
package com.garvenor.globalsearch.messages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;

import com.garvenor.globalsearch.AppScenario;
import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.fragments.FragmentMessages;

import java.util.Arrays;

import org.junit.Test;

public class MessagesTabTest extends AppScenario {

    @Test
    public void listsSmsBySenderWithTheContactNameAndActsOnTheSender() throws Exception {
        addContact("Ann Lee", "555-0100");
        addSms("555-0100", "See you at noon");
        addSms("555-0142", "Your code is 1234");

        RecyclerView list = list(launchMain(), FragmentMessages.class);
        assertEquals(Arrays.asList("555-0100", "555-0142"), texts(list, R.id.txt_title));
        // 555-0142 belongs to no contact, so its subtext is empty instead of repeating the number.
        assertEquals(Arrays.asList("Ann Lee", ""), texts(list, R.id.txt_subtext));

        click(list, 0, R.id.rl_main);
        Intent compose = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, compose.getAction());
        assertEquals("smsto:555-0100", compose.getDataString());

        click(list, 0, R.id.img_actions_info);
        Intent info = nextStarted();
        assertEquals(Intent.ACTION_VIEW, info.getAction());
        // The test expects Ann, the only contact added, to have contact id 1.
        assertEquals(ContactsContract.Contacts.CONTENT_URI + "/1", info.getDataString());
    }
}
