// Stand-in for Jonathan Stott's sun library (not served here): the Julian date of a moment.
package uk.me.jstott.util;

import java.util.Calendar;

public class JulianDateConverter {
    static final double UNIX_EPOCH_JULIAN = 2440587.5;

    public static double dateToJulian(Calendar calendar) {
        return calendar.getTimeInMillis() / 86400000.0 + UNIX_EPOCH_JULIAN;
    }
}
