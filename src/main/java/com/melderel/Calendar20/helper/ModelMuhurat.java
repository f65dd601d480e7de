/*
 * Mutable holder for one festival or muhurat row, with a getter and setter per string field and no
 * checks or conversions. SQLiteMuhuratData.getFestivalData builds one per cursor row and fills
 * only the date, name, month number and date check fields. The other fields stay null unless a
 * caller sets them.
 */
package com.melderel.Calendar20.helper;

@SuppressWarnings("ALL")
public class ModelMuhurat {

    String fes_Date;
    /**
     * Holds the date_check column as read. Nothing in this class parses it or gives it a format.
     */
    String fes_date_check;

    public String getFes_date_check() {
        return fes_date_check;
    }

    public void setFes_date_check(String fes_date_check) {
        this.fes_date_check = fes_date_check;
    }

    String fes_Name;
    /**
     * The month number is kept as the raw column text and is never parsed into a number here.
     */
    String fes_Month_no;
    String startTime;
    String endTime;
    String nakshtra;
    String monthDiff;
    String mrg_data;

    public String getFes_Date() {
        return fes_Date;
    }

    public void setFes_Date(String fes_Date) {
        this.fes_Date = fes_Date;
    }

    public String getFes_Name() {
        return fes_Name;
    }

    public void setFes_Name(String fes_Name) {
        this.fes_Name = fes_Name;
    }

    public String getFes_Month_no() {
        return fes_Month_no;
    }

    public void setFes_Month_no(String fes_Month_no) {
        this.fes_Month_no = fes_Month_no;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNakshtra() {
        return nakshtra;
    }

    public void setNakshtra(String nakshtra) {
        this.nakshtra = nakshtra;
    }

    public String getMonthDiff() {
        return monthDiff;
    }

    public void setMonthDiff(String monthDiff) {
        this.monthDiff = monthDiff;
    }

    public String getMrg_data() {
        return mrg_data;
    }

    public void setMrg_data(String mrg_data) {
        this.mrg_data = mrg_data;
    }
}
