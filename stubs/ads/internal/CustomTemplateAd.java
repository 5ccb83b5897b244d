// Stands in for Mobile Ads' INativeCustomTemplateAd binder interface (not served), with the
// calls its proxy makes.
package ads.internal;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CustomTemplateAd extends IInterface {
    boolean isSupported(IObjectWrapper wrapper);

    IObjectWrapper getAdWrapper();

    String getTemplateId();
}
