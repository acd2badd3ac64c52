/*
 * Stand-in for the phone's contacts provider (a device part), registered under the contacts
 * authority by the start command and the tests. Each inserted row is one contact with one number
 * (display_name, data1); it answers the phone numbers (data/phones) and the lookup of the contact
 * that owns a number (phone_lookup/<number>).
 */
package phone;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

public class ContactsProvider extends InMemoryProvider {

    public ContactsProvider() {
        super("_id", "contact_id", "display_name", "data1", "number");
    }

    @Override
    protected void complete(ContentValues row) {
        // Each contact here has exactly one data row, so contact_id repeats the row's _id; on a
        // phone the two ids are separate.
        row.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, row.getAsString("_id"));
        row.put(ContactsContract.PhoneLookup.NUMBER, row.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
    }

    @Override
    protected boolean matches(Uri uri, ContentValues row) {
        // Any uri other than a phone lookup answers every row, unlike the phone's provider, which
        // answers each uri from its own table.
        if (!uri.getPathSegments().get(0).equals("phone_lookup")) {
            return true;
        }
        return PhoneNumberUtils.compare(row.getAsString(ContactsContract.PhoneLookup.NUMBER), uri.getLastPathSegment());
    }
}
