package ads.client;

import android.os.IInterface;

import adsinternal.AdapterCreator;

/**
 * Binder interface served by LiteSdkInfoStub.
 */
public interface LiteSdkInfo extends IInterface {
    AdapterCreator getAdapterCreator();

    LiteSdkVersion getLiteSdkVersion();
}
