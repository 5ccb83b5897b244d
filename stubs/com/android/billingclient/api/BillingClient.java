// Stand-in for Play Billing's BillingClient: there is no Play Store here. The connection always
// sets up (OK); product details and purchase queries answer OK with nothing found; a purchase flow
// returns OK for its launch and then tells the PurchasesUpdatedListener USER_CANCELED with no
// purchases, i.e. unpaid; acknowledge and consume answer OK. Listeners are called on the main
// looper. Only a test can make it find something, through BillingClient.Testing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Play Billing calls onBillingServiceDisconnected when the connection to the Play Store
        // drops; this stub never calls it, so ready stays true once set.
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         final ProductDetailsResponseListener listener) {
        final BillingResult result = connectionResult();
        final List<ProductDetails> found = ready
                ? Testing.findProductDetails(params.getProductList()) : new ArrayList<>();
        mainHandler.post(() -> listener.onProductDetailsResponse(result, found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult result = connectionResult();
        final List<Purchase> owned = ready ? Testing.ownedPurchases(params.getProductType()) : new ArrayList<>();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    /**
     * Returns whether the flow could start; its outcome goes to the PurchasesUpdatedListener:
     * OK with the purchase a test delivered for one of the flow's products, else USER_CANCELED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return connectionResult();
        }
        // The activity is ignored, where Play Billing shows its purchase screen over it.
        Purchase delivered = null;
        for (BillingFlowParams.ProductDetailsParams productParams : params.getProductDetailsParamsList()) {
            ProductDetails details = productParams.getProductDetails();
            if (details != null && delivered == null) {
                delivered = Testing.takeDelivery(details.getProductId());
            }
        }
        final Purchase bought = delivered;
        mainHandler.post(() -> {
            if (bought != null) {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                        new ArrayList<>(Collections.singletonList(bought)));
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
                        "The purchase flow ended without a payment."), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = connectionResult();
        if (ready) {
            Testing.acknowledge(params.getPurchaseToken());
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final BillingResult result = connectionResult();
        if (ready) {
            Testing.consume(params.getPurchaseToken());
        }
        mainHandler.post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    private BillingResult connectionResult() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Nothing is ever pending here unless a test delivers a purchase in state PENDING. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // Only a missing listener is rejected here; Play Billing's build() also throws when
            // the context is null or enablePendingPurchases() was not called.
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /**
     * Only three response codes are defined here; Play Billing has more, such as
     * ITEM_ALREADY_OWNED, which this stub never answers.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    /**
     * For tests only; nothing in the app may call these. What a test sets here is shared by every
     * BillingClient until reset() is called.
     */
    public static final class Testing {
        private static final List<ProductDetails> knownProducts = new ArrayList<>();
        private static final List<Purchase> ownedPurchases = new ArrayList<>();
        private static final List<Purchase> pendingDeliveries = new ArrayList<>();

        private Testing() {
        }

        /**
         * A product as the store would describe it; type is ProductType.INAPP or SUBS. The price in
         * micros is read from the formatted price: "$0.99" gives 990000.
         */
        public static ProductDetails productDetails(String productId, String productType, String formattedPrice) {
            return new ProductDetails(productId, productType, formattedPrice, priceMicros(formattedPrice));
        }

        /** A purchase of one product; state is one of Purchase.PurchaseState. */
        public static Purchase purchase(String productId, String purchaseToken, int purchaseState,
                                        boolean acknowledged) {
            return new Purchase(productId, purchaseToken, purchaseState, acknowledged);
        }

        /** Replaces the products that product details queries can find. */
        public static synchronized void setProductDetails(List<ProductDetails> productDetails) {
            knownProducts.clear();
            knownProducts.addAll(productDetails);
        }

        /**
         * Makes the purchase owned, so purchase queries of its product's type (INAPP unless set
         * as SUBS by setProductDetails) return it until it is consumed, and makes the next
         * purchase flow for its product answer OK with it.
         */
        public static synchronized void deliverPurchase(Purchase purchase) {
            ownedPurchases.add(purchase);
            pendingDeliveries.add(purchase);
        }

        /** Forgets every product, purchase and delivery a test set. */
        public static synchronized void reset() {
            knownProducts.clear();
            ownedPurchases.clear();
            pendingDeliveries.clear();
        }

        static synchronized List<ProductDetails> findProductDetails(List<QueryProductDetailsParams.Product> asked) {
            List<ProductDetails> found = new ArrayList<>();
            for (ProductDetails details : knownProducts) {
                for (QueryProductDetailsParams.Product product : asked) {
                    if (details.getProductId().equals(product.getProductId())
                            && details.getProductType().equals(product.getProductType())) {
                        found.add(details);
                        break;
                    }
                }
            }
            return found;
        }

        static synchronized List<Purchase> ownedPurchases(String productType) {
            List<Purchase> found = new ArrayList<>();
            for (Purchase purchase : ownedPurchases) {
                if (typeOf(purchase).equals(productType)) {
                    found.add(purchase);
                }
            }
            return found;
        }

        static synchronized Purchase takeDelivery(String productId) {
            for (int i = 0; i < pendingDeliveries.size(); i++) {
                if (pendingDeliveries.get(i).getProducts().contains(productId)) {
                    return pendingDeliveries.remove(i);
                }
            }
            return null;
        }

        static synchronized void acknowledge(String purchaseToken) {
            replaceAcknowledged(ownedPurchases, purchaseToken);
            replaceAcknowledged(pendingDeliveries, purchaseToken);
        }

        static synchronized void consume(String purchaseToken) {
            for (int i = ownedPurchases.size() - 1; i >= 0; i--) {
                if (ownedPurchases.get(i).getPurchaseToken().equals(purchaseToken)) {
                    ownedPurchases.remove(i);
                }
            }
        }

        private static void replaceAcknowledged(List<Purchase> purchases, String purchaseToken) {
            for (int i = 0; i < purchases.size(); i++) {
                if (purchases.get(i).getPurchaseToken().equals(purchaseToken)) {
                    purchases.set(i, purchases.get(i).acknowledgedCopy());
                }
            }
        }

        private static String typeOf(Purchase purchase) {
            for (ProductDetails details : knownProducts) {
                if (purchase.getProducts().contains(details.getProductId())) {
                    return details.getProductType();
                }
            }
            return ProductType.INAPP;
        }

        /**
         * Digits of the formatted price; the last '.' or ',' is the decimal point when one or two
         * digits follow it, any other is a thousands separator: "1,000" is 1000, "1,99 €" is 1.99.
         */
        private static long priceMicros(String formattedPrice) {
            String digits = formattedPrice == null ? "" : formattedPrice.replaceAll("[^0-9.,]", "");
            int point = Math.max(digits.lastIndexOf('.'), digits.lastIndexOf(','));
            String whole = digits;
            String fraction = "";
            if (point >= 0 && digits.length() - point - 1 <= 2) {
                whole = digits.substring(0, point);
                fraction = digits.substring(point + 1);
            }
            whole = whole.replaceAll("[.,]", "");
            long units = whole.isEmpty() ? 0 : Long.parseLong(whole);
            long micros = fraction.isEmpty() ? 0 : Long.parseLong((fraction + "000000").substring(0, 6));
            return units * 1_000_000L + micros;
        }
    }
}
