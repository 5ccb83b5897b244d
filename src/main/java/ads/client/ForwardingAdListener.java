/*
 * Relays ad events from AdViewCore to a replaceable delegate AdListener. Load failures and
 * openings first refresh the video controller's binder from the ad manager. Every event is then
 * forwarded under lock, and a null delegate silently drops it.
 */
package ads.client;

import android.os.RemoteException;

import ads.AdListener;
import ads.LoadAdError;
import ads.client.VideoController;
import ads.internal.AdsLogger;

public final class ForwardingAdListener extends AdListener 
{
    /**
     * Source of the video controller and ad manager consulted on failure and open events.
     */
    public final AdViewCore owner;
    /**
     * Read only while holding lock in this class; null means there is no listener to notify.
     */
    public AdListener delegate;
    public final Object lock = new Object();

    public ForwardingAdListener(AdViewCore adViewCore) 
    {
        owner = adViewCore;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) 
    {
        // The binder is recomputed on each call. It becomes null when there is no ad manager or
        // when the remote call throws, so the previous controller is not kept.
        AdViewCore core = owner;
        VideoController videoController = core.videoController;
        AdManager adManager = core.adManager;
        VideoControllerBinder controllerBinder = null;
        if (adManager != null) 
        {
            try 
            {
                controllerBinder = adManager.getVideoController();
            } 
            catch (RemoteException e) 
            {
                AdsLogger.logException(e);
            }
        }
        // Written under the controller's own lock, which is separate from this listener's lock,
        // and before the delegate is told.
        synchronized (videoController.lock) 
        {
            videoController.binder = controllerBinder;
        }
        // The delegate runs while lock is held, so anything else taking the same lock waits until
        // the callback returns.
        synchronized (lock) 
        {
            AdListener listener = delegate;
            if (listener != null) 
            {
                listener.onAdFailedToLoad(error);
            }
        }
    }

    @Override
    public final void onAdOpened() 
    {
        AdViewCore core = owner;
        VideoController videoController = core.videoController;
        AdManager adManager = core.adManager;
        VideoControllerBinder controllerBinder = null;
        if (adManager != null) 
        {
            try 
            {
                controllerBinder = adManager.getVideoController();
            } 
            catch (RemoteException e) 
            {
                AdsLogger.logException(e);
            }
        }
        synchronized (videoController.lock) 
        {
            videoController.binder = controllerBinder;
        }
        synchronized (lock) 
        {
            AdListener listener = delegate;
            if (listener != null) 
            {
                listener.onAdOpened();
            }
        }
    }

    @Override
    public final void onAdClosed() 
    {
        // Closed, clicked, impression and left-application events leave the video controller
        // untouched and only forward.
        synchronized (lock) 
        {
            AdListener listener = delegate;
            if (listener != null) 
            {
                listener.onAdClosed();
            }
        }
    }

    @Override
    public final void onAdClicked() 
    {
        synchronized (lock) 
        {
            AdListener listener = delegate;
            if (listener != null) 
            {
                listener.onAdClicked();
            }
        }
    }

    @Override
    public final void onAdImpression() 
    {
        synchronized (lock) 
        {
            AdListener listener = delegate;
            if (listener != null) 
            {
                listener.onAdImpression();
            }
        }
    }

    @Override
    public final void onAdLeftApplication() 
    {
        synchronized (lock) 
        {
            AdListener listener = delegate;
            if (listener != null) 
            {
                listener.onAdLeftApplication();
            }
        }
    }
}
