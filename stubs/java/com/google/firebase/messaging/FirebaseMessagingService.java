// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase SDK, not served here):
// a plain android.app.Service. Like the SDK's service it turns a started intent into a callback:
// action com.google.firebase.MESSAGING_EVENT -> onMessageReceived(new RemoteMessage(extras)), action
// com.google.firebase.messaging.NEW_TOKEN -> onNewToken(extra "token"). Callers (tests) may also call
// the callbacks directly with a RemoteMessage they built.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // Both callbacks run here on the thread that delivers onStartCommand, the main
                // thread, whereas the SDK calls onMessageReceived on a background thread.
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
