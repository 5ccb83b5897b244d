/*
 * Binder proxy bound to the video controller descriptor; it adds no calls of its own.
 */
package ads.client;

import android.os.IBinder;

import ads.internal.ProxyBase;

public final class VideoControllerProxy extends ProxyBase implements VideoController {
    public VideoControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController");
    }
}
