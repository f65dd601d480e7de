/*
 * Plain holder pairing a festival index with a year, both zero by default.
 */
package com.melderel.Calendar20.classes;

public class FestivalYearsData
{
    public int festival_index = 0;
    public int festival_year = 0;
}
