/*
 * Wraps a remote binder as a VideoLifecycleCallbacks, tagged with the IVideoLifecycleCallbacks
 * interface descriptor.
 */
package ads.client;

import android.os.IBinder;

import ads.internal.ProxyBase;

public final class VideoLifecycleCallbacksProxy extends ProxyBase
    implements VideoLifecycleCallbacks
{

    public VideoLifecycleCallbacksProxy(IBinder ibinder)
    {
        super(ibinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }
}
