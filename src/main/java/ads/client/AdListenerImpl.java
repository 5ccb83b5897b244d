/*
 * Holds the app's AdListener so the binder stub can route ad events to it; integer error codes are
 * ignored.
 */
package ads.client;

import ads.AdListener;

public final class AdListenerImpl extends AdListenerStub 
{
    public final AdListener listener;

    public AdListenerImpl(AdListener adListener) 
    {
        listener = adListener;
    }

    @Override
    public final void onErrorCode(int i) 
    {
    }
}
