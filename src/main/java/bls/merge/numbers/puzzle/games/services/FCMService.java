package bls.merge.numbers.puzzle.games.services;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import bls.merge.numbers.puzzle.games.splash.SplashScreen;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;

import push.PushMessage;

public final class FCMService extends FirebaseMessagingService {


    @Override
    public void f(String token) {
        Log.d("FCMService", "onNewToken: "+ token);
    }

    /**
     * Every incoming push opens the splash screen in a new task, whatever its payload.
     */
    @Override
    public void d(PushMessage message) {
        // Build the payload map once, keeping only the sender's own string entries
        if (message.data == null) {
            ArrayMap data = new ArrayMap<>();
            BaseBundle bundle = message.bundle;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    // Skips transport keys (google.*, gcm.*, from, message_type, collapse_key), so
                    // only the sender's string entries remain; non-string values are dropped too.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, (String) value);
                    }
                }
            }
            message.data = data;
        }
        Log.d("FCMService", "onMessageReceived: " + message.data + ' ');
        Intent intent = new Intent(this, SplashScreen.class);
        // Needed because a service has no activity task to start into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void e(String msgId) {
        Log.d("FCMService", "onMessageSent:" + msgId + " " );
    }
}
