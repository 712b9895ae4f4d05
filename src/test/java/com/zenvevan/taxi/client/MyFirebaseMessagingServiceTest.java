package com.zenvevan.taxi.client;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.zenvevan.taxi.client.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyFirebaseMessagingServiceTest extends AppTestCase {

    /** Delivers a push message to the service, as Firebase does, and returns the notifications now posted. */
    private ShadowNotificationManager deliver(RemoteMessage message) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static RemoteMessage news(String title) {
        return new RemoteMessage.Builder("/topics/test").addData("id", "7").addData("title", title).addData("description", "20% off today").build();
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
        assertEquals(0, deliver(new RemoteMessage.Builder("/topics/test").build()).size());
        Notification shown = deliver(news("Service notice")).getAllNotifications().get(0);
        assertEquals(LoginActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
