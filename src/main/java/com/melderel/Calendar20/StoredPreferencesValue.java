/*
 * Reads and writes a few user settings in the app's default SharedPreferences: display language,
 * festival year index, festival year, and a current month and year kept as strings. Each setter
 * writes one key and commits synchronously. Each getter reads its key, and when nothing is stored
 * it returns a default worked out at call time, so the defaults follow the clock until a value has
 * been saved.
 */
package com.melderel.Calendar20;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StoredPreferencesValue {

    public static final String LANGUAGE_KEY="display_language";
    public static final String english_language="english_lang";
    public static final String hindi_language="hindi_lang";

    public static final String FESTIVAL_YEAR_INDEX_KEY="festival_year_index";
    public static final String FESTIVAL_YEAR_KEY="festival_year";

    public static final String MONTH_KEY="current_month";
    public static final String YEAR_KEY="current_year";

    public static final String REMINDER_ON_OFF_KEY="reminder_on_off";

    public static void setDisplayLanguage(Context context, String language)
    {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LANGUAGE_KEY, language);
        // commit writes to disk before returning; its boolean result is not checked.
        editor.commit();

    }

    public static String getDisplayLanguage(Context context)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to hindi_lang, so a fresh install reads Hindi until setDisplayLanguage stores
        // another value.
        String data=sharedPreferences.getString(LANGUAGE_KEY,hindi_language);

        return data;

    }

    public static void setFestivalYearIndex(Context context, int index)
    {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(FESTIVAL_YEAR_INDEX_KEY, index);
        editor.commit();

    }

    public static int getFestivalYearIndex(Context context)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when nothing has been stored.
        int data=sharedPreferences.getInt(FESTIVAL_YEAR_INDEX_KEY,0);

        return data;

    }

    public static void setFestivalYear(Context context, int year)
    {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(FESTIVAL_YEAR_KEY, year);
        editor.commit();

    }

    public static int getFestivalYear(Context context)
    {

        final Calendar c = Calendar.getInstance();
        int iCurrentYear = c.get(Calendar.YEAR);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With nothing stored this is the current year from the device clock, so it moves on at
        // the turn of the year until a year is saved.
        int data=sharedPreferences.getInt(FESTIVAL_YEAR_KEY,iCurrentYear);

        return data;

    }

    public static void setMonth(Context context, String current_month)
    {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(MONTH_KEY, current_month);
        editor.commit();

    }

    public static String getMonth(Context context)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        Calendar cc = Calendar.getInstance();

        // "MMMM" gives the full month name in the device's default locale, so the default is a
        // word such as "March" in an English locale, text rather than a month number.
        SimpleDateFormat sdf=new SimpleDateFormat("MMMM");

        String current_month = sdf.format(cc.getTime());

        String data=sharedPreferences.getString(MONTH_KEY,current_month);

        return data;

    }

    public static void setYear(Context context, String current_year)
    {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(YEAR_KEY, current_year);
        editor.commit();

    }

    public static String getYear(Context context)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Runs before current_year is read below, so any update it makes to that field is what the
        // default uses.
        EUGeneralClass.GetCurrentDateTime();

        String data=sharedPreferences.getString(YEAR_KEY,EUGeneralClass.current_year);

        return data;

    }


}
