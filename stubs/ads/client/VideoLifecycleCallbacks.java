// Stands in for Mobile Ads' IVideoLifecycleCallbacks binder interface (not served); the files here call none of its
// methods.
package ads.client;

import android.os.IInterface;

public interface VideoLifecycleCallbacks extends IInterface {
}
