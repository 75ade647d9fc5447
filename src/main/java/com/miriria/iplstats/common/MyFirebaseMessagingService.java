/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification showing the message body. Data-only messages are dropped after logging the sender.
 * Whether the app is judged to be in the foreground decides whether the notification opens
 * SplashActivity when tapped. Both paths post under the same id, so each new notification replaces
 * the one before.
 */
package com.miriria.iplstats.common;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.miriria.iplstats.R;
import com.miriria.iplstats.activity.SplashActivity;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("###Notification ", "From: " + message.getFrom());
        // data-only messages carry no notification payload
        if (message.getNotification() == null) {
            return;
        }
        Log.d("###Notification", "Notification Message Body: " + message.getNotification().getBody());
        // Only the body text is passed on; the notification title is always the app name.
        createNotification(message.getNotification().getBody());
    }

    private void createNotification(String stringbody) {

        // Only the background case attaches a content intent; the foreground notification carries
        // none, so tapping it opens nothing.
        if (!applicationInForeground()) {
            Intent intent = new Intent(this, SplashActivity.class);
            // CLEAR_TOP finishes any activities above an existing SplashActivity in the task
            // rather than stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this pending intent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(stringbody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Fixed id 0, so a newer notification overwrites an unread older one instead of adding
            // to the list.
            notificationManager.notify(0, notificationBuilder.build());

        } else {
            final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(stringbody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(0, notificationBuilder.build());
        }

    }

    /**
     * Returns true only when the first entry of the running-process list has a name containing the
     * app's package text; an empty list gives false.
     */
    private boolean applicationInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        boolean isActivityFound = false;

        if (!processes.isEmpty() && processes.get(0).processName.toLowerCase().contains("com.miriria.iplstats")) {
            isActivityFound = true;
        }
        return isActivityFound;
    }


}
