// Stands in for Mobile Ads' IVideoController binder interface (not served); the files here call none of its
// methods.
package ads.client;

import android.os.IInterface;

public interface VideoController extends IInterface {
}
