/*
 * Robolectric tests of the billing holder singleton against the stub store, with this test as the
 * holder's delegate so that consume results can be read back. setUp resets the singletons and the
 * store before taking the holder, so no purchase carries over from one test to the next.
 */
package com.example.boudini.storyinsta;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ACIABHolderTest implements ACIABHolder.ACIABHolderDelegate {
    private final List<String> consumeResponses = new ArrayList<>();
    private ACIABHolder holder;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Called after reset, which nulls the holder's instance field and empties the store's
        // owned purchases.
        holder = ACIABHolder.sharedInstance(RuntimeEnvironment.getApplication());
        holder.delegate = this;
    }

    @Test
    public void consumesAnOwnedPurchaseAndRefusesAnUnknownToken() {
        PlayStore.setPaying(true);
        // With the store paying, the stub's purchase completes at once and adds an owned purchase,
        // whose token is read back below.
        holder.purchaseSku(holder.skuDetails.get(0), Robolectric.setupActivity(Activity.class));
        String token = holder.getActiveSubscriptions().get(0).getPurchaseToken();

        holder.consumeProduct(token);
        // The second consume of the same token gets ITEM_NOT_OWNED, because the first consume
        // removed the purchase from the store's owned list.
        holder.consumeProduct(token);
        assertEquals(BillingClient.BillingResponse.OK + " " + token, consumeResponses.get(0));
        assertEquals(BillingClient.BillingResponse.ITEM_NOT_OWNED + " " + token, consumeResponses.get(1));
    }

    @Test
    public void cancelSubscriptionOpensThePlayStoreSubscriptionsPage() {
        holder.cancelSubscription("token");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.example.boudini.storyinsta",
                opened.getDataString());
    }

    @Override
    public void onConsumeResponse(int responseCode, String purchaseToken) {
        // Each response is stored as the code, a space and the token, so a test compares one
        // string; OK gives "0 " followed by the token.
        consumeResponses.add(responseCode + " " + purchaseToken);
    }

    @Override
    public void onProductsFetched(List<SkuDetails> skuDetails) {
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
    }
}
