// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: told that the stand-in
// BillingClient acknowledged a purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
