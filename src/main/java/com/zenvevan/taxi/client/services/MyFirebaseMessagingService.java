/*
 * Receives Firebase Cloud Messaging messages and shows each one that carries data as a system
 * notification. onMessageReceived reads the "id", "title" and "description" entries of the data
 * payload and passes them to sendNotification. That method builds a notification whose tap opens
 * the home screen for a logged-in user, or the login screen otherwise. A separate helper
 * broadcasts a badge-update intent under BROADCAST_ACTION.
 */
package com.zenvevan.taxi.client.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvevan.taxi.client.HomeActivity;
import com.zenvevan.taxi.client.LoginActivity;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.UtilGenerator;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder builder;

    public static final String BROADCAST_ACTION = "com.superhardcode.taxi.client.badge_counter";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        String notification_id = "";
        String title = "";
        String description = "";

        // Messages with an empty data map show nothing, and a missing entry arrives as the text
        // "null" through String.valueOf.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> json = remoteMessage.getData();

            notification_id = String.valueOf(json.get("id"));
            title = String.valueOf(json.get("title"));
            description = String.valueOf(json.get("description"));

            sendNotification(notification_id, title, description);
        }
    }

    private void sendNotification(String notification_id, String title, String description) {
        Intent notifyIntent;
        // The login flag is read when the message arrives, so the tap target reflects the state at
        // that moment, not when the notification is tapped.
        if (AppSharedPreferences.getInstance(MyFirebaseMessagingService.this).getIsLogin()) {
            notifyIntent = new Intent(this, HomeActivity.class);
        } else {
            notifyIntent = new Intent(this, LoginActivity.class);
        }

        // Request code 1 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, which is updated in place each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(description);

        mBuilder.setContentIntent(pendingIntent);

        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL; // auto cancel
        notification.defaults |= Notification.DEFAULT_SOUND; // with sound
        // The notification id is the hash of a value from UtilGenerator.genTransactionId(), so two
        // notifications replace each other only when those hashes coincide.
        mNotificationManager.notify(UtilGenerator.genTransactionId().hashCode(), notification);
    }

    /**
     * Sends an intent with action BROADCAST_ACTION and the boolean extra "update_badge" set to
     * true, for receivers registered on that action.
     */
    private void sendBroadcast2UpdateHomeBadgeCounter() {
        Intent intent_broadcast = new Intent(BROADCAST_ACTION);
        intent_broadcast.putExtra("update_badge", true);
        sendBroadcast(intent_broadcast);
    }
}
