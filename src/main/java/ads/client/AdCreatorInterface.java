/*
 * Marker binder interface with no methods of its own, extending IInterface.
 */
package ads.client;

import android.os.IInterface;

public interface AdCreatorInterface extends IInterface {
}
