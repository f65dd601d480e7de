/*
 * Computes sunrise and sunset for a date at the location stored in InfoHolder, using the imported
 * sun library with the device's default time zone and the "dls" daylight-saving preference.
 * initializePreferences must run before either time method, because both read the preferences
 * field without a null check. With no location, fixed 06:00 and 18:00 times are returned.
 * isBeforeSunrise compares a calendar's hour and minute against a given sunrise.
 */
package com.melderel.Calendar20.classes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.TimeZone;

import uk.me.jstott.coordconv.LatitudeLongitude;
import uk.me.jstott.sun.Sun;
import uk.me.jstott.sun.Time;
import uk.me.jstott.util.JulianDateConverter;

public class Util
{
    private static SharedPreferences preferences;
    /**
     * Read once when the class loads, so InfoHolder.setPanchangActivity must run before Util is
     * first used.
     */
    private static Activity panchangActivity = InfoHolder.getPanchangActivity();
    public static boolean useCustomLocation = false;

    /**
     * Opens the default preferences of the activity captured when the class loaded.
     */
    public static void initializePreferences()
    {

        preferences = PreferenceManager.getDefaultSharedPreferences(panchangActivity);
    }

    /**
     * Converts the calendar to a Julian date and asks the sun library for sunrise at the stored
     * location. A null location returns 06:00 without calling the library. An
     * IllegalArgumentException from the call leaves the 06:00 default in place, because the
     * assignment never happens.
     */
    public static Time getSunriseTime(Calendar calendar)
    {

        Time sunrise = new Time(6, 0, 0.0);
        boolean daylightSavings = preferences.getBoolean("dls", false);
        LatLng loc = InfoHolder.getLocation();

        if (loc == null) {
            return sunrise;
        }
        try {
            sunrise = Sun.sunriseTime(JulianDateConverter.dateToJulian(calendar), new LatitudeLongitude(loc.latitude, loc.longitude), TimeZone.getDefault(), daylightSavings);
        } catch (IllegalArgumentException e)
        {
            sunrise.setHours(6);
        }

        return sunrise;
    }

    /**
     * Mirrors getSunriseTime with an 18:00 default.
     */
    public static Time getSunsetTime(Calendar calendar)
    {

        Time sunSet = new Time(18, 0, 0.0);
        boolean daylightSavings = preferences.getBoolean("dls", false);
        LatLng loc = InfoHolder.getLocation();

        if (loc == null) {
            return sunSet;
        }
        try
        {
            sunSet = Sun.sunsetTime(JulianDateConverter.dateToJulian(calendar), new LatitudeLongitude(loc.latitude, loc.longitude),
            TimeZone.getDefault(), daylightSavings);
        } catch (IllegalArgumentException e)
        { sunSet.setHours(18);
        }

        return sunSet;
    }

    /**
     * Compares the hour, then the minute, inclusively and ignores seconds, e.g. with sunrise at
     * 06:15 a time of 06:15 gives true and 06:16 gives false.
     */
    public static boolean isBeforeSunrise(Calendar calendar, Time sunrise)
    {
        if (calendar.get(Calendar.HOUR_OF_DAY) < sunrise.getHours())
        {
            return true;
        }
        else if (calendar.get(Calendar.HOUR_OF_DAY) == sunrise.getHours() && calendar.get(Calendar.MINUTE) <= sunrise.getMinutes())
        {
            return true;
        }

        return false;
    }


}
