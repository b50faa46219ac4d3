/*
 * Shows each product in a two-line Android list row, with its title on the first line and its
 * price on the second.
 */
package com.example.boudini.storyinsta;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class ListViewAdapter extends ArrayAdapter<SkuDetails> {

    public ListViewAdapter(Context context, List<SkuDetails> skuDetails) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, skuDetails);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses simple_list_item_2 and fills text1 from the item's
        // toString; the two setText calls below then overwrite that text.
        View row = super.getView(position, convertView, parent);
        SkuDetails skuDetails = getItem(position);

        ((TextView) row.findViewById(android.R.id.text1)).setText(skuDetails.getTitle());
        ((TextView) row.findViewById(android.R.id.text2)).setText(skuDetails.getPrice());

        return row;
    }
}
