package com.zenvevan.taxi.client;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenvevan.taxi.client.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyFirebaseMessagingServiceTest extends AppTestCase {

    /** Delivers a push message as the platform does: starts the service with the manifest's action, the data as extras. */
    private ShadowNotificationManager deliver(Intent message) {
        message.setAction("com.google.firebase.MESSAGING_EVENT");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Intent news(String title) {
        return new Intent().putExtra("id", "7").putExtra("title", title).putExtra("description", "20% off today");
    }

    /** J44: a data message shows a notification with its title and text that opens Home for a signed-in rider. */
    @Test
    public void dataMessageOpensHome() throws Exception {
        signIn(newPassenger("Ann", "Lee"));
        ShadowNotificationManager notifications = deliver(news("Weekend promotion"));
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Weekend promotion", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("20% off today", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(HomeActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** J44: signed out, the notification opens Login; a message without data posts nothing. */
    @Test
    public void signedOutOpensLoginAndEmptyMessagePostsNothing() {
        assertEquals(0, deliver(new Intent()).size());
        Notification shown = deliver(news("Service notice")).getAllNotifications().get(0);
        assertEquals(LoginActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
