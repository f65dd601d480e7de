// Stand-in for Jonathan Stott's sun library (not served here): sunrise and sunset of the local day
// holding a Julian date, handed on to commons-suncalc.
package uk.me.jstott.sun;

import org.shredzone.commons.suncalc.SunTimes;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.TimeZone;

import uk.me.jstott.coordconv.LatitudeLongitude;

public class Sun {
    public static Time sunriseTime(double julianDate, LatitudeLongitude ll, TimeZone timeZone, boolean dst) {
        return toTime(times(julianDate, ll, timeZone).getRise(), dst);
    }

    public static Time sunsetTime(double julianDate, LatitudeLongitude ll, TimeZone timeZone, boolean dst) {
        return toTime(times(julianDate, ll, timeZone).getSet(), dst);
    }

    private static SunTimes times(double julianDate, LatitudeLongitude ll, TimeZone timeZone) {
        Calendar day = Calendar.getInstance(timeZone);
        day.setTimeInMillis(Math.round((julianDate - 2440587.5) * 86400000.0));
        return SunTimes.compute().timezone(timeZone)
                .on(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
                .at(ll.getLatitude(), ll.getLongitude()).oneDay().execute();
    }

    private static Time toTime(ZonedDateTime moment, boolean dst) {
        if (moment == null) throw new IllegalArgumentException("The sun does not rise or set on that day");
        return new Time(moment.getHour() + (dst ? 1 : 0), moment.getMinute(), moment.getSecond());
    }
}
