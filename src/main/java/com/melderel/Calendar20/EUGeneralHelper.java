/*
 * Holds app-wide ad and consent settings as static members of an Application subclass, with no
 * methods of its own. The final strings are preference key names for consent and ad-removal state.
 * The non-final statics are shared, process-wide mutable state that other code reads and
 * reassigns.
 */
package com.melderel.Calendar20;

import android.app.Application;

public class EUGeneralHelper extends Application {
    public static final String privacy_policy_url = "http://policy.example/apps/privacy_policy.html";
    public static final String GOOGLE_PLAY_STORE_USER_KEY = "GOOGLE_PLAY_STORE_USER_ONLY";
    public static final String EEA_USER_KEY = "EEA_USER";
    public static final String ADS_CONSENT_SET_KEY = "ADS_CONSENT_SET";
    public static final String SHOW_NON_PERSONALIZE_ADS_KEY = "SHOW_NON_PERSONALIZE_ADS";

    /**
     * These ad identifier fields start as null, Java's default, until code assigns them.
     */
    public static String ad_api;
    public static String ad_type;
    public static String ad_mob_app_id;
    public static String ad_mob_pub_id;
    public static String ad_mob_interstitial_ad_id;
    public static String ad_mob_banner_ad_id;
    public static String ad_mob_banner_rectangle_ad_id;
    public static String ad_mob_native_ad_id;
    public static String ad_mob_reward_ad_id;
    public static String more_url = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    /**
     * The value ends with an empty id parameter, so an identifier must be appended before the link
     * is usable.
     */
    public static String rate_url = "https://play.google.com/store/apps/details?id=";
    public static String REMOVE_ADS_PRODUCT_ID = "ad.free_remove.ads";
    public static final String REMOVE_ADS_KEY = "REMOVE_ADS";
    public static String roboto_font_path = "Roboto-Regular.ttf";
    public static String adtype = "type";
    /**
     * Starts false by default.
     */
    public static boolean is_ad_closed;
    /**
     * These kind codes are not final, so any code may reassign them.
     */
    public static String pub_id_code = "pubid";
    public static String interstitial_code = "interstitial";
    public static String banner_code = "banner";
    public static String native_code = "native";
    public static String reward_code = "reward";
    public static String open_code = "open";
    /**
     * Unlike is_ad_closed, this flag starts true.
     */
    public static boolean is_show_open_ad = true;
    public static String ad_mob_open_ads_ad_id;
}
