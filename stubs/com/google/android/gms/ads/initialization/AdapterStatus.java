// Stand-in for Google Mobile Ads' AdapterStatus: the element type of
// InitializationStatus.getAdapterStatusMap(); the stand-in never has any adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
