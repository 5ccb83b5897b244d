/*
 * Declares an empty marker interface extending IInterface, with no methods.
 */
package ads.internal;

import android.os.IInterface;

public interface IProxyMarker extends IInterface {
}
