/*
 * Robolectric tests of the store screen, which lists the subscription products, asks for
 * confirmation before each purchase and reports the outcome in a dialog. Purchases go through the
 * stub store, which only sells after setPaying(true), and the holder singleton is read directly to
 * count active subscriptions. setUp resets every singleton and the store, so each test starts
 * unpaid with nothing owned.
 */
package com.example.boudini.storyinsta;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingActivityTest {
    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    // Taps a row, answers the dialog's positive button, and gives the dialog's message.
    private static String tapAndAnswerYes(InAppBillingActivity activity, int position) {
        shadowOf(activity.lst).performItemClick(position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the button click posted to the main thread before the dialog's
        // message is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void listsTheSubscriptionsAndSellsOneOnlyWhenTheStorePays() {
        InAppBillingActivity activity = Robolectric.setupActivity(InAppBillingActivity.class);
        String[] titles = {"Monthly", "Six months", "Yearly"};
        assertEquals(titles.length, activity.lst.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) activity.lst.getChildAt(i).findViewById(android.R.id.text1)).getText());
        }

        // The store is not paying yet, so the purchase is cancelled and no subscription becomes
        // active.
        assertEquals("Would you like to purchase Yearly?", tapAndAnswerYes(activity, 2));
        assertTrue(ACIABHolder.instance.getActiveSubscriptions().isEmpty());

        PlayStore.setPaying(true);
        tapAndAnswerYes(activity, 2);
        assertEquals(1, ACIABHolder.instance.getActiveSubscriptions().size());
        // With one subscription active, tapping another row ends in a dialog saying that a
        // subscription is already active.
        tapAndAnswerYes(activity, 0);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("A Subscription you purchased is currently active"));
    }

    @Test
    public void aTapWithTheStoreUnavailableSaysSo() {
        List<SkuDetails> fetchedEarlier = ACIABHolder.sharedInstance(RuntimeEnvironment.getApplication()).skuDetails;
        // With the holder cleared and the store marked unavailable, the new screen's connection
        // fails and its list starts empty; the products fetched earlier are then fed in by hand.
        ACIABHolder.instance = null;
        PlayStore.setAvailable(false);
        InAppBillingActivity activity = Robolectric.setupActivity(InAppBillingActivity.class);
        assertEquals(0, activity.lst.getChildCount());

        activity.onProductsFetched(fetchedEarlier);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tapAndAnswerYes(activity, 0).startsWith("Store not available"));
    }
}
