/*
 * Forwards a mediation adapter's load failure to a SettingsSource. It logs the error code, message
 * and domain at debug level, then passes the extras, the failure and the error code, in that
 * order.
 */
package ads.internal;

import android.os.RemoteException;

import errors.ResultEvent;
import mediation.EventHandler;
import mediation.MediationAdapter;

public final class MediationLoadErrorListener implements EventHandler {
    public final SettingsSource listener;
    public final MediationAdapter adapter;

    public MediationLoadErrorListener(
            SettingsSource settingsSource, MediationAdapter mediationAdapter) {
        this.listener = settingsSource;
        this.adapter = mediationAdapter;
    }

    @Override
    public final void onAdFailedToLoad(ResultEvent resultEvent) {
        final SettingsSource className = this.listener;
        try {

            // An anonymous adapter class has no canonical name, so in that case the text begins
            // with "null".
            String message = adapter.getClass().getCanonicalName()
                            + "failed to load mediation ad: ErrorCode = "
                            + resultEvent.errorCode
                            + ". ErrorMessage = "
                            + resultEvent.errorMessage
                            + ". ErrorDomain = "
                            + resultEvent.errorDomain;

            AdsLogger.logDebug(message);
            // A RemoteException from any of these three calls skips the remaining ones and is
            // logged at error level with an empty message.
            className.setExtras(resultEvent.getExtras());
            className.onFailure(resultEvent.errorCode, resultEvent.errorMessage);
            className.onErrorCode(resultEvent.errorCode);
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
        }
    }
}
