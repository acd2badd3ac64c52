/*
 * Feeds push messages to MyFirebaseMessagingService as started intents. It reads back what the
 * service posted through Robolectric's NotificationManager shadow and what it logged under the
 * GSearch tag. A third test starts MyFirebaseInstanceIdService and checks that the token it logs
 * is the one FirebaseInstanceId holds.
 */
package com.garvenor.globalsearch.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garvenor.globalsearch.AppScenario;
import com.garvenor.globalsearch.activities.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class PushTest extends AppScenario {

    private List<Notification> posted() {
        // The list is read again on each call, so a count taken after startCommand sees what was
        // posted during it.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private List<String> logged() {
        List<String> messages = new ArrayList<>();
        // Only the text of entries logged under GSearch is gathered, oldest first, so the last
        // element is the latest message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GSearch")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void messageWithTextShowsANotificationThatOpensTheApp() {
        Intent push = new Intent(app, MyFirebaseMessagingService.class).putExtra("message", "New links saved");
        // startCommand(0, 1) passes flags 0 and start id 1; the messaging service turns the
        // intent's extras into the message data and calls onMessageReceived.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Global Search", shadowOf(notification).getContentTitle());
        assertEquals("New links saved", shadowOf(notification).getContentText());
        // The saved intent inside the content PendingIntent shows where a tap on the notification
        // leads.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void messageWithoutTextShowsNothingAndLogsTheError() {
        // Only a title extra is sent, so the data has no message entry.
        Intent push = new Intent(app, MyFirebaseMessagingService.class).putExtra("title", "no text");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        assertEquals(0, posted().size());
        // The whole log is the failure text, so a miss shows what was logged; the latest entry
        // must name the missing key.
        assertTrue(logged().toString(), logged().get(logged().size() - 1).contains("No value for message"));
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().startCommand(0, 1);

        // FirebaseInstanceId keeps one token for the whole run, so the logged value must equal the
        // one read here.
        assertTrue(logged().contains("refreshedToken:->" + FirebaseInstanceId.getInstance().getToken()));
    }
}
