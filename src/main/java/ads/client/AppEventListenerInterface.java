/*
 * Binder interface type for app event listeners, declaring no methods.
 */
package ads.client;

import android.os.IInterface;

public interface AppEventListenerInterface extends IInterface {

}
