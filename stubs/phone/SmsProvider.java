/*
 * Stand-in for the phone's SMS provider (a device part), registered under the "sms" authority by
 * the start command and the tests: every inserted message answers content://sms/.
 */
package phone;

import android.content.ContentValues;
import android.net.Uri;

public class SmsProvider extends InMemoryProvider {

    public SmsProvider() {
        super("_id", "address", "body", "read", "date", "type");
    }

    @Override
    protected boolean matches(Uri uri, ContentValues row) {
        // Every uri answers all messages, inbox and sent alike.
        return true;
    }
}
