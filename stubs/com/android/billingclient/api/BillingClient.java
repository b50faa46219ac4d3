// Stand-in for Google Play's billing library: it does the store's work against PlayStore at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static class Builder {
        private final BillingClient client = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) {
            client.listener = listener;
            return this;
        }

        public BillingClient build() {
            return client;
        }
    }

    private PurchasesUpdatedListener listener;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports the result from PlayStore.available before returning, whereas the library connects
     * asynchronously.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(PlayStore.available ? BillingResponse.OK : BillingResponse.BILLING_UNAVAILABLE);
    }

    /**
     * Answers synchronously with OK from PlayStore's catalog, whereas the library answers
     * asynchronously after querying the store.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : PlayStore.catalog) {
            if (params.skus.contains(details.sku) && details.type.equals(params.type)) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(BillingResponse.OK, found);
    }

    /**
     * Completes at once with no purchase screen: USER_CANCELED unless PlayStore.paying is set,
     * otherwise a new owned purchase with a random token.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!PlayStore.paying) {
            listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            return BillingResponse.USER_CANCELED;
        }
        SkuDetails details = params.skuDetails;
        Purchase purchase = new Purchase(details.sku, details.type, UUID.randomUUID().toString());
        PlayStore.owned.add(purchase);
        listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
        return BillingResponse.OK;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        for (Purchase purchase : PlayStore.owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                PlayStore.owned.remove(purchase);
                listener.onConsumeResponse(BillingResponse.OK, purchaseToken);
                return;
            }
        }
        listener.onConsumeResponse(BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : PlayStore.owned) {
            if (purchase.type.equals(skuType)) {
                purchases.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }
}
