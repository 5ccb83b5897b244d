/*
 * Declares three Binder calls: start an intent, dismiss, and load content using a wrapper and two
 * strings.
 */
package ads.internal;

import android.content.Intent;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface OfflineUtils extends IInterface {
    void startIntent(Intent intent);

    void dismiss();

    void loadOfflineContent(IObjectWrapper wrapper, String s, String intent);
}
