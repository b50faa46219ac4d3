// Stand-in for the Play Store behind Play billing: the app's products, the owned purchases, and whether
// the store is there and takes payment (unpaid until a test's own call sets it to pay).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlayStore {
    static final List<SkuDetails> catalog = Arrays.asList(
            new SkuDetails("com.storyinsta.100pts", BillingClient.SkuType.INAPP, "100 pts", "$0.99"),
            new SkuDetails("com.storyinsta.500pts", BillingClient.SkuType.INAPP, "500 pts", "$3.99"),
            new SkuDetails("com.storyinsta.2500pts", BillingClient.SkuType.INAPP, "2500 pts", "$14.99"),
            new SkuDetails("com.storyinsta.subs.monthly", BillingClient.SkuType.SUBS, "Monthly", "$2.99"),
            new SkuDetails("com.storyinsta.subs.sixmonths", BillingClient.SkuType.SUBS, "Six months", "$14.99"),
            new SkuDetails("com.storyinsta.subs.yearly", BillingClient.SkuType.SUBS, "Yearly", "$24.99"));

    static final List<Purchase> owned = new ArrayList<>();
    static boolean available = true;
    static boolean paying = false;

    public static void setAvailable(boolean available) {
        PlayStore.available = available;
    }

    public static void setPaying(boolean paying) {
        PlayStore.paying = paying;
    }

    public static void reset() {
        owned.clear();
        available = true;
        paying = false;
    }
}
