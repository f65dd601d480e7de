/*
 * Plain holder for one festival's date, day and name strings, empty by default.
 */
package com.melderel.Calendar20.classes;

public class FestivalsData
{
    public String festival_date = "";
    public String festival_day = "";
    public String festival_name = "";
}
