/*
 * Turns each incoming Firebase data message into a notification. The payload map is wrapped in a
 * JSONObject, and its "message" value becomes the notification text; any failure along the way is
 * logged instead of thrown.
 */
package com.garvenor.globalsearch.fcm;

import com.garvenor.globalsearch.utils.CMethods;
import com.garvenor.globalsearch.utils.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.logError("Message received");

        try {
            Map<String, String> params = remoteMessage.getData();
            JSONObject object = new JSONObject(params);

            Logger.logError("JSON_OBJECT: " + object.toString());

            // Throws when the payload has no "message" key, so such a message leaves only a log
            // line and no notification.
            String title = object.getString("message");

            CMethods.showNotification(this, title);

        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }
}
