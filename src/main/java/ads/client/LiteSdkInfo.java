/*
 * Binder interface exposing the lite SDK version and an adapter creator.
 */
package ads.client;

import android.os.IInterface;

import ads.internal.AdapterCreator;

public interface LiteSdkInfo extends IInterface {
    AdapterCreator getAdapterCreator();

    LiteSdkVersion getLiteSdkVersion();
}
