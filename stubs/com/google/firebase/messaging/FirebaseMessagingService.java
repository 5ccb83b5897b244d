// Stand-in for Firebase Messaging's FirebaseMessagingService: there is no push server here, so
// messages arrive only as intents started at the service (action
// "com.google.firebase.MESSAGING_EVENT"). An intent with a "token" extra is a new token
// (onNewToken); one with message_type "send_event" reports a sent upstream message
// (onMessageSent, with its google.message_id); any other becomes a RemoteMessage built from its
// extras (onMessageReceived). Each intent is handled on the calling thread, then the start is
// stopped.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                // Runs on the calling thread, usually the main thread; Firebase Messaging calls
                // these handlers on a background thread.
                handle(intent);
            }
        } finally {
            stopSelfResult(startId);
        }
        return START_NOT_STICKY;
    }

    private void handle(Intent intent) {
        String action = intent.getAction();
        if (!ACTION_MESSAGING_EVENT.equals(action) && !ACTION_NEW_TOKEN.equals(action)) {
            return;
        }
        String token = intent.getStringExtra("token");
        if (token != null) {
            onNewToken(token);
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if ("send_event".equals(extras.getString("message_type"))) {
            onMessageSent(extras.getString("google.message_id"));
            return;
        }
        onMessageReceived(new RemoteMessage(extras));
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }
}
