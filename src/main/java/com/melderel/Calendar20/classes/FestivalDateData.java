/*
 * Plain holder for one festival's date, month and date-month strings, empty by default.
 */
package com.melderel.Calendar20.classes;

public class FestivalDateData
{
    public String festival_date_month = "";
    public String festival_date = "";
    public String festival_month = "";
}
