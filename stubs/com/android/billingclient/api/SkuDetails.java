// Stand-in for Play billing's product details (see BillingClient and PlayStore's catalog).
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;
    final String type;
    private final String title;
    private final String price;

    SkuDetails(String sku, String type, String title, String price) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
