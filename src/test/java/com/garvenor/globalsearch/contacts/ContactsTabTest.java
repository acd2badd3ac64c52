/*
 * Drives the Contacts tab with two contacts, whose rows show name and number in the order they
 * were added. Calling needs CALL_PHONE; without it the tap starts nothing. The message, info and
 * row actions start SENDTO and VIEW intents for the second contact.
 */
package com.garvenor.globalsearch.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;

import com.garvenor.globalsearch.AppScenario;
import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.fragments.FragmentContacts;

import java.util.Arrays;

import org.junit.Test;

public class ContactsTabTest extends AppScenario {

    @Test
    public void listsContactsAndCallsMessagesOrOpensThem() throws Exception {
        addContact("Ann Lee", "555-0100");
        addContact("Bob Ray", "555-0199");

        RecyclerView list = list(launchMain(), FragmentContacts.class);
        assertEquals(Arrays.asList("Ann Lee", "Bob Ray"), texts(list, R.id.txt_title));
        assertEquals(Arrays.asList("555-0100", "555-0199"), texts(list, R.id.txt_subtext));

        click(list, 1, R.id.img_actions_call);
        // Without the grant, the tap must start nothing and must not throw, so this check runs
        // before the permission is granted.
        assertNull("no call without CALL_PHONE", nextStarted());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(list, 1, R.id.img_actions_call);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into the tel: URI exactly as stored, dashes included.
        assertEquals("tel:555-0199", call.getDataString());

        click(list, 1, R.id.img_actions_message);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:555-0199", sms.getDataString());

        // The test expects Bob, added second, to have contact id 2 under the contacts content URI.
        String bob = ContactsContract.Contacts.CONTENT_URI + "/2";
        click(list, 1, R.id.img_actions_info);
        // Both the info action and a row tap lead to the same contact URI; the action is checked
        // only for the tap, where it must be VIEW.
        assertEquals(bob, nextStarted().getDataString());
        click(list, 1, R.id.rl_main);
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(bob, open.getDataString());
    }
}
