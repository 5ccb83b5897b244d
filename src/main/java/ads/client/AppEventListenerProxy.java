/*
 * Binder proxy bound to the app-event listener interface descriptor; it adds no calls beyond
 * ProxyBase.
 */
package ads.client;

import android.os.IBinder;

import ads.internal.ProxyBase;

public final class AppEventListenerProxy extends ProxyBase implements AppEventListenerInterface {
    public AppEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAppEventListener");
    }
}
