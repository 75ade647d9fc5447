/*
 * Tests how the messaging service turns incoming messages into notifications. A fresh service and
 * notification manager shadow are built for each test. runningFirst sets which process the
 * ActivityManager lists first, which the service reads to tell background from foreground. In the
 * background a notification opens SplashActivity when tapped, and in the foreground it carries no
 * tap action. A message with no notification part posts nothing.
 */
package com.miriria.iplstats;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.miriria.iplstats.activity.SplashActivity;
import com.miriria.iplstats.common.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages handed to the messaging service as Firebase Cloud Messaging hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    /**
     * Field initializers run once per test method, since JUnit makes a new instance for each.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void inTheBackgroundAMessageBecomesANotificationThatOpensTheSplash() {
        // With the launcher first in the list, the app counts as in the background.
        runningFirst("com.android.launcher");
        service.onMessageReceived(message("Alpine Strikers won the toss"));

        Notification notification = notifications.getNotification(0);
        assertEquals("IPL Stats", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Alpine Strikers won the toss", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // Masking with the flag checks only auto-cancel, whatever other flags are set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A second message reuses the same notification slot: one notification stays, now with the
        // new text.
        service.onMessageReceived(message("Play starts at 19:30"));
        assertEquals(1, notifications.size());
        assertEquals("Play starts at 19:30", notifications.getNotification(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void inTheForegroundTheNotificationHasNoTapAction() {
        // The app's own process name listed first means foreground.
        runningFirst("com.miriria.iplstats");
        service.onMessageReceived(message("Rain delay"));

        assertEquals("Rain delay", notifications.getNotification(0).extras.getString(Notification.EXTRA_TEXT));
        assertNull(notifications.getNotification(0).contentIntent);
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        Bundle data = new Bundle();
        data.putString("from", "/topics/season");
        data.putString("score", "120/3");
        // Without the notification keys the message carries data only.
        service.onMessageReceived(new RemoteMessage(data));

        assertEquals(0, notifications.size());
    }

    private void runningFirst(String processName) {
        // A single-entry list is all the service's check looks at here.
        shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                Collections.singletonList(new ActivityManager.RunningAppProcessInfo(processName, 1, null)));
    }

    /** A notification message as the messaging service builds it from what it receives. */
    private static RemoteMessage message(String body) {
        Bundle data = new Bundle();
        data.putString("from", "/topics/season");
        // These keys make RemoteMessage report a notification part whose body is the given text.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", body);
        return new RemoteMessage(data);
    }
}
