package com.galvinor.tvn.bean;

/**
 * One row of the activity schedule: a year (type 0), a month (type 1) or an activity (type 2).
 */
public class ScheduleBean {

    /**
     * Only year and month text live here; an activity row (type 2) has no field of its own in this
     * class.
     */
    public int type;
    public String year;
    public String monthShowStr;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonthShowStr() {
        return monthShowStr;
    }

    public void setMonthShowStr(String monthShowStr) {
        this.monthShowStr = monthShowStr;
    }
}
