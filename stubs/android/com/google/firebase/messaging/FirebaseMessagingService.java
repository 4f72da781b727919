/*
 * Stand-in for Firebase Messaging's service base (Firebase is not served by any registry here): a plain service
 * whose callbacks the app overrides; no Google server delivers messages or tokens to it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
