// Stand-in for Play Billing's BillingClientStateListener: told by the stand-in BillingClient that
// its (always successful) connection is set up.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
