/*
 * Splits a date's daylight, and the night that follows it, into eight equal choghadiya periods
 * each, and wraps each period in an OnlineChoghadiya. Both methods get sunrise and sunset from
 * Util as Time values and turn them into seconds since midnight. They then walk forward from the
 * start, and each slot's end becomes the next slot's start. The kind of each slot comes from
 * OnlineChoghadiya.values by weekday: day slots use the first eight entries of that weekday's
 * block and night slots use the last eight. Util.initializePreferences must have run first,
 * because Util reads its preferences without a null check.
 */
package com.melderel.Calendar20.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

import uk.me.jstott.sun.Time;

public class ChoghadiyaUtil {

    private static SharedPreferences preferences;

    /**
     * Returns the eight day periods of the calendar's date, in order from sunrise to sunset. With
     * no location in InfoHolder, Util falls back to 06:00 and 18:00.
     */
    public static OnlineChoghadiya[] getDayChoghadiyaArray(Context app, Calendar calendar) {
        OnlineChoghadiya[] dayChoghadiya = new OnlineChoghadiya[8];
        final Calendar tomorrow = Calendar.getInstance();
        Time sunrise = Util.getSunriseTime(calendar);
        Time sunSet = Util.getSunsetTime(calendar);

        double endTime;
        // Seconds since midnight, e.g. 06:30:15 gives 6*3600 + 30*60 + 15 = 23415.
        double sunriseToSeconds = sunrise.getHours() * 60 * 60 + sunrise.getMinutes() * 60 + sunrise.getSeconds();
        double sunsetToSeconds = sunSet.getHours() * 60 * 60 + sunSet.getMinutes() * 60 + sunSet.getSeconds();


        double choghadiyaStart = sunriseToSeconds;
        double sunset = sunsetToSeconds;


        double durationOfDay;
        if (calendar.get(Calendar.HOUR_OF_DAY) < sunrise.getHours()) // before sunrise, get last night
        {
            durationOfDay = calendar.get(Calendar.HOUR_OF_DAY) + (24 - calendar.get(Calendar.HOUR_OF_DAY));
        } else {
            durationOfDay = (24 - calendar.get(Calendar.HOUR_OF_DAY)) + calendar.get(Calendar.HOUR_OF_DAY);
        }


        int offSet = 0;

        double minute = calendar.get(Calendar.MINUTE);
        double durationOfMinute = durationOfDay * 60;
        double correctTimeOfHour = calendar.get(Calendar.HOUR_OF_DAY) + (minute / durationOfMinute) * 60;

        double seconds = calendar.get(Calendar.SECOND);
        double durationOfSecond = (durationOfMinute * 60);
        double correctTimeOfMinute = correctTimeOfHour * 60 + (seconds / durationOfSecond) * 60;

        preferences = PreferenceManager.getDefaultSharedPreferences(InfoHolder.getPanchangActivity());

        // One eighth of the daylight span in seconds, e.g. sunrise 21600 and sunset 64800 give
        // 5400, so each slot is 90 minutes.
        double dayChoghadiyaDuration = (sunset - choghadiyaStart) / 8;

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayTomorrow = calendar.get(Calendar.DATE) + 1;

        tomorrow.set(year, month, dayTomorrow);
        Time sunriseTomorrow = Util.getSunriseTime(tomorrow);

        double hourTomorrow = sunriseTomorrow.getHours();
        double minuteTomorrow = sunrise.getMinutes();

        double secondTomorrow = sunrise.getSeconds();


        // Day choghadiyas run from sunrise in eight equal parts
        for (int i = 0; i < 8; i++) {

            endTime = choghadiyaStart + dayChoghadiyaDuration;
            // Index (DAY_OF_WEEK - 1) * 16 + i selects this weekday's block of 16 entries.
            // Calendar.SUNDAY is 1, so Sunday uses entries 0 to 7 and Monday uses 16 to 23.
            dayChoghadiya[i] = new OnlineChoghadiya(app, OnlineChoghadiya.values[(calendar.get(Calendar.DAY_OF_WEEK) - 1) * 16 + i], choghadiyaStart, endTime, calendar);
            // Chaining the end into the next start keeps the slots contiguous, so the eighth slot
            // ends at sunset up to rounding.
            choghadiyaStart = endTime;
        }
        return dayChoghadiya;

    }

    /**
     * Returns the eight night periods from this date's sunset to the next date's sunrise. Times
     * after midnight stay above 86400 seconds, and OnlineChoghadiya's setters wrap them back into
     * 0 to 23 hours.
     */
    public static OnlineChoghadiya[] getNightChoghadiyaArray(Context app, Calendar calendar) {
        OnlineChoghadiya[] nightChoghadiya = new OnlineChoghadiya[8];
        final Calendar tomorrow = Calendar.getInstance();
        Time sunrise = Util.getSunriseTime(calendar);
        Time sunSet = Util.getSunsetTime(calendar);

        double endTime;
        double sunriseToSeconds = sunrise.getHours() * 60 * 60 + sunrise.getMinutes() * 60 + sunrise.getSeconds();
        double sunsetToSeconds = sunSet.getHours() * 60 * 60 + sunSet.getMinutes() * 60 + sunSet.getSeconds();


        double choghadiyaStart = sunriseToSeconds;
        double sunset = sunsetToSeconds;


        double durationOfDay;
        if (calendar.get(Calendar.HOUR_OF_DAY) < sunrise.getHours()) // before sunrise, get last night
        {
            durationOfDay = calendar.get(Calendar.HOUR_OF_DAY) + (24 - calendar.get(Calendar.HOUR_OF_DAY));
        } else {
            durationOfDay = (24 - calendar.get(Calendar.HOUR_OF_DAY)) + calendar.get(Calendar.HOUR_OF_DAY);
        }


        int offSet = 0;

        double minute = calendar.get(Calendar.MINUTE);
        double durationOfMinute = durationOfDay * 60;
        double correctTimeOfHour = calendar.get(Calendar.HOUR_OF_DAY) + (minute / durationOfMinute) * 60;

        double seconds = calendar.get(Calendar.SECOND);
        double durationOfSecond = (durationOfMinute * 60);
        double correctTimeOfMinute = correctTimeOfHour * 60 + (seconds / durationOfSecond) * 60;

        preferences = PreferenceManager.getDefaultSharedPreferences(InfoHolder.getPanchangActivity());
        boolean isDaylightSavingTurnedOn = preferences.getBoolean("dls", false);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayTomorrow = calendar.get(Calendar.DATE) + 1;

        // Calendar is lenient by default, so a day one past the month's end rolls into the next
        // month, e.g. January 32 becomes February 1.
        tomorrow.set(year, month, dayTomorrow);
        Time sunriseTomorrow = Util.getSunriseTime(tomorrow);

        double hourTomorrow = sunriseTomorrow.getHours();
        double minuteTomorrow = sunriseTomorrow.getMinutes();

        double secondTomorrow = sunriseTomorrow.getSeconds();
        // Adding 86400 below carries the span across midnight, e.g. sunset 64800 and next sunrise
        // 21600 give (21600 + 86400 - 64800) / 8 = 5400.
        double sunriseTomorrowToSeconds = hourTomorrow * 60 * 60 + minuteTomorrow * 60 + secondTomorrow;

        // Night runs from today's sunset to tomorrow's sunrise
        double nightChoghadiyaDuration = (sunriseTomorrowToSeconds + 86400.0 - sunset) / 8;

        for (int i = 0; i < 8; i++) {

            endTime = sunset + nightChoghadiyaDuration;

            // The + 8 skips the weekday's day entries, so Sunday nights use entries 8 to 15.
            nightChoghadiya[i] = new OnlineChoghadiya(app, OnlineChoghadiya.values[(calendar.get(Calendar.DAY_OF_WEEK) - 1) * 16 + i + 8], sunset, endTime, calendar);
            // In the example above, the last slot ends at 64800 + 43200 = 108000 seconds, which
            // setEndTime shows as 06:00.
            sunset = endTime;
        }

        return nightChoghadiya;
    }
}
