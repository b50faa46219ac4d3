/*
 * Holds the store ids for three points packs and three subscription periods, which ACIABHolder
 * queries, plus the start URL.
 */
package com.example.boudini.storyinsta;

public class AppData {
    private String base64_enc_public_key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    final public static String pts100 = "com.storyinsta.100pts";
    final public static String pts500 = "com.storyinsta.500pts";
    final public static String pts2500 = "com.storyinsta.2500pts";

    final public static String yearly_subscription_id = "com.storyinsta.subs.yearly";
    final public static String monthly_subscription_id = "com.storyinsta.subs.monthly";
    final public static String half_yearly_subscription_id = "com.storyinsta.subs.sixmonths";

    final public static String start_url = "http://localhost:8080/";

}
