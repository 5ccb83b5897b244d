/*
 * Reports a mediation load failure from a ResultEvent: it logs the adapter class name with the
 * code, message and domain, then notifies the listener.
 */
package ads.internal;

import android.os.RemoteException;

import ads.ResultEvent;
import mediation.EventHandler;

public final class MediationLoadFailureListener implements EventHandler {
    public final MediationAdapter owner;
    public final SettingsSource listener;

    @Override
    public final void onFailure(ResultEvent event) {
        MediationAdapter adapter = this.owner;
        SettingsSource loadAdListener = this.listener;
        String adapterName = adapter.adapter.getClass().getCanonicalName();
        int code = event.code;
        String message = event.message;

        // Notifications go error info first, then code and message, then finished. If one throws
        // RemoteException, the later ones are skipped and the exception is only logged.
        try {
            AdsLogger.logDebug(adapterName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + event.domain);
            loadAdListener.notifyMediationError(event.getErrorInfo());
            int code2 = event.code;
            loadAdListener.notifyErrorCode(code2, event.message);
            loadAdListener.notifyFinished(event.code);
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
        }

    }

    public MediationLoadFailureListener(MediationAdapter owner, SettingsSource listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
