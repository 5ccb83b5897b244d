// Stands in for Mobile Ads' IIntentProxy binder interface (not served), with only the members the files
// here call.
package ads.internal;

import android.os.IInterface;

public interface IIntentProxy extends IInterface {
}
