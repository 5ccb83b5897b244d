// Stand-in for Google Mobile Ads' InitializationStatus: the result the stand-in MobileAds hands
// to its completion listener (no mediation adapters here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
