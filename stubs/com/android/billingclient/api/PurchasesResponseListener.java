// Stand-in for Play Billing's PurchasesResponseListener: receives the purchases the stand-in
// BillingClient owns (none unless a test delivered one).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
