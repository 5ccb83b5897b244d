// Stands in for Mobile Ads' app-event listener binder (not served): it holds the app's listener.
package ads.internal;

import ads.client.AppEventListenerStub;

import com.google.android.gms.ads.admanager.AppEventListener;

public class AppEventListenerHolder extends AppEventListenerStub {
    public final AppEventListener listener;

    public AppEventListenerHolder(AppEventListener listener) {
        this.listener = listener;
    }
}
