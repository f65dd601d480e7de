/*
 * Keeps app-wide state in static fields so that code without a Context can reach it. Util and
 * ChoghadiyaUtil open the preferences of the stored PanchangActivity, and Util computes sunrise
 * and sunset at the stored LatLng. Values persist until replaced, and a null location makes Util
 * return fixed 06:00 and 18:00 times.
 */
package com.melderel.Calendar20.classes;

import com.google.android.gms.maps.model.LatLng;
import com.melderel.Calendar20.activity.PanchangActivity;

public class InfoHolder {

    private static PanchangActivity panchangActivity;
    private static int counter;
    private static LatLng location;
    private static OnlineChoghadiya[] staticChoghadiya;

    public static LatLng getLocation() {
        return location;
    }

    public static void setLocation(LatLng location) {
        InfoHolder.location = location;
    }


    public static PanchangActivity getPanchangActivity() {
        return panchangActivity;
    }

    public static void setPanchangActivity(PanchangActivity activity) {
        InfoHolder.panchangActivity = activity;
    }

    public static void setCounter(int counter) {
    }

    public static void setStaticChoghadiya(OnlineChoghadiya[] staticChoghadiya) {
    }
}
