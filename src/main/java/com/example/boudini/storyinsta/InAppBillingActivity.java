/*
 * A screen that lists purchasable products in a ListView and starts a purchase when a row is
 * tapped. On creation it becomes the billing holder's delegate. It then either shows the cached
 * product details or restarts the billing connection, so that onProductsFetched runs when the new
 * query returns. A tap asks for confirmation and buys only when the store is available and no
 * subscription is active. Purchase and consume callbacks arrive here but lead to no visible
 * result.
 */
package com.example.boudini.storyinsta;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class InAppBillingActivity extends AppCompatActivity implements ACIABHolder.ACIABHolderDelegate {
    ListView lst;
    private ACIABHolder aciabHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_billing);

        lst=findViewById(R.id.listView);

        // This activity becomes the holder's Context only if no holder exists yet.
        aciabHolder = ACIABHolder.sharedInstance(this);
        // The delegate is set before startConnection, so the product query's result reaches this
        // screen.
        aciabHolder.delegate = this;

        // A null or empty cache means no products are known yet, so a fresh client is built and
        // the query runs again.
        if (aciabHolder.skuDetails == null || aciabHolder.skuDetails.size() == 0) {
            aciabHolder.startConnection();
        }
        else {
            onProductsFetched(aciabHolder.skuDetails);
        }
    }


    @Override
    public void onProductsFetched(final List<SkuDetails> skuDetailsList) {

        // The click handler uses row position i as an index into the same skuDetailsList given to
        // the adapter.
        ListViewAdapter adapter = new ListViewAdapter(this, skuDetailsList);

        lst.setAdapter(adapter);

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                final SkuDetails selected_object = skuDetailsList.get(i);

                // Fades the tapped row from 30% to full opacity over 1000 ms as feedback.
                Animation anim = new AlphaAnimation(0.3f, 1.0f);
                anim.setDuration(1000); //You can manage the blinking time with this parameter

                view.startAnimation(anim);

                // True only after billing setup has returned OK.
                if(aciabHolder.is_store_available) {

                    // One listener serves both buttons. Only BUTTON_POSITIVE acts, so "No" just
                    // closes the dialog.
                    DialogInterface.OnClickListener o = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            if(i == DialogInterface.BUTTON_POSITIVE) {

                                // Any active subscription blocks every purchase, points packs
                                // included. For example, with a monthly subscription active,
                                // tapping the 100 pts pack shows the wait message.
                                if (aciabHolder.getActiveSubscriptions().size() == 0) {

                                    aciabHolder.purchaseSku(selected_object, InAppBillingActivity.this);
                                }
                                else {
                                    new AlertDialog.Builder(InAppBillingActivity.this)
                                            .setMessage("A Subscription you purchased is currently active, please wait until it expires.")
                                            .setPositiveButton("OK", null).show();
                                }

                            }
                        }
                    };

                    new AlertDialog.Builder(InAppBillingActivity.this)
                            .setMessage("Would you like to purchase " + selected_object.getTitle() + "?")
                            .setPositiveButton("Yes",o)
                            .setNegativeButton("No", o)
                            .show();
                }
                else {
                    // The empty listener means "OK" only dismisses the dialog.
                    DialogInterface.OnClickListener o = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    };

                    new AlertDialog.Builder(InAppBillingActivity.this)
                            .setMessage("Store not available, please make sure you are logged in to the Android PlayStore.")
                            .setPositiveButton("OK",o)
                            .show();
                }

            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

        // Only an OK code with a non-null list enters the loop. Other codes, such as a user
        // cancellation, fall through with no action.
        if(responseCode == BillingClient.BillingResponse.OK && purchases != null) {

            String debug_out = "";

            for (Purchase purchase: purchases) {
                debug_out += purchase.toString();
            }

        }

    }

    /**
     * Consume results are ignored on this screen.
     */
    @Override
    public void onConsumeResponse(int responseCode, String purchaseToken) {

    }
}
