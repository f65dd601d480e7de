// Stand-in for Jonathan Stott's sun library (not served here): a time of day.
package uk.me.jstott.sun;

public class Time {
    private int hours, minutes;
    private double seconds;

    public Time(int hours, int minutes, double seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public double getSeconds() {
        return seconds;
    }
}
