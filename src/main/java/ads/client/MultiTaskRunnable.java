/*
 * Runnable that performs one of five tasks chosen by an integer id on a payload of a matching
 * type: telling an initialization listener that setup finished with an empty status list, draining
 * a messenger connection's request queue, passing the app's name and icon to a consent form,
 * copying a session's pending value into its current one, or invoking a task callback under its
 * lock. Ids 0 to 3 pick the first four and any other id takes the callback path; a payload of the
 * wrong type makes run throw ClassCastException.
 */
package ads.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import session.SessionState;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import ads.internal.AdsLogger;
import ads.internal.InitializationListener;
import callbacks.TaskCallback;
import callbacks.TaskCallbackRunner;
import consent.ConsentFormController;
import dispatch.DispatchTask;
import messaging.MessageSender;
import messaging.MessengerCompat;
import messaging.MessengerConnection;
import messaging.MessengerIpcClient;
import messaging.MessengerRequest;

public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object payload;

    public MultiTaskRunnable(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int id = this.taskId;
        // The task id selects what is done with the payload.
        switch (id) {
            case 0:
                // With no listener the completion goes unreported; a RemoteException from the
                // listener is logged, not rethrown.
                InitializationListener initListener = ((InitializationCallback) this.payload).initCallback;
                if (initListener != null) {
                    try {
                        initListener.onComplete(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        AdsLogger.logWarningWithThrowable("Could not notify onComplete event.", e);
                        return;
                    }
                }
                return;
            case 1:
                MessengerConnection connection = (MessengerConnection) this.payload;
                // Sends queued requests one at a time until the connection leaves state 2, or
                // until its queue is empty, in which case onQueueDrained is called before
                // returning.
                while (true) {
                    MessengerRequest request;
                    // Take the next pending request under the lock, send it outside.
                    synchronized (connection) {
                        if (connection.state != 2) {
                            return;
                        }
                        if (connection.pendingQueue.isEmpty()) {
                            connection.onQueueDrained();
                            return;
                        }
                        request = (MessengerRequest) connection.pendingQueue.poll();
                        // The request is marked active and a DispatchTask with id 3 is scheduled
                        // 30 seconds out while the lock is still held, so other code synchronized
                        // on the connection sees the request as active before the message goes
                        // out.
                        connection.activeRequests.put(request.requestId, request);
                        connection.client.executor.schedule(new DispatchTask(connection, 3, request), 30L, TimeUnit.SECONDS);
                    }
                    // Level 3 is Log.DEBUG, so the request is logged only when debug logging is
                    // enabled for this tag.
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        Log.d("MessengerIpcClient", "Sending " + String.valueOf(request));
                    }
                    MessengerIpcClient client = connection.client;
                    Messenger replyMessenger = connection.messenger;
                    int what = request.what;
                    Context context = client.context;
                    Message message = Message.obtain();
                    message.what = what;
                    // arg1 carries the request id and replyTo the connection's own messenger,
                    // letting the receiver answer through replyTo with the id in arg1.
                    message.arg1 = request.requestId;
                    message.replyTo = replyMessenger;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", request.isOneWay());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", request.data);
                    message.setData(bundle);
                    try {
                        MessageSender sender = connection.sender;
                        Messenger targetMessenger = sender.messenger;
                        // The plain messenger is preferred and the compat messenger is used only
                        // when it is null; having neither throws IllegalStateException, which this
                        // loop does not catch.
                        if (targetMessenger != null) {
                            targetMessenger.send(message);
                        } else {
                            MessengerCompat compatMessenger = sender.compatMessenger;
                            if (compatMessenger == null) {
                                throw new IllegalStateException("Both messengers are null");
                            }
                            Messenger compatTarget = compatMessenger.messenger;
                            compatTarget.send(message);
                        }
                    } catch (RemoteException e) {
                        // A failed send calls fail with code 2, and the loop then checks the state
                        // and queue again.
                        connection.fail(2, e.getMessage());
                    }
                }
            case 2:
                ConsentFormController consentForm = (ConsentFormController) this.payload;
                // Stays null when the app has no icon drawable, in which case the app_icon key is
                // left out, because JSONObject.put with a null value removes the key.
                byte[] iconBytes = null;
                JSONObject json = new JSONObject();
                Context appContext = consentForm.context;
                try {
                    json.put("app_name", appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString());
                    Drawable applicationIcon = appContext.getPackageManager().getApplicationIcon(appContext.getApplicationInfo());
                    if (applicationIcon != null) {
                        // The icon is drawn at its intrinsic size into an ARGB_8888 bitmap and
                        // compressed to PNG, for which the quality value of 100 has no effect.
                        Bitmap bitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        applicationIcon.draw(canvas);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        iconBytes = stream.toByteArray();
                    }
                    // Flag 2 is Base64.NO_WRAP, which keeps the data URI on one line.
                    json.put("app_icon", iconBytes == null ? null : "data:image/png;base64,".concat(String.valueOf(Base64.encodeToString(iconBytes, 2))));
                    json.put("stored_infos_map", consentForm.storedInfos.toJsonObject());
                } catch (JSONException e) {
                }
                consentForm.formView.javascriptBridge.callFunction("UMP_configureFormWithAppAssets", json.toString());
                return;
            case 3:
                SessionState sessionState = (SessionState) this.payload;
                sessionState.current = sessionState.pending;
                return;
            default:
                // Invoking the callback while holding the runner's lock keeps other code
                // synchronized on that lock from changing the callback field during the call.
                synchronized (((TaskCallbackRunner) this.payload).lock) {
                    TaskCallback callback = ((TaskCallbackRunner) this.payload).callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                return;
        }
    }
}
