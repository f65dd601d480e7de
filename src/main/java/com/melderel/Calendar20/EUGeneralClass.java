/*
 * Static helpers that share no state except current_year, which stays null until
 * GetCurrentDateTime fills it. The consent dialog is the only flow that writes settings: either
 * answer stores two FastSave flags and then recreates the activity, so that the activity's setup
 * runs again and reads them.
 */
package com.melderel.Calendar20;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.appizona.yehiahd.fastsave.FastSave;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: the current year, toasts, the network check and the ad consent question.
 */
public class EUGeneralClass {
    public static String current_year;

    public static void GetCurrentDateTime() {
        // Locale.ENGLISH keeps Western digits in the four-digit year whatever the device locale.
        current_year = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(new Date());
    }

    public static void ShowErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the same short toast as ShowErrorToast; only the name differs.
     */
    public static void ShowSuccessToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network returns null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Asks an EEA user whether ads may be personalised, stores the answer, then rebuilds the screen
     * so that its ads load with it.
     */
    public static void DoConsentProcess(Activity activity, Context context) {
        // The dialog can't be cancelled, so it closes only through Yes or No, and each answer
        // stores consent.
        new AlertDialog.Builder(context)
                .setTitle("Ads")
                .setMessage("May we show you ads that are personalised to your interests?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> SaveConsent(activity, false))
                .setNegativeButton("No", (dialog, which) -> SaveConsent(activity, true))
                .show();
    }

    /**
     * non_personalize is the reverse of the answer: No stores true, Yes stores false.
     */
    private static void SaveConsent(Activity activity, boolean non_personalize) {
        // The answer is stored under its own flag, because a false SHOW_NON_PERSONALIZE_ADS cannot
        // be told apart from the unset default.
        FastSave.getInstance().saveBoolean(EUGeneralHelper.ADS_CONSENT_SET_KEY, true);
        FastSave.getInstance().saveBoolean(EUGeneralHelper.SHOW_NON_PERSONALIZE_ADS_KEY, non_personalize);
        activity.recreate();
    }
}
