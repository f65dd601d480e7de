/*
 * Plain holder for one festival's year, month, date, name and region strings.
 */
package com.melderel.Calendar20.classes;

public class Festivals
{
    public String year = "";
    public String month = "";
    public String date = "";
    public String festival = "";
    public String region = "";
}
