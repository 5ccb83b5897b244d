// Stand-in for Play Billing's ProductDetailsResponseListener: receives the product details the
// stand-in BillingClient knows (none unless a test set some).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
