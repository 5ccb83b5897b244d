/*
 * Binder interface with one callback that receives an integer error code.
 */
package ads.client;

import android.os.IInterface;

public interface ErrorCodeListener extends IInterface {
    void onErrorCode(int i);
}
