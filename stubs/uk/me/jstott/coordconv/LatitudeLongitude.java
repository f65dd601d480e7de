// Stand-in for Jonathan Stott's coordinate library (not served here): a position in degrees.
package uk.me.jstott.coordconv;

public class LatitudeLongitude {
    private final double latitude, longitude;

    public LatitudeLongitude(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
