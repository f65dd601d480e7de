/*
 * Plain holder for a holiday's date, month, day and name strings, empty by default.
 */
package com.melderel.Calendar20.classes;

public class HolidaysData
{
    public String festival_date = "";
    public String festival_month = "";
    public String festival_day = "";
    public String festival_name = "";
}
