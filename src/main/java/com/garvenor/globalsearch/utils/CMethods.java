/*
 * Static helpers for the UI and notifications. They turn millisecond timestamps into date text,
 * hand out copies of the extension list, post a notification that reopens MainActivity, and show
 * or hide progress bars and text views. The methods share no state: each call works only on its
 * arguments and the Context it is given.
 */
package com.garvenor.globalsearch.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

public class CMethods {
    public static String formatTimestamp(String timestamp) {
        // The pattern uses hh with a, which is a 12-hour clock with an AM/PM marker, in the
        // default locale and time zone. A formatter built on each call is never shared between
        // threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        Calendar calendar = Calendar.getInstance();
        // The timestamp must be decimal milliseconds since the epoch. For example, "1000" means
        // one second after the epoch. Null or non-numeric text throws NumberFormatException.
        calendar.setTimeInMillis(Long.parseLong(timestamp));
        return simpleDateFormat.format(calendar.getTime());
    }

    public static ArrayList<String> getFileExtensionList() {
        // Each call returns a new modifiable list, so callers can add or remove entries without
        // changing CValues.fileExtensions.
        return new ArrayList<>(Arrays.asList(CValues.fileExtensions));
    }

    public static void showNotification(Context context, String message) {

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT lets the pending intent fire only once, so each notification gets its own
        // request code. The activity starts in a new task with any existing task cleared.
        PendingIntent intent = PendingIntent.getActivity(context, randomNotificationId(),
                notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                context);
        notificationBuilder.setColor(Color.WHITE)
                .setSmallIcon(R.drawable.app_icon)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setTicker(message).setContentText(message).setContentIntent(intent);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(
                notificationBuilder);
        notificationBuilder.setStyle(bigTextStyle).setSmallIcon(R.drawable.app_icon);

        Notification notification;

        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);
        // This new style carries the whole message as expanded text and replaces the style set
        // above, so it is the one in effect at build time.
        bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentIntent(intent);

        notification = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The id comes from a separate random call, so it can differ from the request code.
        // Posting with an id that is already showing replaces that notification.
        notificationManager.notify(randomNotificationId(), notification);
    }

    public static int randomNotificationId() {
        // nextInt(8999) yields 0 to 8998, so ids fall between 1000 and 9998.
        return new Random().nextInt(8999) + 1000;
    }
    public static void showProgressBar(ProgressBar progressBar){
        progressBar.setVisibility(View.VISIBLE);
    }
    public static void hideProgressBar(ProgressBar progressBar){
        progressBar.setVisibility(View.GONE);
    }
    public static void hideTextView(TextView textView){
        textView.setVisibility(View.GONE);
    }
    public static void showText(TextView textView,String text){
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
