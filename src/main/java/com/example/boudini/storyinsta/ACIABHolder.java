/*
 * A single shared holder around the Play Billing client. Construction opens a connection, and once
 * setup reports OK it marks the store available and queries details for six product ids. The
 * result is stored in skuDetails and handed to the delegate. Purchase results from the billing
 * flow come back through onPurchasesUpdated, and consume results come back through
 * consumeProduct's listener; each reaches the delegate only if one is set. Because the delegate is
 * a public field, one assigned after products arrive misses onProductsFetched and must read
 * skuDetails itself.
 */
package com.example.boudini.storyinsta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class ACIABHolder implements PurchasesUpdatedListener {
    /**
     * Created by the first sharedInstance call.
     */
    static ACIABHolder instance;

    public interface ACIABHolderDelegate {
        void onProductsFetched(List<SkuDetails> skuDetails);
        void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases);
        void onConsumeResponse(int responseCode, String purchaseToken);
    }

    public BillingClient billingClient;
    /**
     * Null until the first SKU details response arrives.
     */
    public List<SkuDetails> skuDetails;
    final Context ctx;
    public ACIABHolderDelegate delegate;
    /**
     * Set to true once setup returns OK. No shown code sets it back to false, not even on
     * disconnect.
     */
    boolean is_store_available = false;

    private ACIABHolder(Context ctx) {
        this.ctx = ctx;

        //Start a connection to the billing client to be able to make payments and fetch available products.
        startConnection();
    }

    /**
     * The first caller's Context is kept for the holder's whole lifetime; ctx from later calls is
     * ignored.
     */
    public static ACIABHolder sharedInstance(Context ctx) {
        if(instance == null) {
            instance = new ACIABHolder(ctx);
        }

        return instance;
    }

    /**
     * The consume result goes to the delegate if one is set, and is dropped otherwise.
     */
    public void consumeProduct(String purchaseToken)
    {
        billingClient.consumeAsync(purchaseToken, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                if(delegate != null) {
                    delegate.onConsumeResponse(responseCode, purchaseToken);
                }
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because ctx may be a non-Activity context, and starting an
     * activity from such a context requires a new task.
     */
    public void cancelSubscription(String purchaseToken) {
        //Play billing cannot cancel: open the Play Store's subscriptions page, where the user cancels.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=" + ctx.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Returns launchBillingFlow's immediate response code. The purchase outcome itself arrives
     * later in onPurchasesUpdated.
     */
    public int purchaseSku(SkuDetails skuDetails, Activity activity) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        return billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Each call builds a new BillingClient, replaces the field, and registers this holder as the
     * purchase listener.
     */
    public void startConnection() {

        billingClient = BillingClient.newBuilder(this.ctx).setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {

                // For any other response code nothing happens: is_store_available keeps its value
                // and no products are queried.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {

                    // The billing client is ready. You can query purchases here.
                    is_store_available = true;

                    // All six ids go into one query, the three points packs as well as the three
                    // subscription periods.
                    List<String> sku_ids = new ArrayList<>();
                    sku_ids.add(AppData.pts100);
                    sku_ids.add(AppData.pts500);
                    sku_ids.add(AppData.pts2500);
                    sku_ids.add(AppData.monthly_subscription_id);
                    sku_ids.add(AppData.half_yearly_subscription_id);
                    sku_ids.add(AppData.yearly_subscription_id);



                    SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
                    // The whole list is queried under the subscription type, including the points
                    // ids.
                    paramsBuilder.setSkusList(sku_ids).setType(BillingClient.SkuType.SUBS);

                    billingClient.querySkuDetailsAsync(paramsBuilder.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {

                                    // Process the result.
                                    Log.d("skudetails:", skuDetailsList.toString());

                                    // The response code is not checked; the returned list replaces
                                    // the cached skuDetails as given.
                                    skuDetails = skuDetailsList;

                                    if (delegate != null) {
                                        delegate.onProductsFetched(skuDetailsList);
                                    }
                                }
                            });
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

                // Reconnects with this same listener, so a reconnect that succeeds repeats the
                // product query and the delegate callback.
                billingClient.startConnection(this);
            }
        });
    }

    /**
     * Called by the billing client for results of launchBillingFlow. Results are forwarded
     * unchanged.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

        if(delegate != null) {
            delegate.onPurchasesUpdated(responseCode, purchases);
        }
    }

    /**
     * Returns the subscription purchases known to the billing client. InAppBillingActivity uses a
     * non-empty result to block new purchases.
     */
    public List<Purchase> getActiveSubscriptions() {
         return billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
    }
}
