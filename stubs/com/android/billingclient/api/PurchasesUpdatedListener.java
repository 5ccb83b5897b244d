// Stand-in for Play Billing's PurchasesUpdatedListener: told the outcome of a purchase flow: unpaid
// (USER_CANCELED, no purchases) unless a test delivered a purchase.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
