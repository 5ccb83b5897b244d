/*
 * Handles a failed mediation load by logging the adapter's class name with the event's code,
 * message and domain, then reporting the failure to a listener.
 */
package ads.internal;

import android.os.RemoteException;

import ads.ResultEvent;
import mediation.EventHandler;

public final class MediationAdLoaderListener implements EventHandler {
    public final MediationAdapter owner;
    public final SettingsSource listener;

    @Override
    public final void onFailure(ResultEvent r) {
        MediationAdapter adapter = this.owner;
        SettingsSource loadAdListener = this.listener;
        String adapterName = adapter.adapter.getClass().getCanonicalName();
        int code = r.code;
        String message = r.message;

        // The three notify calls run in order: error info, then code with message, then finished
        // with the code. A RemoteException from any of them skips the remaining calls and is
        // logged, never rethrown.
        try {
            AdsLogger.logDebug(adapterName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + r.domain);
            loadAdListener.notifyMediationError(r.getErrorInfo());
            int code2 = r.code;
            String message2 = r.message;
            loadAdListener.notifyErrorCode(code2, message2);
            loadAdListener.notifyFinished(r.code);
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
        }

    }

    public MediationAdLoaderListener(MediationAdapter owner, SettingsSource listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
