// Stand-in for Play Billing's ConsumeResponseListener: told that the stand-in BillingClient
// consumed a purchase, with its token.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
