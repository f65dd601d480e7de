/*
 * Models one choghadiya period: its kind as an int from 0 to 6, a display colour, whether the kind
 * counts as good, and start and end times held as HH:mm strings. The five-argument constructor
 * sets the kind first, which fixes the good flag and the colour. It then formats the start and
 * end, given in seconds since midnight. The values table holds the weekday sequence of kinds that
 * ChoghadiyaUtil indexes, and the three name arrays share the kind numbering. Start and end can be
 * read back as text or written onto the Calendar given at construction.
 */
package com.melderel.Calendar20.classes;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.io.Serializable;
import java.util.Calendar;

public class OnlineChoghadiya implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * One of AMRIT to ROG; also the index into the name arrays.
     */
    private int type;
    private int color;
    Context mContext;
    private String startTime;
    private String endTime;
    private String colon = ":";
    private String dash = "-";
    private boolean good;

    /**
     * Sets only the kind, giving AMRIT's colour and a good flag of true; times and calendar are
     * left unset.
     */
    public OnlineChoghadiya()
    {
        setType(AMRIT);
    }

    private Calendar calendarInstance;
    /**
     * These numbers index the three name arrays directly, so their order must match the order of
     * those arrays.
     */
    public static final int
            AMRIT = 0,
            LABH = 1,
            SHUBH = 2,
            CHANCHAL = 3,
            UDVEG = 4,
            KAAL = 5,
            ROG = 6;

    /**
     * Same order as the kind constants, so gujaratiChoghadiya[KAAL] is the name of KAAL.
     */
    public static final String [] gujaratiChoghadiya =
            {
                    "અમૃત",
                    "લાભ",
                    "શુભ",
                    "ચંચલ",
                    "ઉદ્વેગ",
                    "કાળ",
                    "રોગ"
            };

    public static final String [] hindiChoghadiya =
            {
                    "अमृत",
                    "लाभ",
                    "शुभ",
                    "चंचल",
                    "उद्वेग",
                    "काल",
                    "रोग"
            };

    public static final String [] englishChoghadiya =
            {
                    "Amrit",
                    "Labh",
                    "Shubh",
                    "Chanchal",
                    "Udveg",
                    "Kaal",
                    "Rog"
            };

    // Per weekday: 8 day entries followed by 8 night entries
    public static final int [] values =
            {

                    AMRIT, KAAL, SHUBH, ROG, UDVEG, CHANCHAL, LABH, AMRIT,
                    CHANCHAL, ROG, KAAL, LABH, UDVEG, SHUBH, AMRIT, CHANCHAL,
                    ROG, UDVEG, CHANCHAL, LABH, AMRIT, KAAL, SHUBH, ROG,
                    KAAL, LABH, UDVEG, SHUBH, AMRIT, CHANCHAL, ROG, KAAL,
                    LABH, AMRIT, KAAL, SHUBH, ROG, UDVEG, CHANCHAL, LABH,
                    UDVEG, SHUBH, AMRIT, CHANCHAL, ROG, KAAL, LABH, UDVEG,
                    SHUBH, ROG, UDVEG, CHANCHAL, LABH, AMRIT, KAAL, SHUBH,
                    AMRIT, CHANCHAL, ROG, KAAL, LABH, UDVEG, SHUBH, AMRIT,
                    CHANCHAL, LABH, AMRIT, KAAL, SHUBH, ROG, UDVEG, CHANCHAL,
                    ROG, KAAL, LABH, UDVEG, SHUBH, AMRIT, CHANCHAL, ROG,
                    KAAL, SHUBH, ROG, UDVEG, CHANCHAL, LABH, AMRIT, KAAL,
                    LABH, UDVEG, SHUBH, AMRIT, CHANCHAL, ROG, KAAL, LABH,
                    UDVEG, CHANCHAL, LABH, AMRIT, KAAL, SHUBH, ROG, UDVEG,
                    SHUBH, AMRIT, CHANCHAL, ROG, KAAL, LABH, UDVEG, SHUBH
            };

    /**
     * Start and end are seconds since midnight and may exceed 86400 for night periods. The
     * calendar is kept by reference for the Calendar getters.
     */
    public OnlineChoghadiya(Context app, int type, double startTime, double endTime, Calendar calendar)
    {
        mContext = app;
        setType(type);
        this.calendarInstance = calendar;
        setStartTime(startTime);
        setEndTime(endTime);
    }

    /**
     * UDVEG, KAAL and ROG are marked not good. Every other value, including out-of-range ones,
     * counts as good, and the colour is refreshed on every call.
     */
    public void setType(int typeOfChoghadiya)
    {
        this.type = typeOfChoghadiya;

        if (type == UDVEG || type == KAAL || type == ROG)
        {
            good = false;
        }
        else
        {
            good = true;
        }

        setColor(typeOfChoghadiya);
    }

    /**
     * Any value outside 0 to 6 falls to the default, which is the same colour as CHANCHAL.
     */
    public void setColor(int typeOfChoghadiya)
    {
        switch (typeOfChoghadiya)
        {
            case AMRIT:
                color = Color.argb(255, 0, 100, 0);
                break;
            case LABH:
                color = Color.argb(255, 34, 139, 34);
                break;
            case SHUBH:
                color = Color.argb(255, 107, 142, 35);
                break;
            case CHANCHAL:
                color = Color.argb(255, 184, 134, 11);
                break;
            case UDVEG:
                color = Color.argb(255, 200, 60, 0);
                break;
            case KAAL:
                color = Color.argb(255, 178, 34, 34);
                break;
            case ROG:
                color = Color.argb(255, 200, 0, 0);
                break;
            default:
                color = Color.argb(255, 184, 134, 11);
                break;
        }
    }

    /**
     * Static copy of the setColor mapping for callers without an instance; the two switches must
     * be kept in step.
     */
    public static int getColor(int type)
    {
        switch (type)
        {
            case AMRIT:
                return Color.argb(255, 0, 100, 0);
            case LABH:
                return Color.argb(255, 34, 139, 34);
            case SHUBH:
                return Color.argb(255, 107, 142, 35);
            case CHANCHAL:
                return Color.argb(255, 184, 134, 11);
            case UDVEG:
                return Color.argb(255, 200, 60, 0);
            case KAAL:
                return Color.argb(255, 178, 34, 34);
            case ROG:
                return Color.argb(255, 200, 0, 0);
            default:
                return Color.argb(255, 184, 134, 11);
        }
    }

    public int getColor()
    {
        return this.color;
    }

    /**
     * Rounds the minute down and then adds one, so 21600 (06:00:00) shows as 06:01, while
     * setEndTime shows the same instant as 06:00.
     */
    public void setStartTime(double startTime)
    {
        String tmp;
        int hr, min;
        hr = (int) (startTime / 3600);
        min = (int) ((startTime - hr * 3600) / 60) + 1;

        // A minute of 59 plus one gives 60, which carries into the hour, e.g. 23:59:30 becomes
        // 24:00 and then 00:00 below.
        if (min == 60)
        {
            hr = hr + 1;
            min = 0;
        }

        // Night periods past midnight carry hours of 24 or more; one subtraction maps e.g. 25 to
        // 01.
        if (hr > 23)
        {
            hr = hr - 24;
        }

        if (hr < 10)
        {
            tmp = "0" + hr;
        }
        else
        {
            tmp = Integer.toString(hr);
        }

        // Pads single-digit minutes, so 5 gives :05.
        tmp += colon + ((min < 10) ? "0" + min : min);
        this.startTime = tmp;

    }

    /**
     * Formats like setStartTime but truncates the minute with no added one and no carry, e.g.
     * 27000 and 27059 both give 07:30.
     */
    public void setEndTime(double endTime)
    {
        String tmp;
        int hr, min;
        hr = (int) (endTime / 3600);
        min = (int) ((endTime - hr * 3600) / 60);

        if (hr > 23)
        {
            hr = hr - 24;
        }

        if (hr < 10)
        {
            tmp = "0" + hr;
        }
        else
        {
            tmp = Integer.toString(hr);
        }

        tmp += colon + ((min < 10) ? "0" + min : min);
        this.endTime = tmp;
    }

    /**
     * Gives "start - end" followed by the Hindi name on a new line; type must lie in 0 to 6 for
     * the name lookup.
     */
    public String toString()
    {
        String tmpTime = startTime.trim() + " " + dash + " " + endTime.trim();

        tmpTime = tmpTime + "\n" + hindiChoghadiya[type];
        return tmpTime;
    }

    private String setTextWithSpan(String text, StyleSpan span)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder.toString().trim();
    }

    public String getStartTimeAsString()
    {
        return startTime;
    }

    public String getEndTimeAsString()
    {
        return endTime;
    }

    /**
     * Splits the HH:mm start on the colon and writes the hour and minute onto the Calendar held
     * since construction, returning that same object. getEndTimeAsCalendar writes to the same
     * object.
     */
    public Calendar getStartTimeAsCalendar()
    {
        Calendar date = this.calendarInstance;
        date.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime.split(":")[0]));
        date.set(Calendar.MINUTE, Integer.parseInt(startTime.split(":")[1]));
        return date;
    }

    /**
     * Same as getStartTimeAsCalendar using the end string; seconds and date fields keep whatever
     * the calendar already had.
     */
    public Calendar getEndTimeAsCalendar()
    {
        Calendar date = this.calendarInstance;
        date.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime.split(":")[0]));
        date.set(Calendar.MINUTE, Integer.parseInt(endTime.split(":")[1]));
        return date;
    }

    public boolean isGood()
    {
        return good;
    }

    public int getType()
    {
        return type;
    }

}
