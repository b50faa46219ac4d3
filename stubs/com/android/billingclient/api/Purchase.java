// Stand-in for Play billing's record of an owned product (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku;
    final String type;
    private final String purchaseToken;

    Purchase(String sku, String type, String purchaseToken) {
        this.sku = sku;
        this.type = type;
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Holds only the list, without the response code that the library's result also carries.
     */
    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
