/*
 * Runnable that performs one of four tasks chosen by an integer id, each acting on a payload of a
 * matching type: reporting a load failure on a FallbackAdView, destroying an ad view's remote ad
 * manager, running a wrapped runnable at default priority, or force-releasing a wake lock. Ids 0
 * to 2 pick the first three and any other id takes the wake-lock path. If the payload type does
 * not match the id, run throws ClassCastException.
 */
package ads.client;

import android.os.RemoteException;
import android.util.Log;

import ads.internal.AdsLogger;
import ads.internal.ErrorReporter;
import adview.AdViewLayout;
import wakelock.WakeLockHolder;

public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object payload;

    public DispatchRunnable(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int id = this.taskId;
        // The task id selects what is done with the payload.
        switch (id) {
            case 0:
                // With no listener set the failure is dropped; otherwise error code 1 is reported,
                // and a RemoteException is only logged.
                ErrorCodeListener errorCodeListener = ((FallbackAdView) this.payload).adListener;
                if (errorCodeListener != null) {
                    try {
                        errorCodeListener.onErrorCode(1);
                        return;
                    } catch (RemoteException e) {
                        AdsLogger.logWarningWithThrowable("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            case 1:
                AdViewLayout adView = (AdViewLayout) this.payload;
                try {
                    AdViewDelegate delegate = adView.delegate;
                    // Two nested catches: remote failures from destroy are logged, while an
                    // IllegalStateException is reported through ErrorReporter with the view's
                    // context.
                    try {
                        AdManagerInterface adManager = delegate.adManager;
                        if (adManager != null) {
                            adManager.destroy();
                        }
                    } catch (RemoteException e) {
                        AdsLogger.logThrowable(e);
                    }
                } catch (IllegalStateException e) {
                    ErrorReporter.forContext(adView.getContext()).reportException("BaseAdView.destroy", e);
                }
                return;
            case 2:
                // Priority 0 is the default thread priority, applied before the wrapped runnable
                // runs.
                android.os.Process.setThreadPriority(0);
                ((Runnable) this.payload).run();
                return;
            default:
                WakeLockHolder wakeLock = (WakeLockHolder) this.payload;
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.resetCounts();
                        // If resetting the counts still leaves the lock held, the count is forced
                        // to 1 before release() is called.
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.release();
                        }
                    }
                    return;
                }
        }
    }

    public DispatchRunnable(Runnable runnable) {
        this.taskId = 2;
        this.payload = runnable;
    }
}
