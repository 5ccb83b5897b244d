/*
 * Binder interface exposing an ad identifier string and an integer type.
 */
package ads.internal;

import android.os.IInterface;

public interface IAdMetadata extends IInterface {

  String getAdId();

  int getAdType();
  
}
