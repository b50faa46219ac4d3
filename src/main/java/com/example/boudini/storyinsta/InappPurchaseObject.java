/*
 * A plain data holder with public fields for one purchasable item: title, description, store id,
 * image resource id and an integer price.
 */
package com.example.boudini.storyinsta;

public class InappPurchaseObject {
    public String title,description,store_id;
    public int img_resource;
    public int price;
}
