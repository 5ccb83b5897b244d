// Stand-in for Play Billing's Purchase: a bought product's id, purchase token, state and whether
// it was acknowledged. The stand-in BillingClient owns none; only a test builds one, with
// BillingClient.Testing.purchase, and hands it over with BillingClient.Testing.deliverPurchase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    Purchase(String productId, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    /**
     * Always exactly one product here, while a Play Billing purchase can list several.
     */
    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** The same purchase as the store reports it once acknowledged. */
    Purchase acknowledgedCopy() {
        return new Purchase(productId, purchaseToken, purchaseState, true);
    }

    @Override
    public String toString() {
        return "Purchase{product=" + productId + ", token=" + purchaseToken + ", state=" + purchaseState
                + ", acknowledged=" + acknowledged + "}";
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
