/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain Service that nothing feeds,
 * since no push server can be had here; messages reach onMessageReceived only when called directly.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
