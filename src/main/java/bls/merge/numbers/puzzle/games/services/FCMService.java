package bls.merge.numbers.puzzle.games.services;

import android.content.Intent;
import android.util.Log;

import bls.merge.numbers.puzzle.games.splash.SplashScreen;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

public final class FCMService extends FirebaseMessagingService {


    @Override
    public void onNewToken(String token) {
        Log.d("FCMService", "onNewToken: "+ token);
    }

    /**
     * Every incoming push opens the splash screen in a new task, whatever its payload.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The payload keeps only the sender's own string entries: RemoteMessage.getData() skips
        // transport keys (google.*, gcm.*, from, message_type, collapse_key) and non-strings.
        Log.d("FCMService", "onMessageReceived: " + message.getData() + ' ');
        Intent intent = new Intent(this, SplashScreen.class);
        // Needed because a service has no activity task to start into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onMessageSent(String msgId) {
        Log.d("FCMService", "onMessageSent:" + msgId + " " );
    }
}
