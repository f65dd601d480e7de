package com.melderel.Calendar20;

import android.app.Activity;

/**
 * App-wide constants: screen transitions, the asset fonts and the version of the copied databases.
 */
public class AppConstants {
    public static final int DATABASE_VERSION = 1;
    public static String hindi_font_path = "fonts/hindi.ttf";
    public static String english_font_path = "fonts/english.ttf";

    public static void overridePendingTransitionEnter(Activity activity) {
        activity.overridePendingTransition(R.anim.left_slide, android.R.anim.fade_out);
    }

    public static void overridePendingTransitionExit(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.right_slide);
    }
}
