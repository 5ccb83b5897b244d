// Stand-in for Google Mobile Ads' AppEventListener (not served): an app event's name and data.
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
    void onAppEvent(String name, String data);
}
